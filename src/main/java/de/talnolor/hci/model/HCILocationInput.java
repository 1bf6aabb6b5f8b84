package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * loc and field start as null even though their setters require non-null values. As a result,
 * getLoc and getField can return null on a fresh instance.
 */
public class HCILocationInput {
	
	@Expose
	private HCILocation loc;
	/**
	 * string filter for input locations
	 * 
	 */
	@Expose
	private List<HCILocationFilter> locFltrL = new ArrayList<HCILocationFilter>();
	@Expose
	private HCILocationField field;
	/**
	 * Maximum number of results to return
	 * 
	 */
	@Expose
	@DefaultValue("25")
	private Integer maxLoc = 25;
	@Expose
	private String prvCtx;
	
	/**
	 * Input location
	 * 
	 */
	public HCILocation getLoc() {
		// Null until setLoc is called.
		return loc;
	}
	
	/**
	 * Input location
	 * 
	 */
	public void setLoc(@NonNull HCILocation loc) {
		this.loc = loc;
	}
	
	/**
	 * string filter for input locations
	 * 
	 */
	public List<HCILocationFilter> getLocFltrL() {
		// Returns the held list, not a copy, so changes the caller makes land in this input.
		return locFltrL;
	}
	
	/**
	 * string filter for input locations
	 * 
	 */
	public void setLocFltrL(List<HCILocationFilter> locFltrL) {
		this.locFltrL = locFltrL;
	}
	
	public HCILocationField getField() {
		return field;
	}
	
	public void setField(@NonNull HCILocationField field) {
		this.field = field;
	}
	
	/**
	 * Maximum number of results to return
	 * 
	 */
	public Integer getMaxLoc() {
		// Returns 25 unless changed; the initializer mirrors the DefaultValue annotation.
		// setMaxLoc accepts null, after which this returns null.
		return maxLoc;
	}
	
	/**
	 * Maximum number of results to return
	 * 
	 */
	public void setMaxLoc(Integer maxLoc) {
		this.maxLoc = maxLoc;
	}
	
	/**
	 * Context of last response
	 * 
	 */
	@Nullable
	public String getPrvCtx() {
		return prvCtx;
	}
	
	/**
	 * Context of last response
	 * 
	 */
	public void setPrvCtx(String prvCtx) {
		this.prvCtx = prvCtx;
	}
	
}
