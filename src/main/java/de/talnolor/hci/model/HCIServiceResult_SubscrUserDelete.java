/*
 * Carries the reply to deleting a subscription user as a result status and a user id. Both have
 * @NonNull setters but start as null until assigned.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.Expose;

public class HCIServiceResult_SubscrUserDelete extends HCIServiceResult
{
  @Expose
  private HCISubscrResultStatus result;
  
  @Expose
  private String userId;
  
  public HCISubscrResultStatus getResult()
  {
    return this.result;
  }
  
  public String getUserId()
  {
    return this.userId;
  }
  
  public void setResult(@NonNull HCISubscrResultStatus result)
  {
    this.result = result;
  }
  
  public void setUserId(@NonNull String userId)
  {
    this.userId = userId;
  }
}
