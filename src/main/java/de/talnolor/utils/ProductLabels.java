/*
 * Mutable holder for a product's display labels (name, short and long name, code and a color
 * string), with plain getters and setters and no checks. All fields start null.
 */
package de.talnolor.utils;

public class ProductLabels {
	private String name;
	private String shortName;
	private String longName;
	private String code;
	private String color;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getLongName() {
		return longName;
	}

	public void setLongName(String longName) {
		this.longName = longName;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}
}
