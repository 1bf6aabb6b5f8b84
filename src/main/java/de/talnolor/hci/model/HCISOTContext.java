/*
 * Holds a dozen values that move in and out only through paired getters and setters, with no
 * validation, conversion or rule linking one field to another. Every field is marked @Expose and
 * carries one identical @Extension list, and the two enum fields also carry a @DefaultValue of
 * UNKNOWN. The String and boxed Integer fields start as null, while locMode and reqMode start at
 * UNKNOWN, so a fresh instance holds non-null values only in those two.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

public class HCISOTContext {

	/**
	 * This thirteen-entry tag list is repeated word for word on every field of the class, so
	 * changing the set means editing each copy.
	 */
	@Extension({ "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a",
			"DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a",
			"DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a",
			"DB.R18.04.b", "DB.R18.06.b" })
	@Expose
	private String calcDate;
	@Extension({ "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a",
			"DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a",
			"DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a",
			"DB.R18.04.b", "DB.R18.06.b" })
	@Expose
	private String calcTime;
	/**
	 * Boxed so that an absent value stays null rather than becoming 0; unboxing a null from
	 * getCnLocX into an int throws NullPointerException, and the same holds for ctLocX, ctSectX,
	 * pLocX and sectX.
	 */
	@Extension({ "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a",
			"DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a",
			"DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a",
			"DB.R18.04.b", "DB.R18.06.b" })
	@Expose
	private Integer cnLocX;
	@Extension({ "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a",
			"DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a",
			"DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a",
			"DB.R18.04.b", "DB.R18.06.b" })
	@Expose
	private Integer ctLocX;
	@Extension({ "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a",
			"DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a",
			"DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a",
			"DB.R18.04.b", "DB.R18.06.b" })
	@Expose
	private Integer ctSectX;
	@Extension({ "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a",
			"DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a",
			"DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a",
			"DB.R18.04.b", "DB.R18.06.b" })
	@Expose
	private String jid;
	@DefaultValue("UNKNOWN")
	@Extension({ "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a",
			"DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a",
			"DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a",
			"DB.R18.04.b", "DB.R18.06.b" })
	@Expose
	private HCISOTMode locMode = HCISOTMode.UNKNOWN;
	@Extension({ "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a",
			"DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a",
			"DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a",
			"DB.R18.04.b", "DB.R18.06.b" })
	@Expose
	private String masterCon;
	@Extension({ "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a",
			"DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a",
			"DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a",
			"DB.R18.04.b", "DB.R18.06.b" })
	@Expose
	private Integer pLocX;
	/**
	 * Follows the same pattern as locMode: it starts at UNKNOWN, yet setReqMode(null) would still
	 * store null.
	 */
	@DefaultValue("UNKNOWN")
	@Extension({ "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a",
			"DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a",
			"DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a",
			"DB.R18.04.b", "DB.R18.06.b" })
	@Expose
	private HCISOTRequestMode reqMode = HCISOTRequestMode.UNKNOWN;
	@Extension({ "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a",
			"DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a",
			"DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a",
			"DB.R18.04.b", "DB.R18.06.b" })
	@Expose
	private Integer sectX;
	@Extension({ "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a",
			"DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a",
			"DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a",
			"DB.R18.04.b", "DB.R18.06.b" })
	@Expose
	private String tName;

	@Nullable
	public String getCalcDate() {
		return this.calcDate;
	}

	public void setCalcDate(String calcDate) {
		this.calcDate = calcDate;
	}

	@Nullable
	public String getCalcTime() {
		return this.calcTime;
	}

	public void setCalcTime(String calcTime) {
		this.calcTime = calcTime;
	}

	@Nullable
	public Integer getCnLocX() {
		return this.cnLocX;
	}

	public void setCnLocX(Integer cnLocX) {
		this.cnLocX = cnLocX;
	}

	@Nullable
	public Integer getCtLocX() {
		return this.ctLocX;
	}

	public void setCtLocX(Integer ctLocX) {
		this.ctLocX = ctLocX;
	}

	@Nullable
	public Integer getCtSectX() {
		return this.ctSectX;
	}

	public void setCtSectX(Integer ctSectX) {
		this.ctSectX = ctSectX;
	}

	@Nullable
	public String getJid() {
		return this.jid;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public HCISOTMode getLocMode() {
		return this.locMode;
	}

	public void setLocMode(HCISOTMode locMode) {
		this.locMode = locMode;
	}

	@Nullable
	public String getMasterCon() {
		return this.masterCon;
	}

	public void setMasterCon(String masterCon) {
		this.masterCon = masterCon;
	}

	@Nullable
	public Integer getPLocX() {
		return this.pLocX;
	}

	public void setPLocX(Integer pLocX) {
		this.pLocX = pLocX;
	}

	public HCISOTRequestMode getReqMode() {
		return this.reqMode;
	}

	public void setReqMode(HCISOTRequestMode reqMode) {
		this.reqMode = reqMode;
	}

	@Nullable
	public Integer getSectX() {
		return this.sectX;
	}

	public void setSectX(Integer sectX) {
		this.sectX = sectX;
	}

	/**
	 * The accessor names raise only the first letter of the field name, so tName is read through
	 * getTName and pLocX through getPLocX.
	 */
	@Nullable
	public String getTName() {
		return this.tName;
	}

	public void setTName(String tName) {
		this.tName = tName;
	}
}
