/*
 * Carries only the subscription result status of a status reply, read and replaced through a
 * single getter and setter pair.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.Expose;

public class HCIServiceResult_SubscrStatus extends HCIServiceResult
{
  @Expose
  private HCISubscrResultStatus result;
  
  public HCISubscrResultStatus getResult()
  {
    return this.result;
  }
  
  public void setResult(@NonNull HCISubscrResultStatus result)
  {
    this.result = result;
  }
}
