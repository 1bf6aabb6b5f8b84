/*
 * Holds one segment of a route as a mutable bean with one getter and one setter per exposed field
 * and no logic linking them. A caller fills it through the setters and reads it back through the
 * getters. Most scalar fields start at the value named in their @DefaultValue, and the two lists
 * start empty, so an object that is never filled returns those values instead of null.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

public class HCIGisRouteSegment {

	/**
	 * msgL and rRefL start as empty ArrayLists, so their getters return a list rather than null
	 * unless a setter stores null.
	 */
	@Expose
	private java.util.List<HCIMessage> msgL = new java.util.ArrayList<>();
	@Expose
	private java.util.List<Integer> rRefL = new java.util.ArrayList<>();
	@Expose
	private String dirTx;
	@Expose
	@DefaultValue("-1")
	private Integer dist = -1;
	@Expose
	@Extension("VBB.4")
	private Integer icoX;
	@Expose
	@DefaultValue("NO")
	private HCIGisManoeuvre man = HCIGisManoeuvre.NO;
	@Expose
	private String manTx;
	@Expose
	private String name;
	@Expose
	@DefaultValue("U")
	private HCIGisOrientation ori = HCIGisOrientation.U;
	@Expose
	@DefaultValue("-1")
	private Integer polyE = -1;
	@Expose
	@DefaultValue("-1")
	private Integer polyS = -1;
	@Expose
	private String rNum;
	@Expose
	@DefaultValue("U")
	private HCIGisRoadType rType = HCIGisRoadType.U;

	/**
	 * Returns the stored list itself, so a caller that edits it changes this segment.
	 */
	public java.util.List<HCIMessage> getMsgL() {
		return msgL;
	}

	/**
	 * Stores the given reference as is, and passing null replaces the empty default, so getMsgL
	 * then returns null.
	 */
	public void setMsgL(java.util.List<HCIMessage> msgL) {
		this.msgL = msgL;
	}

	public java.util.List<Integer> getRRefL() {
		return rRefL;
	}

	public void setRRefL(java.util.List<Integer> rRefL) {
		this.rRefL = rRefL;
	}

	@Nullable
	public String getDirTx() {
		return dirTx;
	}

	public void setDirTx(String dirTx) {
		this.dirTx = dirTx;
	}

	public Integer getDist() {
		return dist;
	}

	public void setDist(Integer dist) {
		this.dist = dist;
	}

	@Nullable
	public Integer getIcoX() {
		return icoX;
	}

	public void setIcoX(Integer icoX) {
		this.icoX = icoX;
	}

	public HCIGisManoeuvre getMan() {
		return man;
	}

	public void setMan(HCIGisManoeuvre man) {
		this.man = man;
	}

	@Nullable
	public String getManTx() {
		return manTx;
	}

	public void setManTx(String manTx) {
		this.manTx = manTx;
	}

	@Nullable
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public HCIGisOrientation getOri() {
		return ori;
	}

	public void setOri(HCIGisOrientation ori) {
		this.ori = ori;
	}

	public Integer getPolyE() {
		return polyE;
	}

	public void setPolyE(Integer polyE) {
		this.polyE = polyE;
	}

	public Integer getPolyS() {
		return polyS;
	}

	public void setPolyS(Integer polyS) {
		this.polyS = polyS;
	}

	@Nullable
	public String getRNum() {
		return rNum;
	}

	public void setRNum(String rNum) {
		this.rNum = rNum;
	}

	public HCIGisRoadType getRType() {
		return rType;
	}

	public void setRType(HCIGisRoadType rType) {
		this.rType = rType;
	}

}
