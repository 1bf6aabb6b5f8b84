/*
 * Draws the device position as a blue dot with an accuracy circle. start registers a CachePolicy
 * wrapping a LocationCallback with the location service, and that callback fills the
 * package-visible location field, runs pendingAction and invalidates mapView. stop unregisters the
 * request and drops the fix. start, stop and draw are synchronized on the overlay.
 */
package de.talnolor.maps.overlays;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;

import de.talnolor.data.GeoPoint;
import de.talnolor.location2.LocationService;
import de.talnolor.location2.LocationServiceFactory;
import de.talnolor.cache.policy.CachePolicy;
import de.talnolor.maps.gesture.MapProjection;
import de.talnolor.maps.view.MapView;

/**
 * An overlay to display the current device location and accuracy.
 */
public class LocationOverlay extends Overlay {
	private boolean enabled;
	private final Paint paint;
	Location location;
	private final CachePolicy locationRequest;
	protected final MapView mapView;
	private final LocationService locationProvider;
	Runnable pendingAction;

	public LocationOverlay(Context context, MapView mapView) {
		pendingAction = null;
		location = null;
		paint = new Paint();
		if (mapView == null)
			throw new IllegalArgumentException("mapView can not be null");
		this.mapView = mapView;
		locationProvider = LocationServiceFactory.getService(context);
		locationRequest = new CachePolicy(new LocationCallback(this)).setTimeout(30000);
	}

	/**
	 * Clearing location means nothing is drawn after a later start until a new fix arrives.
	 */
	public synchronized void stop() {
		locationProvider.removeLocationTracker(locationRequest);
		enabled = false;
		location = null;
	}

	@Override
	public synchronized void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (shadow)
			return;
		// Drawing needs both the enabled flag and at least one received fix.
		if (isEnabled() && location != null)
			drawLocation(canvas, mapView, location, getGeoPosition());
	}

	/**
	 * The accuracy circle is drawn only when its radius exceeds 10 px. For example, an accuracy
	 * that projects to 40 px gives a translucent fill plus an outline at radius 40, then a solid
	 * dot of radius 10.
	 */
	private void drawLocation(Canvas canvas, MapView mapView, Location location, GeoPoint geoPoint) {
		MapProjection mapProjection = mapView.getProjection();
		float pixelDistance = mapProjection.metersToPixels(location.getAccuracy());
		Point point = mapProjection.toPixels(geoPoint, null);
		paint.setAntiAlias(true);
		paint.setColor(Color.BLUE);
		if (pixelDistance > 10f) {
			paint.setAlpha(50);
			canvas.drawCircle(point.x, point.y, pixelDistance, paint);
			paint.setAlpha(128);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawCircle(point.x, point.y, pixelDistance, paint);
			// The paint is shared across draws, so the style goes back to FILL for the dot and for
			// the next call.
			paint.setStyle(Paint.Style.FILL);
		}
		paint.setAlpha(255);
		canvas.drawCircle(point.x, point.y, 10f, paint);
	}

	/**
	 * Always returns true.
	 */
	public synchronized boolean start() {
		enabled = true;
		locationProvider.addLocationTracker(locationRequest);
		return true;
	}

	/**
	 * Returns null until the first fix arrives, and again after stop.
	 */
	public GeoPoint getGeoPosition() {
		if (location == null)
			return null;
		return new GeoPoint(location.getLatitude(), location.getLongitude());
	}

	public boolean isEnabled() {
		return enabled;
	}
}
