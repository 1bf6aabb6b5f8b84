/*
 * Plain data holder for a journey's transit status: seventeen Boolean flags that each start as
 * false, and one Integer, statIcoX, that starts as null. Each field is read or replaced only
 * through its own getter and setter, with no logic tying fields together, so nothing stops need
 * and noNeed, or garant and nonGarant, from both being true at once.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

public class HCIJourneyTransitStatus {
	
	@Expose
	@DefaultValue("false")
	private Boolean GU = false;
	@Expose
	@DefaultValue("false")
	private Boolean allRt = false;
	@Expose
	@DefaultValue("false")
	private Boolean departed = false;
	@Expose
	@DefaultValue("false")
	private Boolean garant = false;
	@Expose
	@DefaultValue("false")
	private Boolean need = false;
	@Expose
	@DefaultValue("false")
	private Boolean noNeed = false;
	@Expose
	@DefaultValue("false")
	private Boolean noWait = false;
	@Expose
	@DefaultValue("false")
	private Boolean nonGarant = false;
	@Expose
	@DefaultValue("false")
	private Boolean notToRule = false;
	@Expose
	@DefaultValue("false")
	private Boolean rtOk = false;
	@Expose
	@DefaultValue("false")
	private Boolean sollOk = false;
	@Expose
	private Integer statIcoX;
	@Expose
	@DefaultValue("false")
	private Boolean theoOk = false;
	@Expose
	@DefaultValue("false")
	private Boolean toRule = false;
	@Expose
	@DefaultValue("false")
	private Boolean trackChange = false;
	@Expose
	@DefaultValue("false")
	private Boolean useWalk = false;
	@Expose
	@DefaultValue("false")
	private Boolean waitExists = false;
	@Expose
	@DefaultValue("false")
	private Boolean wruleExists = false;
	
	/**
	 * Getters return the Boolean wrapper, not a primitive; if null was stored, assigning the
	 * result to a boolean throws NullPointerException on unboxing.
	 */
	public Boolean getGU() {
		return GU;
	}
	
	/**
	 * Setters take Boolean, so null is accepted and overwrites the false default; nothing here
	 * restores it.
	 */
	public void setGU(Boolean GU) {
		this.GU = GU;
	}
	
	public Boolean getAllRt() {
		return allRt;
	}
	
	public void setAllRt(Boolean allRt) {
		this.allRt = allRt;
	}
	
	public Boolean getDeparted() {
		return departed;
	}
	
	public void setDeparted(Boolean departed) {
		this.departed = departed;
	}
	
	public Boolean getGarant() {
		return garant;
	}
	
	public void setGarant(Boolean garant) {
		this.garant = garant;
	}
	
	public Boolean getNeed() {
		return need;
	}
	
	public void setNeed(Boolean need) {
		this.need = need;
	}
	
	public Boolean getNoNeed() {
		return noNeed;
	}
	
	public void setNoNeed(Boolean noNeed) {
		this.noNeed = noNeed;
	}
	
	public Boolean getNoWait() {
		return noWait;
	}
	
	public void setNoWait(Boolean noWait) {
		this.noWait = noWait;
	}
	
	public Boolean getNonGarant() {
		return nonGarant;
	}
	
	public void setNonGarant(Boolean nonGarant) {
		this.nonGarant = nonGarant;
	}
	
	public Boolean getNotToRule() {
		return notToRule;
	}
	
	public void setNotToRule(Boolean notToRule) {
		this.notToRule = notToRule;
	}
	
	public Boolean getRtOk() {
		return rtOk;
	}
	
	public void setRtOk(Boolean rtOk) {
		this.rtOk = rtOk;
	}
	
	public Boolean getSollOk() {
		return sollOk;
	}
	
	public void setSollOk(Boolean sollOk) {
		this.sollOk = sollOk;
	}
	
	@Nullable
	public Integer getStatIcoX() {
		return statIcoX;
	}
	
	public void setStatIcoX(Integer statIcoX) {
		this.statIcoX = statIcoX;
	}
	
	public Boolean getTheoOk() {
		return theoOk;
	}
	
	public void setTheoOk(Boolean theoOk) {
		this.theoOk = theoOk;
	}
	
	public Boolean getToRule() {
		return toRule;
	}
	
	public void setToRule(Boolean toRule) {
		this.toRule = toRule;
	}
	
	public Boolean getTrackChange() {
		return trackChange;
	}
	
	public void setTrackChange(Boolean trackChange) {
		this.trackChange = trackChange;
	}
	
	public Boolean getUseWalk() {
		return useWalk;
	}
	
	public void setUseWalk(Boolean useWalk) {
		this.useWalk = useWalk;
	}
	
	public Boolean getWaitExists() {
		return waitExists;
	}
	
	public void setWaitExists(Boolean waitExists) {
		this.waitExists = waitExists;
	}
	
	/**
	 * Like every getter here, this returns the field as stored with no fallback, so a null from
	 * setWruleExists comes back as null, not false.
	 */
	public Boolean getWruleExists() {
		return wruleExists;
	}
	
	public void setWruleExists(Boolean wruleExists) {
		this.wruleExists = wruleExists;
	}
	
}
