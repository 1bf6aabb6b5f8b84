package de.talnolor.maps.overlays;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import de.talnolor.data.GeoPoint;
import de.talnolor.maps.gesture.MapProjection;
import de.talnolor.maps.overlay.LineStyle;
import de.talnolor.maps.view.MapView;

import java.util.List;

/**
 * A simple line.
 *
 */
public class PolylineOverlay extends Overlay {

	/**
	 * width of the line
	 */
	private float width;

	/**
	 * width of the line's border line
	 */
	private float borderWidth;

	/**
	 * color of the line
	 */
	private int color;

	/**
	 * color of the line's border line
	 */
	private int borderColor;

	/**
	 * list of points to draw the polyline
	 *
	 */
	private List<GeoPoint> points;

	/**
	 * paint instances for polyline and border
	 */
	private Paint linePaint;
	private Paint outlinePaint;
	private Paint clearPaint;

	/**
	 * The current context
	 */
	private Context context;

	/** Initializes an instance of a polyline overlay.
	 *
	 * @param width width of the line
	 *
	 * @param color color of the line
	 */
	public PolylineOverlay(Context context, List<GeoPoint> aPoints, float width, int color) {
		// A border width of 0 means no outline paint is created, and only the line is drawn.
		this(context, aPoints, width, color, 0, Color.BLACK);
	}

	/** Initializes an instance of a polyline overlay.
	 *
	 * @param width width of the line
	 *
	 * @param color color of the line
	 *
	 * @param borderWidth width of the lines' border
	 *
	 * @param borderColor color of the line's border
	 */
	public PolylineOverlay(Context context, List<GeoPoint> aPoints, float width,
			int color, float borderWidth, int borderColor) {
		this.context = context;

		// save polyline values
		this.points = aPoints;
		this.width = width;
		this.color = color;

		// save line's border values
		this.borderWidth = borderWidth;
		this.borderColor = borderColor;

		initPaints();
	}

	/**
	 * Initializes the paints of the line and its border.
	 */
	private void initPaints() {
		// create paint object for line
		linePaint = new Paint();
		linePaint.setAntiAlias(false);
		linePaint.setColor(color);
		linePaint.setStrokeWidth(width);
		linePaint.setStyle(Paint.Style.STROKE);

		// create paint object that clears the pixels under the line
		clearPaint = new Paint();
		clearPaint.setAntiAlias(false);
		// CLEAR makes every pixel under the stroke transparent, including anything drawn there
		// before. With the line width it cuts the centre out of the wider border stroke; for
		// example, width 6 with border 10 leaves 2 px rims on each side.
		clearPaint.setXfermode(new PorterDuffXfermode(
				PorterDuff.Mode.CLEAR));
		clearPaint.setStrokeWidth(width);
		clearPaint.setStyle(Paint.Style.STROKE);

		// create paint object for border line
		if (borderWidth > 0) {
			outlinePaint = new Paint();
			outlinePaint.setAntiAlias(false);
			outlinePaint.setColor(borderColor);
			outlinePaint.setStrokeWidth(borderWidth);
			outlinePaint.setStyle(Paint.Style.STROKE);
		}
	}

	/**
	 * Sets the width of the line and updates the paints.
	 *
	 * @param width width in pixels
	 */
	public void setWidth(float width) {
		// save new value
		this.width = width;

		// update paints
		initPaints();
	}

	/**
	 * Sets the border width of the line and updates the paints.
	 *
	 * @param borderWidth width in pixels
	 */
	public void setBorderWidth(float borderWidth) {
		// initPaints() builds a new line paint, so any dash style is lost; call setDashStyle()
		// again after this or setWidth().
		this.borderWidth = borderWidth;

		// update paints
		initPaints();
	}

    /**
     * Sets the style of the line and updates the paints.
     *
     * @param lineStyle line style
     */
    public void setDashStyle(LineStyle lineStyle) {
        LineStyle style;
        // A null style is treated as SOLID.
        if (lineStyle == null) {
            style = LineStyle.SOLID;
        } else {
            style = lineStyle;
        }

        switch (style) {
            case DOTTED:
                // A 0.1 px dash with round caps draws a dot as wide as the line, with gaps of
                // twice the width; for example, width 4 gives dots about 8 px apart.
                linePaint.setPathEffect(new DashPathEffect(new float[] { 0.1f, width*2.0f }, 1));
                linePaint.setStrokeCap(Paint.Cap.ROUND);
                break;
            case DASHED:
                // Square caps extend each dash by half the width at both ends; for example, width
                // 4 gives 8 px dashes and 8 px gaps.
                linePaint.setPathEffect(new DashPathEffect(new float[] { width*1.0f, width*3.0f }, 1));
                linePaint.setStrokeCap(Paint.Cap.SQUARE);
                break;
            case SOLID:
                linePaint.setPathEffect(null);
                linePaint.setStrokeCap(Paint.Cap.BUTT);
                break;
        }
    }

	// --- implementation of the Overlay class ---

	@Override
	protected void draw(Canvas canvas, MapView mapView, boolean shadow) {
		// we don't need to draw a shadow
		if (shadow) {
			return;
		}

		// if the polyline contains only one point we don't need to draw anthing
		// because it is either empty or a single point which has no direction
		if (points.size() < 2) return;

		// get map projection
		MapProjection p = mapView.getProjection();

		// create path with appropriate start point
		Path linePath = new Path();
		Point lastPoint = p.toPixels(points.get(0), null);
		// Every vertex is shifted up and left by half the line width; for example, width 6 moves
		// each point by 3 px on both axes.
		linePath.moveTo(lastPoint.x - width/2, lastPoint.y - width/2);

		// create path for the polyline
		for (int i = 1; i < points.size(); i++) {
			Point currPoint = p.toPixels(points.get(i), null);
			linePath.lineTo(currPoint.x - width/2, currPoint.y - width/2);
		}

        // draw polyline border
		if (outlinePaint != null) {
			canvas.drawPath(linePath, outlinePaint);
			// Order matters: border, then clear, then line, so the line fills the hole cut into
			// the border.
			canvas.drawPath(linePath, clearPaint);
		}

		// draw polyline path
		canvas.drawPath(linePath, linePaint);
	}

}
