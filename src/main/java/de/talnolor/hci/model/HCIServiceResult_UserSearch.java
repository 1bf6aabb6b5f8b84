/*
 * Carries a user search result as a list of HCIUser that starts empty. setUserL replaces the list
 * by reference and is annotated @NonNull.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_UserSearch extends HCIServiceResult
{
  @Expose
  private List<HCIUser> userL = new ArrayList();
  
  public List<HCIUser> getUserL()
  {
    return this.userL;
  }
  
  public void setUserL(@NonNull List<HCIUser> userL)
  {
    this.userL = userL;
  }
}
