/*
 * Holds one filter as a mutable bean: a type, an optional mode and an optional string value.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

public class HCIHimFilter {

	@Expose
	private HCIHimFilterMode mode;
	@Expose
	private HCIHimFilterType type;
	@Expose
	private String value;

	@Nullable
	public HCIHimFilterMode getMode() {
		return mode;
	}

	public void setMode(HCIHimFilterMode mode) {
		this.mode = mode;
	}

	public HCIHimFilterType getType() {
		return type;
	}

	public void setType(@NonNull HCIHimFilterType type) {
		this.type = type;
	}

	@Nullable
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
