/*
 * Wraps a single HCITariffResult, which is @Nullable on read and stays null until set.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

public class HCIServiceResult_TariffSearch extends HCIServiceResult
{
  @Expose
  private HCITariffResult trfRes;
  
  @Nullable
  public HCITariffResult getTrfRes()
  {
    return this.trfRes;
  }
  
  public void setTrfRes(HCITariffResult trfRes)
  {
    this.trfRes = trfRes;
  }
}
