/*
 * Holds the details returned for one subscription as plain fields with paired getters and setters,
 * and adds nothing to what HCIServiceResult provides except these values. Every field is marked
 * @Expose for the gson-style serializer whose annotations it imports. The typed subscription
 * sections for connection, interval, journey, RSS and statistics, along with event history and
 * language, are @Nullable on read. Callers check each of those for null, while channels starts as
 * an empty list.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_SubscrDetails extends HCIServiceResult
{
  @Expose
  private List<HCISubscrChannel> channels = new ArrayList();
  
  @Expose
  private HCISubscrCon conSubscr;
  
  @Expose
  private HCISubscrEventHistory eventHistory;
  
  @Expose
  private HCISubscrIntvl intvlSubscr;
  
  @Expose
  private HCISubscrJourney jnySubscr;
  
  @Expose
  private String language;
  
  @Expose
  private HCISubscrResultStatus result;
  
  @Expose
  private HCISubscrRSS rssSubscr;
  
  @Expose
  private HCISubscrStatistics statSubscr;
  
  @Expose
  private HCISubscrStatus status;
  
  /**
   * A boxed Integer with no initializer, so it is null until set; unboxing it before then throws a
   * NullPointerException.
   */
  @Expose
  private Integer subscrId;
  
  @Expose
  private String userId;
  
  public List<HCISubscrChannel> getChannels()
  {
    return this.channels;
  }
  
  @Nullable
  public HCISubscrCon getConSubscr()
  {
    return this.conSubscr;
  }
  
  @Nullable
  public HCISubscrEventHistory getEventHistory()
  {
    return this.eventHistory;
  }
  
  @Nullable
  public HCISubscrIntvl getIntvlSubscr()
  {
    return this.intvlSubscr;
  }
  
  @Nullable
  public HCISubscrJourney getJnySubscr()
  {
    return this.jnySubscr;
  }
  
  public HCISubscrResultStatus getResult()
  {
    return this.result;
  }
  
  @Nullable
  public HCISubscrRSS getRssSubscr()
  {
    return this.rssSubscr;
  }
  
  @Nullable
  public HCISubscrStatistics getStatSubscr()
  {
    return this.statSubscr;
  }
  
  @Nullable
  public String getLanguage()
  {
    return this.language;
  }
  
  public HCISubscrStatus getStatus()
  {
    return this.status;
  }
  
  public Integer getSubscrId()
  {
    return this.subscrId;
  }
  
  public String getUserId()
  {
    return this.userId;
  }
  
  public void setChannels(List<HCISubscrChannel> channels)
  {
    this.channels = channels;
  }
  
  public void setConSubscr(HCISubscrCon conSubscr)
  {
    this.conSubscr = conSubscr;
  }
  
  public void setEventHistory(HCISubscrEventHistory eventHistory)
  {
    this.eventHistory = eventHistory;
  }
  
  public void setIntvlSubscr(HCISubscrIntvl intvlSubscr)
  {
    this.intvlSubscr = intvlSubscr;
  }
  
  public void setJnySubscr(HCISubscrJourney jnySubscr)
  {
    this.jnySubscr = jnySubscr;
  }
  
  public void setResult(@NonNull HCISubscrResultStatus result)
  {
    this.result = result;
  }
  
  public void setRssSubscr(HCISubscrRSS rssSubscr)
  {
    this.rssSubscr = rssSubscr;
  }
  
  public void setStatSubscr(HCISubscrStatistics statSubscr)
  {
    this.statSubscr = statSubscr;
  }
  
  public void setLanguage(String language)
  {
    this.language = language;
  }
  
  public void setStatus(@NonNull HCISubscrStatus status)
  {
    this.status = status;
  }
  
  public void setSubscrId(@NonNull Integer subscrId)
  {
    this.subscrId = subscrId;
  }
  
  public void setUserId(@NonNull String userId)
  {
    this.userId = userId;
  }
}
