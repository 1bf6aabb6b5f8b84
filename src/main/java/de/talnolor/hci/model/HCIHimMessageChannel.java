/*
 * Plain data object for one channel entry: a list of integer references plus name, date and time
 * strings, each read and written only through its getter/setter pair, with no checks or conversion
 * between them.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIHimMessageChannel {

	/**
	 * 
	 * 
	 * <p>
	 * The default value is: <code>new ArrayList&lt;Integer&gt;()</code>.
	 * 
	 */
	@Expose
	private List<Integer> uRefL = new ArrayList<Integer>();
	@Expose
	private String fDate;
	@Expose
	private String fTime;
	@Expose
	private String name;
	@Expose
	private String tDate;
	@Expose
	private String tTime;

	public HCIHimMessageChannel() {
		super();
	}

	/**
	 * 
	 * 
	 * <p>
	 * The default value is: <code>new ArrayList&lt;Integer&gt;()</code>.
	 * 
	 */
	public List<Integer> getURefL() {
		// Returns the stored list itself, not a copy, so edits made through it change this
		// object's state.
		return uRefL;
	}

	/**
	 * 
	 * 
	 * <p>
	 * The default value is: <code>new ArrayList&lt;Integer&gt;()</code>.
	 * 
	 */
	public void setURefL(List<Integer> value) {
		// Stores the given reference as is; passing null makes getURefL return null even though
		// the field starts as an empty list.
		this.uRefL = value;
	}

	@Nullable public String getFDate() {
		return fDate;
	}

	public void setFDate(String value) {
		this.fDate = value;
	}

	@Nullable public String getFTime() {
		return fTime;
	}

	public void setFTime(String value) {
		this.fTime = value;
	}

	@Nullable public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	@Nullable public String getTDate() {
		return tDate;
	}

	public void setTDate(String value) {
		this.tDate = value;
	}

	@Nullable public String getTTime() {
		return tTime;
	}

	public void setTTime(String value) {
		this.tTime = value;
	}

}
