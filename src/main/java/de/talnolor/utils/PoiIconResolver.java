/*
 * Maps a POI icon key to a drawable from the haf_poi_icons array. Missing, unparsable or
 * out-of-range keys fall back to a default icon.
 */
package de.talnolor.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import de.talnolor.common.R;

import java.util.Locale;

/**
 * Returns the POI icon according to the haf_poi_icons for the passed icon key.
 */
public class PoiIconResolver {

	private final int iconIndex;

	private final Context context;

	public PoiIconResolver(Context context, String iconIndex) {
		this.context = context;
		this.iconIndex = parseIconIndex(iconIndex);
	}

	/**
	 * Strips a "poi" or "p" prefix in any case and turns the remaining one-based number into a
	 * zero-based index. For example, "POI3" gives 2 and "p12" gives 11; null or non-numeric input
	 * gives -1.
	 */
	private int parseIconIndex(String iconIndex) {
		if (iconIndex == null) {
			return -1;
		}

		if (iconIndex.toLowerCase(Locale.ROOT).startsWith("poi")) {
			iconIndex = iconIndex.substring(3);
		}
		else if (iconIndex.toLowerCase(Locale.ROOT).startsWith("p")) {
			iconIndex = iconIndex.substring(1);
		}
		try {
			return Integer.parseInt(iconIndex) - 1;
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	public int getIconResource() {
		TypedArray poiIcons = context.getResources().obtainTypedArray(de.talnolor.android.sbahnberlin.R.array.haf_poi_icons);

		int result = de.talnolor.android.sbahnberlin.R.drawable.haf_poi_default;
		if (iconIndex >= 0 && iconIndex < poiIcons.length()) {
			result = poiIcons.getResourceId(iconIndex, de.talnolor.android.sbahnberlin.R.drawable.haf_poi_default);
		}
		// The typed array has to be recycled after use, so the resource id is read before this
		// call.
		poiIcons.recycle();

		return result;
	}

	public Drawable getIcon() {
		return ContextCompat.getDrawable(context, getIconResource());
	}

}
