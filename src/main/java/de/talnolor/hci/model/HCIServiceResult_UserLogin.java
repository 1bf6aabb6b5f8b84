/*
 * Holds the single user id string of a login reply, which is @Nullable on read and stays null
 * until set.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

public class HCIServiceResult_UserLogin extends HCIServiceResult
{
  @Expose
  private String uId;
  
  @Nullable
  public String getUId()
  {
    return this.uId;
  }
  
  public void setUId(String uId)
  {
    this.uId = uId;
  }
}
