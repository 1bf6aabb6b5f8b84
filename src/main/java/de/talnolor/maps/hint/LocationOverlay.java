/*
 * Map layer that shows one marker for a single location, with an icon chosen by its marker type.
 */
package de.talnolor.maps.hint;

import android.content.Context;
import android.graphics.Bitmap;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Location2;
import de.talnolor.maps.MapEventListener;
import de.talnolor.maps.MapMarker;
import de.talnolor.maps.MarkerType;
import de.talnolor.utils.BitmapUtils;
import de.talnolor.utils.LocationDrawableProvider;

import java.util.Vector;

public class LocationOverlay extends AbstractMapLayer {

	private Location2 location;
	private MarkerType locationType;

	LocationOverlay(Context context, Location2 location, MarkerType type, MapEventListener callback) {
		super(context, callback);

		this.location = location;
		this.locationType = type;
	}

	@Override
	protected void loadItems() {
		// Each load replaces both collections, leaving exactly one marker and no layers.
		layers = new Vector<>();
		items = new Vector<>();

		items.add(new MapMarker(location, createLocationIcon(), locationType));
	}

	/**
	 * Start and destination use fixed drawables; any other type renders the location's own bitmap
	 * and scales it to the marker diameter.
	 */
	private Bitmap createLocationIcon() {
		switch (locationType) {
		case START:
			return BitmapUtils.getScaledBitmap(context, R.drawable.haf_location_start, markerDiameter);
		case DESTINATION:
			return BitmapUtils.getScaledBitmap(context, R.drawable.haf_location_target, markerDiameter);
		default:
			return BitmapUtils
					.scaleBitmap(context, new LocationDrawableProvider(context, location).getLocationBitmap(15.5F),
							markerDiameter);
		}
	}

}
