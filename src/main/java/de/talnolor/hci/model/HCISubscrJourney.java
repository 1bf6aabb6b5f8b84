package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * A single monitored journey, identified by jid. serviceDays and jid are Mandatory but start null.
 * The fields below the RT banner come from the server.
 */
public class HCISubscrJourney {
	
	//Mandatory
	@Expose
    private HCISubscrDays serviceDays;
	
	//Optional
	@Expose
    private HCILocation dLoc;
	
	//Optional
	@Expose
    private HCILocation aLoc;
	
	//Optional
	@Expose
	private HCISubscrHysteresisCon hysteresis;
	
	/**
	 * Retrieves the departure station
	 * @return departure station
	 */
	public @Nullable HCILocation getDLoc() {
		// Optional. Both dLoc and aLoc may be null, so callers must handle a journey with neither
		// end set.
		return dLoc;
	}

	/**
	 * Sets the departure station
	 * @param dLoc departure station
	 */
	public void setDLoc(HCILocation dLoc) {
		this.dLoc = dLoc;
	}

	/**
	 * Retrieves the arrival station
	 * @return arrival station
	 */
	public @Nullable HCILocation getALoc() {
		return aLoc;
	}

	/**
	 * Sets the arrival station
	 * @param aLoc arrival station
	 */
	public void setALoc(HCILocation aLoc) {
		this.aLoc = aLoc;
	}

	/**
	 * Retrieves the hysteresis configuration
	 * @return hysteresis configuration
	 */
	public @Nullable HCISubscrHysteresisCon getHysteresis() {
		// Null means no hysteresis thresholds are set for this journey.
		return hysteresis;
	}

	/**
	 * Sets the hysteresis configuration
	 * @param hysteresis hysteresis configuration
	 */
	public void setHysteresis(HCISubscrHysteresisCon hysteresis) {
		this.hysteresis = hysteresis;
	}

	/**
	 * Retrieves monitoring flags
	 * @return monitoring flags
	 */
	public  List<HCISubscrMonitorFlags> getMonitorFlags() {
		// The field is declared below these accessors. It is Mandatory but defaults to an empty
		// list, so an empty list is sent unless flags are added. The list is returned by
		// reference.
		return monitorFlags;
	}

	/**
	 * Sets monitoring flags
	 * @param monitorFlags monitoring flags
	 */
	public void setMonitorFlags(List<HCISubscrMonitorFlags> monitorFlags) {
		this.monitorFlags = monitorFlags;
	}

	
	//Mandatory
	@Expose
    private  List<HCISubscrMonitorFlags> monitorFlags = new ArrayList<HCISubscrMonitorFlags>();

	/**
	 * Retrieves the days of the week on which the journey should be
	 * monitored
	 * @return days to monitor
	 */
	public HCISubscrDays getServiceDays() {
		// Null until set. No default exists for this Mandatory field.
		return serviceDays;
	}
	
	/**
	 * Sets the days on which the journey should be monitored
	 * @param serviceDays days to monitor
	 */
	public void setServiceDays(@NonNull HCISubscrDays serviceDays) {
		this.serviceDays = serviceDays;
	}
	
	//Optional
	@Expose
    private HCISubscrTriggerPoint triggerPt;
	
	/**
	 * Retrieves the trigger point
	 * @return trigger point
	 */
	public @Nullable HCISubscrTriggerPoint getTriggerPt() {
		// Optional. Null when no trigger point is configured.
		return triggerPt;
	}

	/**
	 * Sets the trigger point
	 * @param triggerPt trigger point
	 */
	public void setTriggerPt(HCISubscrTriggerPoint triggerPt) {
		this.triggerPt = triggerPt;
	}
	
	//**************************************************************************
	//**************************************************************************
	//***** DYNAMIC RT-INFO DATA ***********************************************
	//**************************************************************************
	//**************************************************************************
	
	//Optional
	@Expose
	private String aTime;
	
	/**
	 * Retrieves the arrival time of the journey
	 * @return arrival time
	 */
	public @Nullable String getATime() {
		// Raw server string, not parsed here. Null when not sent.
		return aTime;
	}
	
	/**
	 * Sets the arrival time of the journey
	 * @param aTime arrival time
	 */
	public void setATime(String aTime) {
		this.aTime = aTime;
	}
	
	//Optional
	@Expose
	private String dDate;
	
	/**
	 * Retrieves the departure date of the journey
	 * @return departure date
	 */
	public @Nullable String getDDate() {
		// Raw date string, not parsed here. Null when not sent.
		return dDate;
	}
	
	/**
	 * Sets the departure date of the journey
	 * @param dDate departure date
	 */
	public void setDDate(String dDate) {
		this.dDate = dDate;
	}
	
	//Optional
	@Expose
	private String dTime;
	
	/**
	 * Retrieves the departure time of the journey
	 * @return departure time
	 */
	public @Nullable String getDTime() {
		// Raw time string, not parsed here. Null when not sent.
		return dTime;
	}
	
	/**
	 * Sets the departure time of the journey
	 * @param dTime departure time
	 */
	public void setDTime(String dTime) {
		this.dTime = dTime;
	}
	
	//Optional
	@Expose
	private String data;
	
	/**
	 * Retrieves the data of the journey
	 * @return data
	 */
	public @Nullable String getData() {
		// Opaque string, kept exactly as received.
		return data;
	}
	
	/**
	 * Sets the data of the journey
	 * @param data
	 */
	public void setData(String data) {
		this.data = data;
	}
	
	//Optional
	@Expose
	@DefaultValue("0")
	private Integer eventCount = 0;
	
	/**
	 * Retrieves how many changes to the journey occurred
	 * @return number of changes
	 */
	public Integer getEventCount() {
		// Defaults to 0 through both the initializer and @DefaultValue("0"), so a journey with no
		// reported changes reads 0 rather than null.
		return eventCount;
	}
	
	/**
	 * Sets how many changes to the journey occurred
	 * @param eventCount
	 */
	public void setEventCount(Integer eventCount) {
		this.eventCount = eventCount;
	}
	
	//Mandatory
	@Expose
	private String jid;
	
	/**
	 * Retrieves the journey identification string
	 * @return jid
	 */
	public String getJid() {
		// The key of the journey. It is Mandatory but null until set or deserialized.
		return jid;
	}
	
	/**
	 * Sets the journey identification string
	 * @param jid
	 */
	public void setJid(@NonNull String jid) {
		this.jid = jid;
	}
	
	//Optional
	@Expose
	private String prodName;
	
	/**
	 * Retrieves the product name
	 * @return Product name
	 */
	public @Nullable String getProdName() {
		return prodName;
	}
	
	/**
	 * Sets the product name
	 * @param prodName
	 */
	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

}
