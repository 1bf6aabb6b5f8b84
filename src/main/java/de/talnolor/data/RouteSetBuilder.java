/*
 * Collects routes, title, subtitle and labels for a RouteSet. Each setter returns this so calls
 * chain, and build hands the collected collections to a new RouteSet.
 */
package de.talnolor.data;

import android.text.TextUtils;
import android.util.Pair;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class RouteSetBuilder {

	Map<Vector<GeoPoint>, Integer> indexByRoute = new HashMap<Vector<GeoPoint>, Integer>();
	String title;
	String subtitle;
	Vector<Pair<String, String>> labels = new Vector<>();

	/**
	 * Copies the list into a vector key with a null index; adding an equal route again replaces
	 * its earlier index. A null list is ignored.
	 */
	public RouteSetBuilder addRoute(List<GeoPoint> r) {
		if (r != null) {
			indexByRoute.put(new Vector<GeoPoint>(r), null);
		}
		return this;
	}

	/**
	 * Like addRoute, but stores the given index, which may itself be null.
	 */
	public RouteSetBuilder addRouteWithIndex(List<GeoPoint> r, Integer index) {
		if (r != null) {
			if (indexByRoute == null) {
				indexByRoute = new HashMap<Vector<GeoPoint>, Integer>();
			}
			indexByRoute.put(new Vector<>(r), index);
		}
		return this;
	}

	public RouteSetBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	public RouteSetBuilder setSubtitle(String subtitle) {
		this.subtitle = subtitle;
		return this;
	}

	/**
	 * A pair is kept only when both key and value are non-null and non-empty; e.g. addLabel("a",
	 * "") adds nothing.
	 */
	public RouteSetBuilder addLabel(String key, String value) {
		if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
			labels.add(new Pair<>(key, value));
		}
		return this;
	}

	/**
	 * The built set shares this builder's collections, so adding routes or labels after build also
	 * changes sets built earlier.
	 */
	public RouteSet build() {
		return new RouteSet(this);
	}
}
