package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

/**
 * An Icon consists in general of a <code>shape</code> (shp) and a <code>style</code> (sty).
 * 
 */
public class HCIIcon {

	/**
	 * The background, border and foreground colours have no initializer, so an icon built by the
	 * constructor has none of them until they are set.
	 */
	@Expose
	private HCIColor bg;
	@Expose
	private HCIColor brd;
	@Expose
	private HCIColor fg;
	/**
	 * 
	 * 
	 * <p>
	 * The default value is: <code>U</code>.
	 * 
	 */
	@DefaultValue("U")
	@Expose
	private HCIShapeType shp = HCIShapeType.U;
	/**
	 * 
	 * 
	 * <p>
	 * The default value is: <code>U</code>.
	 * 
	 */
	@DefaultValue("U")
	@Expose
	private HCIStyleType sty = HCIStyleType.U;
	/**
	 * Generic resource code, e.g. department name.
	 * 
	 */
	@Expose
	private String res;
	/**
	 * Generic shape resource code, e.g. product name.
	 * 
	 */
	@Expose
    @Extension({"HVV.1"})
	private String shpRes;
	@Expose
	private String txt;
	/**
	 * Short text, i.e. product label or number, depending on the product.
	 * 
	 */
	@Expose
	private String txtS;

	public HCIIcon() {
		super();
	}

	/**
	 * 
	 * 
	 * @return
	 *     possible object is
	 *     {@link HCIColor }
	 *     
	 */
	@Nullable public HCIColor getBg() {
		return bg;
	}

	/**
	 * 
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link HCIColor }
	 *     
	 */
	public void setBg(HCIColor value) {
		this.bg = value;
	}

	/**
	 * 
	 * 
	 * @return
	 *     possible object is
	 *     {@link HCIColor }
	 *     
	 */
	@Nullable public HCIColor getBrd() {
		return brd;
	}

	/**
	 * 
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link HCIColor }
	 *     
	 */
	public void setBrd(HCIColor value) {
		this.brd = value;
	}

	/**
	 * 
	 * 
	 * @return
	 *     possible object is
	 *     {@link HCIColor }
	 *     
	 */
	@Nullable public HCIColor getFg() {
		return fg;
	}

	/**
	 * 
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link HCIColor }
	 *     
	 */
	public void setFg(
			HCIColor value) {
		this.fg = value;
	}

	/**
	 * Generic resource code, e.g. department name.
	 * 
	 */
	@Nullable public String getRes() {
		return res;
	}

	/**
	 * Generic resource code, e.g. department name.
	 * 
	 */
	public void setRes(String value) {
		this.res = value;
	}

	/**
	 * 
	 * 
	 * <p>
	 * The default value is: <code>U</code>.
	 * 
	 */
	public HCIShapeType getShp() {
		return shp;
	}

	/**
	 * 
	 * 
	 * <p>
	 * The default value is: <code>U</code>.
	 * 
	 */
	public void setShp(HCIShapeType value) {
		// Accepts null, which replaces U. getShp is not marked @Nullable, so callers switching on
		// its result would then throw NullPointerException.
		this.shp = value;
	}

	/**
	 * Generic shape resource code, e.g. product name.
	 * 
	 */
	@Nullable public String getShpRes() {
		return shpRes;
	}

	/**
	 * Generic shape resource code, e.g. product name.
	 * 
	 */
	public void setShpRes(String value) {
		this.shpRes = value;
	}

	/**
	 * 
	 * 
	 * <p>
	 * The default value is: <code>U</code>.
	 * 
	 */
	public HCIStyleType getSty() {
		return sty;
	}

	/**
	 * 
	 * 
	 * <p>
	 * The default value is: <code>U</code>.
	 * 
	 */
	public void setSty(
			HCIStyleType value) {
		// Same as setShp: null replaces the default HCIStyleType.U, and a switch on getSty() would
		// then throw.
		this.sty = value;
	}

	@Nullable public String getTxt() {
		return txt;
	}

	public void setTxt(String value) {
		this.txt = value;
	}

	/**
	 * Short text, i.e. product label or number, depending on the product.
	 * 
	 */
	@Nullable public String getTxtS() {
		// Returned exactly as stored. No fallback to txt is applied when txtS is null.
		return txtS;
	}

	/**
	 * Short text, i.e. product label or number, depending on the product.
	 * 
	 */
	public void setTxtS(String value) {
		this.txtS = value;
	}

}
