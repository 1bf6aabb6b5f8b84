/*
 * Lists filter types in an enum, where each constant carries a string equal to its name and its
 * @SerializedName. A static map built when the class loads lets fromValue turn a string back into
 * its constant, and toString returns that same string.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIHimFilterType {

	@SerializedName("ADMIN")
	ADMIN("ADMIN"),

	@SerializedName("CAT")
	CAT("CAT"),

	@SerializedName("CH")
	CH("CH"),

	@SerializedName("COMP")
	COMP("COMP"),

	@SerializedName("DEPT")
	DEPT("DEPT"),

	@SerializedName("EID")
	EID("EID"),

	@SerializedName("HIMCAT")
	HIMCAT("HIMCAT"),

	@SerializedName("HIMID")
	HIMID("HIMID"),

	@SerializedName("LINE")
	LINE("LINE"),

	@SerializedName("META")
	META("META"),

	@SerializedName("OPR")
	OPR("OPR"),

	@SerializedName("PID")
	PID("PID"),

	@SerializedName("PROD")
	PROD("PROD"),

	@SerializedName("REG")
	REG("REG"),

	@SerializedName("TRAIN")
	TRAIN("TRAIN");
	private final String value;
	/**
	 * Filled once in the static block from values(), keyed by each constant's value string. Every
	 * key is distinct, so no entry overwrites another.
	 */
	private static Map<String, HCIHimFilterType> constants = new HashMap<String, HCIHimFilterType>();

	static {
		for (HCIHimFilterType c : values()) {
			constants.put(c.value, c);
		}
	}

	HCIHimFilterType(String value) {
		this.value = value;
	}

	/**
	 * Returns the stored value, which equals the constant's name for every constant here, for
	 * example LINE.toString() gives "LINE".
	 */
	@Override
	public String toString() {
		return this.value;
	}

	/**
	 * Exact, case-sensitive lookup: "LINE" returns LINE, while "line", an unknown string or null
	 * finds no entry and throws IllegalArgumentException with the given value as its message.
	 */
	public static HCIHimFilterType fromValue(String value) {
		HCIHimFilterType constant = constants.get(value);
		if (constant == null) {
			throw new IllegalArgumentException(value);
		} else {
			return constant;
		}
	}

}
