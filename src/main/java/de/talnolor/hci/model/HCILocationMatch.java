/*
 * Holds one location match result: the list of matched HCILocation objects, an optional
 * HCILocationField, and a match state, each read or replaced through plain accessors with no
 * checks.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Location-Matches
 * 
 */
public class HCILocationMatch {
	
	@Expose
	private List<HCILocation> locL = new ArrayList<HCILocation>();
	@Expose
	private HCILocationField field;
	
	@Expose
	@DefaultValue("U")
	private HCILocationMatchState state = HCILocationMatchState.U;
	
	/**
	 * matching Locations
	 * 
	 */
	public List<HCILocation> getLocL() {
		return locL;
	}
	
	/**
	 * matching Locations
	 * 
	 */
	public void setLocL(List<HCILocation> locL) {
		this.locL = locL;
	}
	
	@Nullable
	public HCILocationField getField() {
		return field;
	}
	
	public void setField(HCILocationField field) {
		this.field = field;
	}
	
	/**
	 * State of a location match
	 * 
	 */
	public HCILocationMatchState getState() {
		return state;
	}
	
	/**
	 * State of a location match
	 * 
	 */
	public void setState(HCILocationMatchState state) {
		this.state = state;
	}
	
}
