package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

/**
 * Region record. msgRefL and polyTypeL start as empty lists, and every other field, including ring
 * and id, starts null.
 */
public class HCIHimMessageRegion {

	/**
	 * 
	 * 
	 * <p>
	 * The default value is: <code>new ArrayList&lt;Integer&gt;()</code>.
	 * 
	 */
	@Expose
	private List<Integer> msgRefL = new ArrayList<Integer>();
	/**
	 * 
	 * 
	 * <p>
	 * The default value is: <code>new ArrayList&lt;Boolean&gt;()</code>.
	 * 
	 */
	@Expose
	private List<Boolean> polyTypeL = new ArrayList<Boolean>();
	@Expose
	private HCICoord icoCrd;
	@Expose
	private HCIPolylineGroup polyG;
	@Expose
	@Extension({"SBB.8", "SBB.9"})
	private HCIGeoRing ring;
	@Expose
	private Integer icoX;
	@Expose
	@Extension({"SBB.8", "SBB.9"})
	private java.lang.String id;
	@Expose
	private String name;

	public HCIHimMessageRegion() {
		super();
	}

	/**
	 * 
	 * 
	 * @return
	 *     possible object is
	 *     {@link HCICoord }
	 *     
	 */
	@Nullable public HCICoord getIcoCrd() {
		return icoCrd;
	}

	/**
	 * 
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link HCICoord }
	 *     
	 */
	public void setIcoCrd(HCICoord value) {
		this.icoCrd = value;
	}

	/**
	 * 
	 * 
	 * <p>
	 * The default value is: <code>new ArrayList&lt;Integer&gt;()</code>.
	 */
	public List<Integer> getMsgRefL() {
		return msgRefL;
	}

	/**
	 * 
	 * 
	 * <p>
	 * The default value is: <code>new ArrayList&lt;Integer&gt;()</code>.
	 * 
	 */
	public void setMsgRefL(
			@NonNull
			List<Integer> value) {
		// This is the only list setter here whose parameter is marked @NonNull. The annotation is
		// a hint only; the assignment itself does no null check and keeps the caller's list
		// without copying it.
		this.msgRefL = value;
	}

	/**
	 * 
	 * 
	 * @return
	 *     possible object is
	 *     {@link HCIPolylineGroup }
	 *     
	 */
	@Nullable public HCIPolylineGroup getPolyG() {
		return polyG;
	}

	/**
	 * 
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link HCIPolylineGroup }
	 *     
	 */
	public void setPolyG(
			HCIPolylineGroup value) {
		this.polyG = value;
	}

	/**
	 * 
	 * 
	 * <p>
	 * The default value is: <code>new ArrayList&lt;Boolean&gt;()</code>.
	 */
	public List<Boolean> getPolyTypeL() {
		// Returns the live List<Boolean>, so edits through it change this region. Its elements are
		// boxed and may hold null.
		return polyTypeL;
	}

	/**
	 * 
	 * 
	 * <p>
	 * The default value is: <code>new ArrayList&lt;Boolean&gt;()</code>.
	 * 
	 */
	public void setPolyTypeL(List<Boolean> value) {
		this.polyTypeL = value;
	}

	/**
	 * 
	 * 
	 * @return
	 *     possible object is
	 *     {@link HCIGeoRing }
	 *     
	 */
	@Nullable public HCIGeoRing getRing() {
		// Starts null and stays null unless set, so callers must handle a region that has no ring.
		return ring;
	}

	/**
	 * 
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link HCIGeoRing }
	 *     
	 */
	public void setRing(HCIGeoRing value) {
		this.ring = value;
	}

	@Nullable public Integer getIcoX() {
		return icoX;
	}

	public void setIcoX(Integer value) {
		this.icoX = value;
	}

	@Nullable public String getId() {
		return id;
	}

	public void setId(String value) {
		this.id = value;
	}

	@Nullable public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

}
