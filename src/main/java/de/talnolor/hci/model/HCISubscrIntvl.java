package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * A recurring journey interval to monitor between depLoc and arrLoc. The fields below the RT
 * banner are filled in by the server. The Mandatory fields start null and are not checked.
 */
public class HCISubscrIntvl {
	
	//Mandatory
	@Expose
    private HCILocation arrLoc;
	
	//Mandatory
	@Expose
    private HCILocation depLoc;
    
    //Optional
	@Expose
    private HCISubscrHysteresisCon hysteresis;
    
    //Optional - Default: Empty
	@Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<HCIJourneyFilter>();
	
	/**
	 * Retrieves the journey filters to specify the connection
	 * @return List of transport filters
	 */
	public List<HCIJourneyFilter> getJnyFltrL() {
		// Returns the live list, which starts empty. An empty list means no journey filter.
		return jnyFltrL;
	}
	
	/**
	 * @param jnyFltrL Journey filters to specify the connection
	 */
	public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
		this.jnyFltrL = jnyFltrL;
	}


	//Optional - Default: Empty
	@Expose
	private List<HCISubscrMonitorFlags> monitorFlags = new ArrayList<HCISubscrMonitorFlags>();

	/**
	 * Retrieves the monitor flags
	 * @return list of monitorflags
	 */
	public List<HCISubscrMonitorFlags> getMonitorFlags() {
		// Returns the live list, which starts empty. Setting null replaces the empty default.
		return monitorFlags;
	}
	
	/**
	 * Sets the monitor flags
	 * @param monitorFlags list of monitorflags
	 */
	public void setMonitorFlags(List<HCISubscrMonitorFlags> monitorFlags) {
		this.monitorFlags = monitorFlags;
	}


    //Mandatory
	@Expose
    private HCISubscrDays serviceDays;
    
    //Optional - Default: Empty
	@Expose
    private List<HCILocation> viaLocL = new ArrayList<HCILocation>();
	
	/**
	 * Liefert die Unterwegshalte auf denen gehalten werden soll
	 * @return Liste der Haltestellen auf denen gehalten werden soll
	 */
	public List<HCILocation> getViaLocL() {
		// The via stops to pass through. The list is empty by default and returned by reference.
		return viaLocL;
	}
	
	/**
	 * @param viaLocL Liste der Haltestellen auf denen gehalten werden soll
	 */
	public void setViaLocL(List<HCILocation> viaLocL) {
		this.viaLocL = viaLocL;
	}

	/**
	 * Ziel des Reiseintervalls
	 * @return	Ziel-Station
	 */
	public HCILocation getArrLoc() {
		return arrLoc;
	}

	/**
	 * Ziel-Station des Reiseintervalls
	 * @param 	arrLoc Ziel-Station
	 */
	public void setArrLoc(@NonNull HCILocation arrLoc) {
		this.arrLoc = arrLoc;
	}

	/**
	 * @return Abfahrts-Station des Reiseintervalles
	 */
	public HCILocation getDepLoc() {
		return depLoc;
	}

	/**
	 * Sets the departure station of the journey interval
	 * @param depLoc Station of departure
	 */
	public void setDepLoc(@NonNull HCILocation depLoc) {
		this.depLoc = depLoc;
	}

	/**
	 * Retrieves the hysteresis configuration
	 * @return	Hysteresis Configuration
	 */
	public @Nullable HCISubscrHysteresisCon getHysteresis() {
		// May be null, meaning no thresholds are configured. Check it before reading minDeviation
		// values.
		return hysteresis;
	}

	/**
	 * Sets the hysteresis configuration
	 * @param hysteresis	Hysteresis Configuration
	 */
	public void setHysteresis(HCISubscrHysteresisCon hysteresis) {
		this.hysteresis = hysteresis;
	}

	/**
	 * Retrieves the days of the week on which the journey interval
	 * should be monitored
	 * @return days of the week
	 */
	public HCISubscrDays getServiceDays() {
		// Mandatory but with no default, so it is null until set.
		return serviceDays;
	}
	
	/**
	 * Sets the days of the week when the journey interval should be
	 * monitored
	 * @param serviceDays days of the week
	 */
	public void setServiceDays(@NonNull HCISubscrDays serviceDays) {
		this.serviceDays = serviceDays;
	}
	
	//**************************************************************************
	//**************************************************************************
	//***** DYNAMIC RT-INFO DATA  **********************************************
	//**************************************************************************
	//**************************************************************************
	
	//Optional
	@Expose
	private String connInfo;
	
	/**
	 * Neutral legs with the character ‘-‘ set. No realtime monitoring for these
	 * @return Neutral legs
	 */
	public @Nullable String getConnInfo() {
		// A '-' marks a neutral leg, and such legs get no real-time monitoring. Null when not
		// sent.
		return connInfo;
	}

	/**
	 * Sets the neutral legs
	 * @param connInfo	'-', if the leg is neutral - null otherwise
	 */
	public void setConnInfo(String connInfo) {
		this.connInfo = connInfo;
	}
	
	//Optional
	@Expose
    private String negativeAttributes;
	
	/**
	 * Retrieves a bitfield with negative attributes that are not included
	 * @return 	String encoded Bitfield in hexadecimal
	 */
	public @Nullable String getNegativeAttributes() {
		// Hex-encoded bitfield kept as a string and not parsed here. Null when absent.
		return negativeAttributes;
	}

	/**
	 * Sets negative attributes that should not be included
	 * @param 	negativeAttributes String-encoded bitfield in hexadecimal
	 */
	public void setNegativeAttributes(String negativeAttributes) {
		this.negativeAttributes = negativeAttributes;
	}


	//Mandatory
	@Expose
    private Integer period;
	
	/**
	 * Retrieves the period in minutes in which the data should be requested
	 * @return period in minutes
	 */
	public Integer getPeriod() {
		// Minutes. Null until set, so unboxing an unset value throws NullPointerException.
		return period;
	}
	
	/**
	 * Sets the period in minutes in which the data should be requested
	 * @param period period in minutes
	 */
	public void setPeriod(@NonNull Integer period) {
		this.period = period;
	}

	//Optional
	@Expose
    private String positiveAttributes;
	
	/**
	 * Retrieves a bitfield as string with additional positive attributes
	 * @return String-encoded bitfield in hexadecimal
	 */
	public @Nullable String getPositiveAttributes() {
		// Hex-encoded bitfield for attributes to include, the counterpart of negativeAttributes.
		// Kept as an unparsed string.
		return positiveAttributes;
	}
	
	/**
	 * Sets (positive) attributes that should be included
	 * @param 	positiveAttributes String-encoded bitfield in hexadecimal
	 */
	public void setPositiveAttributes(String positiveAttributes) {
		this.positiveAttributes = positiveAttributes;
	}

	//Mandatory
	@Expose
    private String time;
	
	/**
	 * Retrieves the time at which the journey interval should be monitored
	 * @return Retrieves the time, e.g. type 'HHmm(SS)'
	 */
	public String getTime() {
		// Uses HHmm with optional seconds, for example "0830" or "083000" for 8:30. No format
		// check is done here.
		return time;
	}

	/**
	 * Sets the time at which the journey interval should be monitored
	 * @param time Time in HHmm(SS) format
	 */
	public void setTime(@NonNull String time) {
		this.time = time;
	}
}
