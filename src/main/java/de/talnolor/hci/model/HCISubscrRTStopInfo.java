package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

public class HCISubscrRTStopInfo {
	
	//Mandatory
	@Expose
    private HCILocation loc;
	
	//Optional
	@Expose
    private String arrDT;
	
	//Optional - Default: 0
	@DefaultValue("0")
	@Expose
    private Integer arrDelay = 0;
	
	//Optional - Default: false
	@DefaultValue("false")
	@Expose
    private Boolean at = false;
	
	//Optional
	@Expose
    private String depDT;
	
	//Optional - Default: 0
	@DefaultValue("0")
	@Expose
    private Integer depDelay = 0;
	
	//Optional - Default: false
	@DefaultValue("false")
	@Expose
    private Boolean past = false;
	
	//Optional
	@Expose
    private String platform;
	
	//Optional
	@Expose
    private String platformCh;
	
	//Optional - Default: 0
	@DefaultValue("0")
	@Expose
	private Integer routeIdx = 0;

	/**
	 * Retrieves the location
	 * @return location
	 */
	public HCILocation getLoc() {
		// Null until set or deserialized. No default exists.
		return loc;
	}

	/**
	 * Sets the location
	 * @param loc location
	 */
	public void setLoc(@NonNull HCILocation loc) {
		this.loc = loc;
	}

	//**************************************************************************
	//**************************************************************************
	//***** DYNAMIC RT-INFO DATA  **********************************************
	//**************************************************************************
	//**************************************************************************
	
	/**
	 * Retrieves the date and time of arrival as a string
	 * @return Date and time as a string
	 */
	public @Nullable String getArrDT() {
		// Raw date-time string, not parsed here. Null when not sent.
		return arrDT;
	}

	/**
	 * Sets the date and time of arrival
	 * @param arrDT Date and time as a string
	 */
	public void setArrDT(String arrDT) {
		this.arrDT = arrDT;
	}

	/**
	 * The arrival delay in minutes
	 * @return arrival delay in minutes
	 */
	public Integer getArrDelay() {
		// Defaults to 0, so a missing delay reads the same as being on time.
		return arrDelay;
	}

	/**
	 * Sets the arrival delay in minutes
	 * @param arrDelay arrival delay in minutes
	 */
	public void setArrDelay(Integer arrDelay) {
		this.arrDelay = arrDelay;
	}

	/**
	 * Returns whether the station was completed
	 * - If true the station has been completed already
	 * - If false the station has been cancelled currently
	 * - If null no information about current stop
	 * @return Was the stop completed already?
	 */
	public Boolean getAt() {
		// Defaults to false. The documented null ("no information") appears only if null is set
		// explicitly, so a default instance cannot be told apart from an explicit false.
		return at;
	}

	/**
	 * Sets whether the station has been completed
	 * - If true the station has been completed already
	 * - If false the station has been cancelled currently
	 * - If null no information about current stop
	 * @param at Was the stop completed already?
	 */
	public void setAt(Boolean at) {
		this.at = at;
	}

	/**
	 * Returns the date and time of departure as a string
	 * @return Date and time of departure
	 */
	public @Nullable String getDepDT() {
		return depDT;
	}

	/**
	 * Sets the date and time of departure as a string
	 * @param depDT Date and time of departure
	 */
	public void setDepDT(String depDT) {
		this.depDT = depDT;
	}

	/**
	 * Returns the departure delay in minutes
	 * @return Departure delay in minutes
	 */
	public Integer getDepDelay() {
		// Defaults to 0 minutes, just like arrDelay.
		return depDelay;
	}

	/**
	 * Sets the departure delay in minutes
	 * @param depDelay Departure delay in minutes
	 */
	public void setDepDelay(Integer depDelay) {
		this.depDelay = depDelay;
	}

	/**
	 * Returns whether the stop has passed already
	 * - If true the stop has passed already
	 * - If false the stop has not been passed already
	 * - If null no information about current stop
	 * @return Has the stop been passed already?
	 */
	public Boolean getPast() {
		// Defaults to false. Null appears only when set explicitly, so an unset value reads as
		// "not passed".
		return past;
	}

	/**
	 * Sets whether the stop has passed already
	 * - If true the stop has passed already
	 * - If false the stop has not been passed already
	 * - If null no information about current stop
	 * @param past Has the stop been passed already?
	 */
	public void setPast(Boolean past) {
		this.past = past;
	}

	/**
	 * Returns the name of the current platform
	 * @return Name of the platform
	 */
	public @Nullable String getPlatform() {
		// The plain platform text. A change, if any, is reported in platformCh.
		return platform;
	}

	/**
	 * Sets the name of the current platform
	 * @param platform Name of the platform
	 */
	public void setPlatform(String platform) {
		this.platform = platform;
	}

	/**
	 * If the platform changed this returns the current platform
	 * @return current platform
	 */
	public @Nullable String getPlatformCh() {
		// Set only when the platform changed. Null otherwise.
		return platformCh;
	}

	/**
	 * If there is a platform-update this is returned here
	 * @param platformCh platform-update
	 */
	public void setPlatformCh(String platformCh) {
		this.platformCh = platformCh;
	}

	/**
	 * Retrieves the index in the stations array
	 * @return index in stations-array
	 */
	public Integer getRouteIdx() {
		// Defaults to 0, so a missing index reads the same as the first entry of the stations
		// array.
		return routeIdx;
	}

	/**
	 * Sets the index in the stations-array
	 * @param routeIdx index in stations-array
	 */
	public void setRouteIdx(Integer routeIdx) {
		this.routeIdx = routeIdx;
	}
	
}
