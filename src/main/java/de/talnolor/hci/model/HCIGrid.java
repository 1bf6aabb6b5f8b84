/*
 * Describes a grid as a mutable bean: a list of items, column and row counts, an optional title
 * and a content type. Getters and setters pass values straight through.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

public class HCIGrid {

	/**
	 * Starts empty, so getItemL returns a list until setItemL replaces it.
	 */
	@Expose
	private java.util.List<HCIGridItem> itemL = new java.util.ArrayList<>();
	/**
	 * nCols and nRows are stored as given, and the class does not relate them to the size of
	 * itemL.
	 */
	@Expose
	private Integer nCols;
	@Expose
	private Integer nRows;
	@Expose
	private String title;
	@Expose
	private HCIGridContentType type;

	public java.util.List<HCIGridItem> getItemL() {
		return itemL;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show up here.
	 */
	public void setItemL(@NonNull java.util.List<HCIGridItem> itemL) {
		this.itemL = itemL;
	}

	public Integer getNCols() {
		return nCols;
	}

	public void setNCols(@NonNull Integer nCols) {
		this.nCols = nCols;
	}

	public Integer getNRows() {
		return nRows;
	}

	public void setNRows(@NonNull Integer nRows) {
		this.nRows = nRows;
	}

	@Nullable
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public HCIGridContentType getType() {
		return type;
	}

	public void setType(@NonNull HCIGridContentType type) {
		this.type = type;
	}

}
