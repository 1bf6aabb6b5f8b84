package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Real-time state of one connection section. Every Boolean and Integer marked Mandatory starts
 * null with no default, so unboxing any of them before the server fills it throws
 * NullPointerException.
 */
public class HCISubscrRTInfo {
	
	//Mandatory
	@Expose
    private Boolean ac;
	
	//Mandatory
	@Expose
    private Boolean algt;
	
	//Mandatory
	@Expose
    private Boolean brd;
	
	//Mandatory
	@Expose
    private Boolean cncl;
	
	//Mandatory
	@Expose
    private Boolean conn;
	
	//Optional
	@Expose
    private List<HCISubscrEventHIM> himEvents = new ArrayList<HCISubscrEventHIM>();
	
	/**
	 * Retrieves the list of messages that occurred and caused an event in the sections monitoring
	 * @return	List of HIM-events
	 */
	public List<HCISubscrEventHIM> getHimEvents() {
		// Returns the live list, which starts empty. Events added by the caller stay on this
		// object.
		return himEvents;
	}
	
	/**
	 * Sets the list of HIM-Events
	 * @param himEvents List of messages that occurred and caused an event in monitoring
	 */
	public void setHimEvents(List<HCISubscrEventHIM> himEvents) {
		this.himEvents = himEvents;
	}

	
	//**************************************************************************
	//**************************************************************************
	//***** DYNAMIC RT-INFO DATA  **********************************************
	//**************************************************************************	
	//**************************************************************************
	
	/**
	 * Retrieves whether the connection is cancelled
	 * @return Is connection cancelled?
	 */
	public Boolean getAc() {
		// Per the docs, ac refers to the connection and cncl to the journey. They are separate
		// fields and may differ.
		return ac;
	}
	/**
	 * Sets whether the connection is canceled
	 * @param ac Is connection cancelled?
	 */
	public void setAc(@NonNull Boolean ac) {
		this.ac = ac;
	}

	/**
	 * Retrieves whether a transfer is unlikely
	 * @return Is a transfer unlikely?
	 */
	public Boolean getAlgt() {
		// Null until set. Compare with Boolean.TRUE instead of unboxing directly.
		return algt;
	}
	
	/**
	 * Sets whether a transfer is unlikely
	 * @param algt Is a transfer unlikely?
	 */
	public void setAlgt(@NonNull Boolean algt) {
		this.algt = algt;
	}

	//Mandatory
	@Expose
    private Integer arrDly;

	/**
	 * Retrieves the delay of the arrival in minutes
	 * @return arrival delay in minutes
	 */
	public Integer getArrDly() {
		// Minutes. For example, arrDly 4 with depDly 0 means the section left on time and arrives
		// 4 minutes late.
		return arrDly;
	}
	
	/**
	 * Sets the delay of the arrival in minutes
	 * @param arrDly arrival delay in minutes
	 */
	public void setArrDly(@NonNull Integer arrDly) {
		this.arrDly = arrDly;
	}

	/**
	 * Retrieves if the connection can still be boarded
	 * @return can still be boarded
	 */
	public Boolean getBrd() {
		// Null until set, like the other Mandatory flags.
		return brd;
	}

	/**
	 * Sets if the connection can still be boarded
	 * @param brd can still be boarded
	 */
	public void setBrd(@NonNull Boolean brd) {
		this.brd = brd;
	}

	/**
	 * Retrieves if the journey is cancelled
	 * @return cancelled
	 */
	public Boolean getCncl() {
		return cncl;
	}

	/**
	 * Sets if the connection is cancelled
	 * @param cncl cancelled
	 */
	public void setCncl(@NonNull Boolean cncl) {
		this.cncl = cncl;
	}

	/**
	 * Retrieves whether the journey stops at all stations talnolor knows - includes suspicious information
	 * @return stops at all stations
	 */
	public Boolean getConn() {
		// Per the docs, this can be true even when based on unconfirmed data.
		return conn;
	}

	/**
	 * Sets whether the journey stops at all stations talnolor knows - includes suspicious information
	 * @param conn stops at all stations
	 */
	public void setConn(@NonNull Boolean conn) {
		this.conn = conn;
	}
	
	//Optional
	@Expose
	private String connInfo;
	
	/**
	 * Retrieves the connection info
	 * @return connection info
	 */
	public @Nullable String getConnInfo() {
		// Optional raw string. Null when not sent.
		return connInfo;
	}
	
	/**
	 * Sets the connection info
	 * @param connInfo connection info
	 */
	public void setConnInfo(String connInfo) {
		this.connInfo = connInfo;
	}

	//Mandatory
	@Expose
    private Boolean cr;

	/**
	 * Retrieves whether there is a realtime-update for the connection section
	 * @return Does a realtime-update for the connection section exist?
	 */
	public Boolean getCr() {
		// Tells whether any real-time update exists for this section. The delay and platform
		// fields are read alongside it.
		return cr;
	}
	
	/**
	 * Sets whether there is a realtime-update for the section
	 * @param cr Is there a realtime-update?
	 */
	public void setCr(@NonNull Boolean cr) {
		this.cr = cr;
	}

	//Mandatory
	@Expose
    private String dep;

	/**
	 * Retrieves the name of the departing station
	 * @return name of the departing station
	 */
	public String getDep() {
		// The station name as plain text, not an HCILocation.
		return dep;
	}
	
	/**
	 * Sets the name of the departing station
	 * @param dep name of the departing station
	 */
	public void setDep(@NonNull String dep) {
		this.dep = dep;
	}

	//Mandatory
	@Expose
    private Integer depDly;

	/**
	 * Retrieves the departure delay in minutes
	 * @return departure delay in minutes
	 */
	public Integer getDepDly() {
		// Minutes. Null until set, so do not unbox it unchecked.
		return depDly;
	}

	/**
	 * Sets the departure delay in minutes
	 * @param depDly departure delay in minutes
	 */
	public void setDepDly(@NonNull Integer depDly) {
		this.depDly = depDly;
	}

	//Mandatory
	@Expose
    private Boolean dpc;
	
	/**
	 * Retrieves whether the departure platform for this section has changed
	 * @return has the departure platform changed?
	 */
	public Boolean getDpc() {
		// The change flag is separate from dpcv, which is optional and may be null even when this
		// flag is true.
		return dpc;
	}
	
	/**
	 * Sets whether the departure platform for this section has changed
	 * @param dpc has the departure platform for this section changed?
	 */
	public void setDpc(@NonNull Boolean dpc) {
		this.dpc = dpc;
	}

	//Optional
	@Expose
    private String dpcv;
	
	/**
	 * Retrieves the departure platform
	 * @return departure platform
	 */
	public @Nullable String getDpcv() {
		// Optional platform text. Null when not sent.
		return dpcv;
	}

	/**
	 * Sets the departure platform
	 * @param dpcv departure platform
	 */
	public void setDpcv(String dpcv) {
		this.dpcv = dpcv;
	}

	//Mandatory
	@Expose
    private Boolean spc;

	/**
	 * Retrieves whether the arrival platform for this section has changed
	 * @return has the arrival platform changed?
	 */
	public Boolean getSpc() {
		// The arrival counterpart of dpc. The platform text is in spcv, which may be null.
		return spc;
	}

	/**
	 * Sets whether the arrival platform for this section has changed
	 * @param spc has the arrival platform for this section changed?
	 */
	public void setSpc(@NonNull Boolean spc) {
		this.spc = spc;
	}

	//Optional
	@Expose
    private String spcv;
	
	/**
	 * Retrieves the arrival platform
	 * @return arrival platform
	 */
	public @Nullable String getSpcv() {
		// Optional platform text. Null when not sent.
		return spcv;
	}

	/**
	 * Sets the arrival platform
	 * @param spcv	arrival platform
	 */
	public void setSpcv(String spcv) {
		this.spcv = spcv;
	}
	
}
