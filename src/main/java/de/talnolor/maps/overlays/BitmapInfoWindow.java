package de.talnolor.maps.overlays;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;

import de.talnolor.data.GeoPoint;
import de.talnolor.maps.overlays.MarkerLayer;
import de.talnolor.maps.view.MapView;

/**
 * An InfoWindow that draws an additional bitmap and an optional layer beneath its marker.
 */
public class BitmapInfoWindow extends InfoWindow {

	private MarkerLayer layer;

	/**
	 * The additional bitmap drawn beneath the marker.
	 */
	private Bitmap selectedBitmap;

	// --- constructors ---

	/**
	 * Creates an InfoWindow at the specified position.
	 * @param context
	 *            the context
	 * @param position
	 *            of the bitmap
	 * @param text
	 *            to display
	 * @param bitmap
	 *            the marker bitmap
	 * @param selectedBitmap
	 *            the additional bitmap
	 */
	public BitmapInfoWindow(Context context, GeoPoint position, String text, Bitmap bitmap,
			Bitmap selectedBitmap) {
		super(context, position, text, bitmap);
		this.selectedBitmap = selectedBitmap;
	}

	/**
	 * Draws the additional bitmap and the layer, then the marker itself.
	 */
	@Override
	protected void draw(Canvas canvas, MapView mapView, boolean shadow) {
		// This part also runs in the shadow pass; only super.draw() returns early for shadow. It
		// is drawn before super.draw() so the marker and bubble end up on top. With no additional
		// bitmap the layer is skipped too.
		if (null != selectedBitmap) {

			// get pixel location of the gps position
			Point pt = mapView.getProjection().toPixels(position, null);

			// prepare draw marker bitmap position with anchor offset
			float offsetx = pt.x - (anchorX * selectedBitmap.getWidth());
			float offsety = pt.y - (anchorY * selectedBitmap.getHeight());

			// apply the marker's own rotation
			Matrix m = new Matrix();
			m.postTranslate(offsetx, offsety);
			// Unlike the marker, this bitmap is turned by the overlay's own rotation rather than
			// by the inverse of the map rotation.
			m.postRotate(rotation, pt.x, pt.y);

			// draw bitmap
			canvas.drawBitmap(selectedBitmap, m, bitmapPaint);
			
			// draw the layer if attached
			MarkerLayer layer = this.layer;
			// The field is read once into a local so the null check and the call see the same
			// layer even if setLayer() runs in between.
			if (null != layer) {
				layer.draw(canvas, pt);
			}
		}
		super.draw(canvas, mapView, shadow);
	}

	@Override
	public void setLayer(MarkerLayer layer) {
		this.layer = layer;
	}

	@Override
	public void setSelectedBitmap(Bitmap bitmap) {
		selectedBitmap = bitmap;
	}
}
