/*
 * Plain data object for one event entry: section number strings, a boolean flag and date, time and
 * integer location values, each set and returned by a getter/setter pair without validation.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIHimMessageEvent {

	/**
	 * 
	 * 
	 * <p>
	 * The default value is: <code>new ArrayList&lt;String&gt;()</code>.
	 * 
	 */
	@Expose
	private List<String> sectionNums = new ArrayList<String>();
	/**
	 * 
	 * 
	 * <p>
	 * The default value is: <code>false</code>.
	 * 
	 */
	@DefaultValue("false")
	@Expose
	private Boolean isCurrent = false;
	@Expose
	private String fDate;
	@Expose
	private Integer fLocX;
	@Expose
	private String fTime;
	@Expose
	private String tDate;
	@Expose
	private Integer tLocX;
	@Expose
	private String tTime;

	public HCIHimMessageEvent() {
		super();
	}

	/**
	 * 
	 * 
	 * <p>
	 * The default value is: <code>new ArrayList&lt;String&gt;()</code>.
	 * 
	 */
	public List<String> getSectionNums() {
		// Returns the live list, not a copy, so callers that add to it alter this event.
		return sectionNums;
	}

	/**
	 * 
	 * 
	 * <p>
	 * The default value is: <code>new ArrayList&lt;String&gt;()</code>.
	 * 
	 */
	public void setSectionNums(
			List<String> value) {
		// A null argument is stored as is, so the empty-list default no longer holds after such a
		// call.
		this.sectionNums = value;
	}

	@Nullable public String getFDate() {
		return fDate;
	}

	public void setFDate(String value) {
		this.fDate = value;
	}

	@Nullable public Integer getFLocX() {
		return fLocX;
	}

	public void setFLocX(Integer value) {
		this.fLocX = value;
	}

	@Nullable public String getFTime() {
		return fTime;
	}

	public void setFTime(String value) {
		this.fTime = value;
	}

	/**
	 * 
	 * 
	 * <p>
	 * The default value is: <code>false</code>.
	 * 
	 */
	public Boolean getIsCurrent() {
		// Starts false, but becomes null after setIsCurrent(null), so unboxing the result can
		// throw.
		return isCurrent;
	}

	/**
	 * 
	 * 
	 * <p>
	 * The default value is: <code>false</code>.
	 * 
	 */
	public void setIsCurrent(Boolean value) {
		this.isCurrent = value;
	}

	@Nullable public String getTDate() {
		return tDate;
	}

	public void setTDate(String value) {
		this.tDate = value;
	}

	@Nullable public Integer getTLocX() {
		return tLocX;
	}

	public void setTLocX(Integer value) {
		this.tLocX = value;
	}

	@Nullable public String getTTime() {
		return tTime;
	}

	public void setTTime(String value) {
		this.tTime = value;
	}

}
