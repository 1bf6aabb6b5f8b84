package de.talnolor.maps.overlays;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.GeoPoint;
import de.talnolor.maps.overlays.MarkerLayer;
import de.talnolor.maps.view.MapView;

/**
 * InfoWindow is an class to display a marker as a bitmap with optional additional info box
 */
public class InfoWindow extends Overlay {


	// --- members ---

	/**
	 * the geographic position where to display the marker
	 */
	protected GeoPoint position;

	/**
	 * defines the point of the bitmap which is placed at the geographic position. Valid values are between
	 * 0,0 (left,top corner) and 1,1 (right,bottom corner), 0.5,0.5 is the center of the bitmap
	 */
	protected float anchorX = 0.5f, anchorY = 0.5f;

	/**
	 * the text to display additional info in the info box
	 */
	private String text;

	/**
	 * the marker bitmap
	 */
	private Bitmap bitmap;

	/**
	 * specifies the style of the info box
	 */
	private int style;

	/**
	 * the paint objects to draw the bitmap and the bubble background
	 */
	protected Paint bitmapPaint;
	protected Paint bubblePaint;

	/**
	 * the paint object to draw the bubble border
	 */
	private Paint borderPaint;

	/**
	 * the paint object to draw the text
	 */
	private Paint textPaint;

	/**
	 * base padding to keep text from the bubble background edges and to draw text alignment
	 */
	private float padding;

	/**
	 * a scaled touch slop value to use increased taping area around the bitmap
	 */
	private int touchSlop;

	/**
	 * the size measures of the info box to draw the bubble with correct size between the line segments
	 */
	private float textBoxWidth, textBoxHeight;

	/**
	 * the path of the bubble
	 */
	private Path bubblePath;

	/**
	 * the size measures of the bubble path
	 */
	private RectF bubbleBounds;

	/**
	 * font metrics of the text paint
	 */
	private Paint.FontMetrics fm;

	/**
	 * the current selection state of the infowindow
	 */
	private boolean selected = false;

	/**
	 * rotation of the marker bitmap in degrees, used by subclasses
	 */
	protected float rotation;
	/**
	 * the current context
	 */
	private Context context;

	// --- constructors ---

	/**
	 * Creates an InfoWindow at the specified position.
	 */
	public InfoWindow(Context c, de.talnolor.data.GeoPoint position, String text, Bitmap b) {
		this(c, position, text, b, 0);
	}

	/**
	 * Creates an InfoWindow at the specified position.
	 */
	private InfoWindow(Context c, de.talnolor.data.GeoPoint position, String text, Bitmap b, int style) {
		this.context = c;
		this.position = position;
		this.text = text;
		bitmap = b;
		this.style = style;
		// initPaints() must run first because initBubblePath() reads textBoxWidth and
		// textBoxHeight, which initPaints() computes.
		initPaints();
		initBubblePath();
	}

	/**
	 * Inits the paint objects to draw a bitmap, bubble background, bubble border and the info text.
	 */
	private void initPaints() {
		// get scaled touch slop
		ViewConfiguration vc = ViewConfiguration.get(context);
		touchSlop = vc.getScaledTouchSlop();

		// get base padding
		padding = context.getResources().getDimension(R.dimen.haf_map_infowindow_padding);

		// marker bitmap
		bitmapPaint = new Paint();
		bitmapPaint.setAntiAlias(true);

		// text paint
		textPaint = new Paint();
		textPaint.setTextSize(context.getResources().getDimension(R.dimen.haf_map_infowindow_textsize));
		textPaint.setColor(0xff000000);

		// compute text size dependent values
		if (text != null) {
			// The box is the text's tight bounds plus padding on each side; for example, 80 x 20
			// px text with 8 px padding gives a 96 x 36 box. With null text both stay 0.
			Rect bounds = new Rect();
			textPaint.getTextBounds(text, 0, text.length(), bounds);
			textBoxWidth = bounds.right - bounds.left + 2 * padding;
			textBoxHeight = bounds.bottom - bounds.top + 2 * padding;
		}

		// font metrics
		fm = new Paint.FontMetrics();
		textPaint.getFontMetrics(fm);

		// bubble background
		bubblePaint = new Paint();
		bubblePaint.setColor(0xffffffff);
		bubblePaint.setStyle(Paint.Style.FILL);

		// bubble border
		borderPaint = new Paint();
		borderPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.haf_map_infowindow_border_width));
		borderPaint.setColor(0xff000000);
		borderPaint.setStyle(Paint.Style.STROKE);
	}

	/**
	 * Initializes the bubble path with the correct width and height.
	 */
	private void initBubblePath() {
		// Path coordinates are relative to the marker position. The integer division yields, for a
		// 42 px high, 40 px wide bitmap, a tip at y = -21 and a base from x = -10 to 10 at y = -30
		// (42 / 4 * 3 = 30), with the box above that line. With null text the path stays empty.
		bubblePath = new Path();

		// draw bubble path (rectangle with triangle at the bottom under the bitmap center) only if text is available
		if (text != null) {
			// set start point in the center of the bitmap
			bubblePath.moveTo(0, -bitmap.getHeight() / 2);

			// draw top-left center bitmap
			bubblePath.lineTo(-bitmap.getWidth() / 4, -bitmap.getHeight() / 4 * 3);

			// draw left bottom info box
			bubblePath.lineTo(-textBoxWidth / 2, -bitmap.getHeight() / 4 * 3);

			// draw left edge of the info box
			bubblePath.lineTo(-textBoxWidth / 2, -(bitmap.getHeight() / 4 * 3) - textBoxHeight);

			// draw top edge of the info box
			bubblePath.lineTo(textBoxWidth / 2, -(bitmap.getHeight() / 4 * 3) - textBoxHeight);

			// draw right edge of the info box
			bubblePath.lineTo(textBoxWidth / 2, -(bitmap.getHeight() / 4 * 3));

			// draw right bottom info box
			bubblePath.lineTo(bitmap.getWidth() / 4, -(bitmap.getHeight() / 4 * 3));

			// close bubble path
			bubblePath.close();

			// store size measures of the bubble path to reduce computation
			bubbleBounds = new RectF();
			// Computed once here and left null when there is no text; onSingleTap checks for that
			// null.
			bubblePath.computeBounds(bubbleBounds, true);
		}
	}

	// --- public methods ---

	/**
	 * Returns the geographic position of the InfoWindow.
	 *
	 * @return the position
	 */
	public GeoPoint getPosition() {
		return position;
	}

	/**
	 * Returns the text, if one is set.
	 *
	 * @return the text or null
	 */
	public String getText() {
		return text;
	}

	public void setPosition(GeoPoint position) {
		this.position = position;
	}

	/**
	 * Sets the anchor point of the bitmap. The point which will be at the specified location. Valid values are between
	 * 0,0 (left,top corner) and 1,1 (right,bottom corner), 0.5,0.5 is the center of the bitmap
	 *
	 * @param anchorX
	 *            x-coordinate
	 * @param anchorY
	 *            y-coordinate
	 */
	public void setAnchor(float anchorX, float anchorY) {
		// Each axis is checked on its own; a value outside 0..1 is ignored and the previous anchor
		// kept.
		if (anchorX >= 0 && anchorX <= 1)
			this.anchorX = anchorX;
		if (anchorY >= 0 && anchorY <= 1)
			this.anchorY = anchorY;
	}

	// --- implementation of the Overlay class ---

	@Override
	protected void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (shadow) {
			return;
		}

		// get pixel location of the gps position
		Point pt = mapView.getProjection().toPixels(position, null);

		// prepare draw marker position with anchor offset
		float offsetx = pt.x - (anchorX * bitmap.getWidth());
		// For example, anchor 0.5,1 with a 40 x 40 bitmap at pixel 100,200 puts the top-left
		// corner at 80,160, so the bottom centre sits on the position.
		float offsety = pt.y - (anchorY * bitmap.getHeight());

		// counter the current rotation of the map
		Matrix m = new Matrix();
		m.postTranslate(offsetx, offsety);
		// The rotation pivots on the position pixel, so the anchor point stays fixed while the map
		// rotation is undone and the marker stays upright on screen.
		m.postRotate(-mapView.getMapTransform().getRotation(), pt.x, pt.y);

		// draw bitmap
		canvas.drawBitmap(bitmap, m, bitmapPaint);

		// if applicable, draw text accompanied by a bubble with border
		if (text != null && selected) {
			// counter the rotation of the map so the text box stays upright
			canvas.save();
			// Uses the same pivot as the marker, so the bubble stays upright above it. The text
			// baseline sits padding above the bubble's lower edge.
			canvas.rotate(-mapView.getMapTransform().getRotation(), pt.x, pt.y);

			// draw bubble path background
			bubblePath.offset(pt.x, pt.y);
			canvas.drawPath(bubblePath, bubblePaint);

			// draw bubble path border
			canvas.drawPath(bubblePath, borderPaint);
			// The shared path is shifted back right after drawing so it holds relative coordinates
			// again for the next draw and for onSingleTap.
			bubblePath.offset(-pt.x, -pt.y);

			// draw text
			canvas.drawText(text, pt.x - (textBoxWidth / 2) + padding, pt.y - (bitmap.getHeight() / 4 * 3) - padding,
					textPaint);

			// restore to unrotated canvas (standard canvas) 
			canvas.restore();
		}
	}

	@Override
	public boolean onSingleTap(MotionEvent e, MapView mapView) {
		if (e.getPointerCount() == 1) {
			// get pixel location of the gps position
			Point pt = mapView.getProjection().toPixels(position, null);
			PointF eventPoint = new PointF(e.getX(), e.getY());

			// check for a tap on the bitmap
			RectF r = new RectF(pt.x - bitmap.getWidth() / 2 - touchSlop, pt.y - bitmap.getHeight() / 2 - touchSlop, pt.x
					+ bitmap.getWidth() / 2 + touchSlop, pt.y + bitmap.getHeight() / 2 + touchSlop);
			// The hit area is centred on the position whatever the anchor, enlarged by touchSlop
			// on every side. A hit on the bitmap returns true. A hit on the bubble only calls
			// onInfoWindowTapped and still returns false.
			if (r.contains(eventPoint.x, eventPoint.y)) {
				return true;
			}
			if (selected && bubbleBounds != null) {
				// check for a tap on the bubble only if the window is selected
				bubbleBounds.offset(pt.x, pt.y);
				// The cached bounds are shifted temporarily like the path in draw. The event
				// coordinates are truncated to whole pixels.
				if (bubbleBounds.contains((int) eventPoint.x, (int) eventPoint.y)) {
					// notify the map view that the bubble was tapped
					mapView.onInfoWindowTapped(this);
				}
				bubbleBounds.offset(-pt.x, -pt.y);
			}
		}
		return false;
	}

	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setLayer(MarkerLayer layer) {
		// no-op, overridden by subclasses that draw a layer
	}

	/**
	 * The marker's layer is its drawing order among the overlays.
	 */
	public void setLayer(int layer) {
		setZIndex(layer);
	}

	public void setBitmap(Bitmap bitmap) {
		// The bubble path and its bounds are not rebuilt here and keep the size of the bitmap
		// passed to the constructor.
		this.bitmap = bitmap;
	}

	public void setSelectedBitmap(Bitmap bitmap) {
		// no-op, overridden by subclasses that draw a second bitmap
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

}
