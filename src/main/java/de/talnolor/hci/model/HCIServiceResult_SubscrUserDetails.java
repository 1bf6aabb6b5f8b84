/*
 * Holds a subscription user's settings: two channel lists, an optional hysteresis connection
 * object, language, user id and result status. Both channel lists start empty and are replaced by
 * reference through their setters. hysteresis and language are @Nullable on read and start null.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_SubscrUserDetails
  extends HCIServiceResult
{
  /**
   * availableChannels and channels share the HCISubscrChannel type but are separate lists. Each
   * starts empty, so a new instance returns two distinct empty lists.
   */
  @Expose
  private List<HCISubscrChannel> availableChannels = new ArrayList();
  
  @Expose
  private List<HCISubscrChannel> channels = new ArrayList();
  
  @Expose
  private HCISubscrHysteresisCon hysteresis;
  
  @Expose
  private String language;
  
  @Expose
  private HCISubscrResultStatus result;
  
  @Expose
  private String userId;
  
  public List<HCISubscrChannel> getAvailableChannels()
  {
    return this.availableChannels;
  }
  
  public List<HCISubscrChannel> getChannels()
  {
    return this.channels;
  }
  
  @Nullable
  public HCISubscrHysteresisCon getHysteresis()
  {
    return this.hysteresis;
  }
  
  public HCISubscrResultStatus getResult()
  {
    return this.result;
  }
  
  @Nullable
  public String getLanguage()
  {
    return this.language;
  }
  
  public String getUserId()
  {
    return this.userId;
  }
  
  /**
   * Stores the passed list itself, not a copy. A null argument is accepted and makes
   * getAvailableChannels return null instead of an empty list.
   */
  public void setAvailableChannels(List<HCISubscrChannel> availableChannels)
  {
    this.availableChannels = availableChannels;
  }
  
  public void setChannels(List<HCISubscrChannel> channels)
  {
    this.channels = channels;
  }
  
  public void setHysteresis(HCISubscrHysteresisCon hysteresis)
  {
    this.hysteresis = hysteresis;
  }
  
  public void setResult(@NonNull HCISubscrResultStatus result)
  {
    this.result = result;
  }
  
  public void setLanguage(String language)
  {
    this.language = language;
  }
  
  public void setUserId(@NonNull String userId)
  {
    this.userId = userId;
  }
}
