/*
 * Carries the reply to creating a subscription user: a result status and a user id that getUserId
 * marks as possibly null.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

public class HCIServiceResult_SubscrUserCreate
  extends HCIServiceResult
{
  @Expose
  private HCISubscrResultStatus result;
  
  @Expose
  private String userId;
  
  public HCISubscrResultStatus getResult()
  {
    return this.result;
  }
  
  @Nullable
  public String getUserId()
  {
    return this.userId;
  }
  
  public void setResult(@NonNull HCISubscrResultStatus result)
  {
    this.result = result;
  }
  
  public void setUserId(String userId)
  {
    this.userId = userId;
  }
}
