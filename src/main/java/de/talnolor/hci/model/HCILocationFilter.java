package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

/**
 * All four fields start as null.
 */
public class HCILocationFilter {
	
	@Expose
	private HCILocationNGrammFilter ngramm;
	@Expose
	private HCILocationFilterMode mode;
	/**
	 * type of locations to include in the result
	 * 
	 */
	@Expose
	private HCILocationFilterType type;
	/**
	 * value of a parameter
	 * 
	 */
	@Expose
	private String value;
	
	@Nullable
	public HCILocationNGrammFilter getNgramm() {
		return ngramm;
	}
	
	public void setNgramm(HCILocationNGrammFilter ngramm) {
		this.ngramm = ngramm;
	}
	
	@Nullable
	public HCILocationFilterMode getMode() {
		return mode;
	}
	
	public void setMode(HCILocationFilterMode mode) {
		this.mode = mode;
	}
	
	/**
	 * type of locations to include in the result
	 * 
	 */
	public HCILocationFilterType getType() {
		// Can return null before setType is called, even though setType only accepts a non-null
		// value.
		return type;
	}
	
	/**
	 * type of locations to include in the result
	 * 
	 */
	public void setType(@NonNull HCILocationFilterType type) {
		this.type = type;
	}
	
	/**
	 * value of a parameter
	 * 
	 */
	@Nullable
	public String getValue() {
		return value;
	}
	
	/**
	 * value of a parameter
	 * 
	 */
	public void setValue(String value) {
		this.value = value;
	}
	
}
