/*
 * Holds a matched point, a distance and an optional polyline group as a mutable bean.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

public class HCIGraphMatch {

	@Expose
	private HCIPolylineGroup affPolyGrp;
	@Expose
	private HCICoord matchPt;
	@Expose
	private Integer dist;

	@Nullable
	public HCIPolylineGroup getAffPolyGrp() {
		return affPolyGrp;
	}

	public void setAffPolyGrp(HCIPolylineGroup affPolyGrp) {
		this.affPolyGrp = affPolyGrp;
	}

	public HCICoord getMatchPt() {
		return matchPt;
	}

	public void setMatchPt(@NonNull HCICoord matchPt) {
		this.matchPt = matchPt;
	}

	public Integer getDist() {
		return dist;
	}

	public void setDist(@NonNull Integer dist) {
		this.dist = dist;
	}

}
