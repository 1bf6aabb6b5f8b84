/*
 * Maps each route, a vector of points, to an optional index, and carries a title, subtitle and
 * labels. It is built from a RouteSetBuilder through a package-private constructor. Routes are map
 * keys, so equal point sequences collapse into one and route order follows the map's iteration.
 */
package de.talnolor.data;

import android.support.annotation.NonNull;
import android.util.Pair;

import java.util.Map;
import java.util.Vector;

public final class RouteSet {

	@NonNull
	private final Map<Vector<GeoPoint>, Integer> indexByRoute;
	private final String title, subtitle;
	private final Vector<Pair<String, String>> labels;

	/**
	 * Takes the builder's map and label vector by reference rather than copying them, so later
	 * builder calls also change this set.
	 */
	RouteSet(RouteSetBuilder builder) {
		indexByRoute = builder.indexByRoute;
		title = builder.title;
		subtitle = builder.subtitle;
		labels = builder.labels;
	}

	/**
	 * Returns a new vector of the map keys; its order is the map's iteration order.
	 */
	public Vector<Vector<GeoPoint>> getRoutes() {
		return new Vector<>(indexByRoute.keySet());
	}

	/**
	 * Null when the route is null, unknown, or was added without an index; lookup uses vector
	 * equality, so any equal point sequence matches.
	 */
	public Integer getIndex(Vector<GeoPoint> route) {
		if (route != null) {
			return indexByRoute.get(route);
		} else {
			return null;
		}
	}

	/**
	 * Concatenates the points of all routes in getRoutes order; points shared by routes appear
	 * once per route.
	 */
	public Vector<GeoPoint> getAllPoints() {
		Vector<GeoPoint> allPoints = new Vector<>();
		if (indexByRoute != null) {
			for (Vector<GeoPoint> r : this.getRoutes()) {
				allPoints.addAll(r);
			}
		}
		return allPoints;
	}

}
