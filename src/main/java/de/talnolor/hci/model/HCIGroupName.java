/*
 * Pairs a language string with a name string in a mutable bean.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.Expose;

public class HCIGroupName {

	@Expose
	private String lang;
	@Expose
	private String name;

	public String getLang() {
		return lang;
	}

	public void setLang(@NonNull String lang) {
		this.lang = lang;
	}

	public String getName() {
		return name;
	}

	public void setName(@NonNull String name) {
		this.name = name;
	}

}
