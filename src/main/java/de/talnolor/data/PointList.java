/*
 * Wraps a list of geo points, storing and returning the given list itself.
 */
package de.talnolor.data;

import java.util.List;

public class PointList {

	private List<GeoPoint> points;

	public PointList(List<GeoPoint> points) {
		this.points = points;
	}

	public List<GeoPoint> getPoints() {
		return points;
	}
}
