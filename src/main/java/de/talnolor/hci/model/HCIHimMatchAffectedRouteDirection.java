/*
 * Wraps a single optional flag string, which stays null until setFlag is called.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

public class HCIHimMatchAffectedRouteDirection {

	@Expose
	@Extension("JAVA.API.3")
	private String flag;

	@Nullable
	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

}
