/*
 * Holds the single HCIUser of a store reply. It starts null even though setUser is annotated
 * @NonNull.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.Expose;

public class HCIServiceResult_UserStore extends HCIServiceResult
{
  @Expose
  private HCIUser user;
  
  public HCIUser getUser()
  {
    return this.user;
  }
  
  public void setUser(@NonNull HCIUser user)
  {
    this.user = user;
  }
}
