/*
 * Holds two lists as a mutable bean: one of direction entries and one of journey stops.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

public class HCIHimMatchAffectedRoute {

	/**
	 * Both lists carry the same extension tag and start empty, so their getters return a list
	 * rather than null unless a setter stores null.
	 */
	@Expose
	@Extension("JAVA.API.3")
	private java.util.List<HCIHimMatchAffectedRouteDirection> dirL = new java.util.ArrayList<>();
	@Expose
	@Extension("JAVA.API.3")
	private java.util.List<HCIJourneyStop> passL = new java.util.ArrayList<>();

	public java.util.List<HCIHimMatchAffectedRouteDirection> getDirL() {
		return dirL;
	}

	public void setDirL(java.util.List<HCIHimMatchAffectedRouteDirection> dirL) {
		this.dirL = dirL;
	}

	public java.util.List<HCIJourneyStop> getPassL() {
		return passL;
	}

	public void setPassL(java.util.List<HCIJourneyStop> passL) {
		this.passL = passL;
	}

}
