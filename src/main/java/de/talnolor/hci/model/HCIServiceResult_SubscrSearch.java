/*
 * Holds the result of a subscription search: one list per kind of subscription (connection, id,
 * interval, journey, RSS, statistics) plus the user id and result status. Every list starts empty,
 * so a caller can iterate any of them on a fresh instance without a null check. Each list setter
 * swaps in the given reference without copying it.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_SubscrSearch extends HCIServiceResult
{
  @Expose
  private List<HCISubscrResultCon> conSubscrL = new ArrayList();
  
  @Expose
  private List<HCISubscrResultId> idSubscrL = new ArrayList();
  
  @Expose
  private List<HCISubscrResultIntvl> intvlSubscrL = new ArrayList();
  
  @Expose
  private List<HCISubscrResultJourney> jnySubscrL = new ArrayList();
  
  @Expose
  private HCISubscrResultStatus result;
  
  @Expose
  private List<HCISubscrResultRSS> rssSubscrL = new ArrayList();
  
  @Expose
  private List<HCISubscrResultStatistics> statSubscrL = new ArrayList();
  
  @Expose
  private String userId;
  
  public List<HCISubscrResultCon> getConSubscrL()
  {
    return this.conSubscrL;
  }
  
  public List<HCISubscrResultId> getIdSubscrL()
  {
    return this.idSubscrL;
  }
  
  public List<HCISubscrResultIntvl> getIntvlSubscrL()
  {
    return this.intvlSubscrL;
  }
  
  public List<HCISubscrResultJourney> getJnySubscrL()
  {
    return this.jnySubscrL;
  }
  
  public HCISubscrResultStatus getResult()
  {
    return this.result;
  }
  
  public List<HCISubscrResultRSS> getRssSubscrL()
  {
    return this.rssSubscrL;
  }
  
  public List<HCISubscrResultStatistics> getStatSubscrL()
  {
    return this.statSubscrL;
  }
  
  public String getUserId()
  {
    return this.userId;
  }
  
  public void setConSubscrL(List<HCISubscrResultCon> conSubscrL)
  {
    this.conSubscrL = conSubscrL;
  }
  
  public void setIdSubscrL(List<HCISubscrResultId> idSubscrL)
  {
    this.idSubscrL = idSubscrL;
  }
  
  public void setIntvlSubscrL(List<HCISubscrResultIntvl> intvlSubscrL)
  {
    this.intvlSubscrL = intvlSubscrL;
  }
  
  public void setJnySubscrL(List<HCISubscrResultJourney> jnySubscrL)
  {
    this.jnySubscrL = jnySubscrL;
  }
  
  public void setResult(@NonNull HCISubscrResultStatus result)
  {
    this.result = result;
  }
  
  public void setRssSubscrL(List<HCISubscrResultRSS> rssSubscrL)
  {
    this.rssSubscrL = rssSubscrL;
  }
  
  public void setStatSubscrL(List<HCISubscrResultStatistics> statSubscrL)
  {
    this.statSubscrL = statSubscrL;
  }
  
  public void setUserId(@NonNull String userId)
  {
    this.userId = userId;
  }
}
