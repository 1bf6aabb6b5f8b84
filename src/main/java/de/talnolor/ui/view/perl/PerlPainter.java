/*
 * Draws a vertical line and a stop marker for the owning view, which forwards its styles, colors,
 * progress range and size here. Drawing has three steps: the upper line, then the lower line, then
 * the marker. Both lines are positioned from the anchor's offset, or from the fixed center gap.
 * The Y where the line switches to the replacement color is computed lazily from the progress
 * values. It is then installed as a hard-edged gradient on every cached paint. Each setter that
 * affects that position sets gradientY back to -1, so the next draw recomputes it. Sizes and
 * config flags are read once, at construction.
 */
package de.talnolor.ui.view.perl;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import de.talnolor.app.MainConfig;
import de.talnolor.app.ColorMode;
import de.talnolor.android.sbahnberlin.R.color;
import de.talnolor.common.R.dimen;

/**
 * Draws the line and the stop marker of a {@link PerlView} to the given canvas.
 * The PerlView holds a PerlPainter instance and forwards method calls and view events to it.
 * <p>
 * Pay attention to call {@link #resetCache()} whenever an attribute affecting the gradient changes.
 */
@SuppressWarnings("ConstantConditions")
public class PerlPainter {

	private final Context context;
	@NonNull
	private StopAnchor anchor;

	/**
	 * Progress range: values at or below minProgress put the color switch at the top, and values
	 * at or above maxProgress put it at the bottom. centerProgress maps to the marker position,
	 * and a negative value disables that split.
	 */
	private int minProgress = 0;
	private int maxProgress = 100;
	private int centerProgress = 50;
	private int progress = 0;

	/**
	 * The cached width of the view
	 */
	private int viewWidth;

	/**
	 * The cached height of the view
	 */
	private int viewHeight;

	/**
	 * Cached paints by color
	 */
	private SparseArray<Paint> paintCache;


	private LineStyle upperStyle;
	private LineStyle lowerStyle;
	private MarkerStyle markerStyle;

	/**
	 * In single-color mode these hold defaultColor whatever is requested, so setDefaultColors must
	 * run before the color setters.
	 */
	private int upperColor;
	private int lowerColor;
	private int markerColor;

	/**
	 * The Y position in the view where the gradient changes the color, -1 if not computed yet
	 */
	private int gradientY = -1;
	/**
	 * Reused for every rectangle fill, so drawing allocates no Rect.
	 */
	private final Rect clipRect;

	/**
	 * Horizontal center, around which the lines, dots and markers are all drawn.
	 */
	private int centerX;

	/**
	 * The vertical center of the view
	 */
	private int centerY;

	private int defaultColor;

	private int replacementColor;

	private int lineWidth;

	private int halfLineWidth;

	private int majorStopSize;

	private int majorStopRadius;

	private int minorStopSize;

	private int minorStopRadius;

	private int walkDotRadius;

	private int walkDotSpacing;

	/**
	 * Distance between the centers of consecutive walk dots, one dot diameter plus the spacing.
	 */
	private int walkDotPeriod;

	private int disruptedGapHalf;

	private final boolean singleColorMode;

	private boolean showStopoverCircles;
	private boolean fillStopoverCircles;
	private final boolean walkDotted;
	private final boolean reverseColoring;

	PerlPainter(Context context, @NonNull StopAnchor anchor) {
		// initialize default values
		this.upperStyle = LineStyle.NONE;
		this.lowerStyle = LineStyle.NONE;
		this.markerStyle = MarkerStyle.NONE;

		this.clipRect = new Rect();
		this.paintCache = new SparseArray<>();
		this.context = context;
		this.anchor = anchor;
		// application specific settings
		this.showStopoverCircles = MainConfig.getInstance2().getBoolean("PERL_STOPOVER_CIRCLES", true);
		this.fillStopoverCircles = MainConfig.getInstance2().getBoolean("PERL_FILL_STOPOVER_CIRCLES", true);
		this.walkDotted = MainConfig.getInstance2().getBoolean("PERL_WALK_DOTTED", true);
		this.reverseColoring = MainConfig.getInstance2().getBoolean("PERL_REVERSE_COLORING", false);
		this.singleColorMode = MainConfig.getInstance2().getPerlMode() == ColorMode.SINGLECOLOR;

		// Must run after the flags above, because the minor stop radius depends on them.
		loadDimensions();
	}

	/**
	 * Returns a paint object from the pool or creates a new one.
	 *
	 * @param color The color the returned paint should have
	 * @return The paint with the specified color
	 */
	private Paint paint(int color) {
		// Paints are keyed by color, so elements sharing a color share one Paint, including its
		// style and stroke width.
		Paint paint = paintCache.get(color);
		if (paint == null) {
			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setColor(color);
			// While the gradient position is unknown no shader is set; draw installs it on all
			// cached paints once gradientY is computed.
			if (hasCache()) {
				applyGradient(paint);
			}
			paintCache.put(color, paint);
		}
		return paint;
	}

	void setUpperStyle(LineStyle upperStyle) {
		this.upperStyle = resolveStyle(upperStyle);
	}

	void setLowerStyle(LineStyle lowerStyle) {
		this.lowerStyle = resolveStyle(lowerStyle);
	}

	private LineStyle resolveStyle(LineStyle upperStyle) {
		if (upperStyle != LineStyle.WALK_DEFAULT) {
			return upperStyle;
		} else {
			// WALK_DEFAULT is resolved here from PERL_WALK_DOTTED, so drawing only ever sees NONE,
			// SOLID or DOTTED.
			return walkDotted ? LineStyle.DOTTED : LineStyle.SOLID;
		}
	}

	void setMarkerStyle(MarkerStyle markerStyle) {
		// An unchanged style returns early, so the anchor offset is not recomputed needlessly.
		if (this.markerStyle == markerStyle) {
			return;
		}
		this.markerStyle = markerStyle;
		// The anchor uses half the marker size to keep the marker inside the view, so it must
		// learn the new size.
		anchor.setSize(getMarkerSize());
	}

	void setUpperColor(int upperColor) {
		this.upperColor = singleColorMode ? defaultColor : upperColor;
		resetCache();
	}

	void setLowerColor(int lowerColor) {
		this.lowerColor = singleColorMode ? defaultColor : lowerColor;
		resetCache();
	}

	void setMarkerColor(int markerColor) {
		this.markerColor = singleColorMode ? defaultColor : markerColor;
		resetCache();
	}

	/**
	 * call this if the height of this view was changed, or one of the attributes
	 */
	private void resetCache() {
		// Cached paints keep their old shader until the next draw replaces it.
		this.gradientY = -1;
	}

	private boolean hasCache() {
		return this.gradientY >= 0;
	}

	private void loadDimensions() {

		Resources res = context.getResources();
		lineWidth = res.getDimensionPixelSize(dimen.haf_perl_line_width);
		halfLineWidth = lineWidth / 2;
		minorStopSize = res.getDimensionPixelSize(dimen.haf_perl_minor_stop_size);
		minorStopRadius = minorStopSize / 2;
		// An outlined circle is stroked with width halfLineWidth centered on its radius, so the
		// radius shrinks to keep the outer edge at minorStopSize / 2. E.g. size 12 and line width
		// 4 give radius (12 - 2) / 2 = 5 and an outer edge of 5 + 1 = 6.
		if (showStopoverCircles && !fillStopoverCircles) {
			minorStopRadius = (minorStopSize - halfLineWidth) / 2;
		}

		majorStopSize = res.getDimensionPixelSize(dimen.haf_perl_major_stop_size);
		majorStopRadius = majorStopSize / 2;

		int walkDotSize = res.getDimensionPixelSize(dimen.haf_perl_walk_dot_size);
		walkDotRadius = walkDotSize / 2;
		walkDotSpacing = res.getDimensionPixelSize(dimen.haf_perl_walk_dot_distance);
		walkDotPeriod = walkDotSpacing + walkDotSize;
		// This runs while markerStyle is still NONE, so the reported size is 0 and
		// disruptedGapHalf, loaded below, is not yet needed.
		anchor.setSize(getMarkerSize());

		int disruptedGap = res.getDimensionPixelSize(dimen.haf_perl_line_disrupted_gap);
		disruptedGapHalf = disruptedGap / 2;
	}


	/**
	 * Sets a new stop anchor.
	 *
	 * @param anchor
	 * 		the anchor to use
	 */
	void setAnchor(@NonNull StopAnchor anchor) {
		this.anchor = anchor;
		// A new anchor starts with halfSize 0, so the current marker size is pushed to it.
		this.anchor.setSize(getMarkerSize());
	}

	void setDefaultColors(int defaultColor, int replacementColor) {
		this.defaultColor = defaultColor;
		this.replacementColor = replacementColor;
		resetCache();
	}

	/**
	 * When the size has changed, this method must be called
	 *
	 * @param width
	 * 		The new width of the view
	 * @param height
	 * 		The new height of the view
	 */
	protected void setSize(int width, int height) {
		// Unchanged sizes return early, so repeated measure passes keep the cached gradient.
		if (width == viewWidth && height == viewHeight) {
			return;
		}
		viewWidth = width;
		viewHeight = height;
		centerX = viewWidth / 2;
		centerY = viewHeight / 2;
		// The anchor offset depends on the measured height, so it is recalculated for the new
		// size.
		anchor.updateOffset();
		resetCache();
	}

	void setMinProgress(int minProgress) {
		this.minProgress = minProgress;
		resetCache();
	}

	void setMaxProgress(int maxProgress) {
		this.maxProgress = maxProgress;
		resetCache();
	}

	void setCenterProgress(int centerProgress) {
		this.centerProgress = centerProgress;
		resetCache();
	}

	int getSuggestedHeight() {
		int markerHeight = showStopoverCircles ? minorStopSize : lineWidth * 2;
		return Math.max(majorStopSize, markerHeight);
	}

	int getSuggestedWidth() {
		// Without circles the small marker is a square right of the line, reaching centerX +
		// halfLineWidth + lineWidth, so three line widths centered on the line leave room for it.
		int markerWidth = showStopoverCircles ? minorStopSize : lineWidth * 3;
		return Math.max(majorStopSize * 2, markerWidth);
	}

	/**
	 * to keep the dotted pattern even while scrolling, this method gets notified while scrolling ;-)
	 */
	private int lastTop;

	boolean updateTop(int top) {
		// Returns whether the top changed, so the view invalidates only when the dot phase
		// actually moves.
		if (top == lastTop) {
			return false;
		}
		lastTop = top;
		return true;
	}

	protected void setProgress(int progress) {
		this.progress = progress;
		resetCache();
	}

	protected void draw(Canvas canvas) {
		// Before the first measure there is nothing to draw and no height to map the progress
		// onto.
		if (viewWidth == 0 || viewHeight == 0) {
			return;
		}
		// compute the gradient position, if not cached yet
		if (!hasCache()) {
			// Computed once per change and applied to every cached paint; paints created later get
			// it in paint().
			gradientY = computeOffset(viewHeight);
			for (int i = 0; i < paintCache.size(); i++) {
				applyGradient(paintCache.valueAt(i));
			}
		}

		drawUpperLine(canvas);
		drawLowerLine(canvas);

		drawMarker(canvas);
	}

	private void applyGradient(Paint paint) {
		// A one-pixel gradient with CLAMP acts as a hard edge. Everything above gradientY is
		// replacementColor, and everything from gradientY + 1 down keeps the paint's own color.
		Shader gradient = new LinearGradient(0f, gradientY, 0f, gradientY + 1f, replacementColor, paint.getColor(), TileMode.CLAMP);
		paint.setShader(gradient);
	}

	int computeOffset(int viewHeight) {
		int anchorY;
		// With no marker there is no anchor to split at, so the view center is used.
		if (markerStyle == MarkerStyle.NONE) {
			anchorY = viewHeight / 2;
		} else {
			anchorY = anchor.getOffset();
		}

		final int minP = this.minProgress;
		// Clamping keeps max at least min and center within [min, max].
		final int maxP = Math.max(this.maxProgress, minP);
		final int centerP = this.centerProgress < 0 ? -1 : Math.min(Math.max(this.centerProgress, minP), maxP);

		// Worked: min 0, max 100, center 50, height 200, anchor 80. Progress 25 gives 25 * 80 / 50
		// = 40, and progress 75 gives 80 + 25 * 120 / 50 = 140. Without a center, progress 30
		// gives 30 * 200 / 100 = 60. The boundary checks before each branch keep every divisor
		// positive.
		if (progress <= minP) {
			return 0;
		} else if (progress >= maxP) {
			return viewHeight;
		} else if (centerP < 0) {
			final int offset = (progress - minP) * viewHeight;
			final int len = maxP - minP;
			return offset / len;
		} else { // min + center +max defined
			if (progress <= centerP) {
				final int offset = (progress - minP) * anchorY;
				final int len = centerP - minP;
				return offset / len;
			} else {
				final int offset = (progress - centerP) * (viewHeight - anchorY);
				final int len = maxP - centerP;
				return anchorY + offset / len;
			}
		}
	}

	private void fillRect(Canvas canvas, int top, int bottom, int left, int right, Paint paint) {
		clipRect.set(left, top, right, bottom);
		canvas.drawRect(clipRect, paint);
	}

	private void drawDots(Canvas canvas, int top, int bottom, Paint paint) {
		// The phase comes from the window top (lastTop) plus top, so dots stay fixed relative to
		// the window while scrolling. E.g. period 10, radius 2, lastTop 8, top 0 gives y = -6;
		// that dot ends above top, so it moves to 4.
		float y = top - ((lastTop + top) % walkDotPeriod) + walkDotRadius;
		if (y + walkDotRadius < top) {
			y += walkDotPeriod;
		}

		// Every dot whose upper edge lies above bottom is drawn, so the last one may extend past
		// bottom.
		while (y - walkDotRadius < bottom) {
			canvas.drawCircle(centerX, y, walkDotRadius, paint);
			y += walkDotPeriod;
		}
	}

	private void drawUpperLine(Canvas canvas) {

		if (upperStyle == LineStyle.NONE) {
			return;
		}

		int left = centerX - halfLineWidth;
		int right = centerX + halfLineWidth;
		// With GAP the line ends at the fixed center gap and ignores the anchor. Otherwise it ends
		// at the anchor, short of a hollow small circle.
		int lineEnd = markerStyle == MarkerStyle.GAP ? centerY - disruptedGapHalf : anchor.getOffset() - getSmallGap();

		if (upperStyle == LineStyle.SOLID) {
			fillRect(canvas, 0, lineEnd, left, right, paint(upperColor));
		} else if (upperStyle == LineStyle.DOTTED) {
			drawDots(canvas, 0, lineEnd, paint(upperColor));
		}
	}

	private int getSmallGap() {
		// Only hollow small circles need the lines to stop at their edge, so no line shows inside
		// the ring.
		return markerStyle == MarkerStyle.SMALL && showStopoverCircles && !fillStopoverCircles ? minorStopRadius : 0;
	}

	private void drawLowerLine(Canvas canvas) {
		if (lowerStyle == LineStyle.NONE) {
			return;
		}

		int left = centerX - halfLineWidth;
		int right = centerX + halfLineWidth;
		int lineStart = markerStyle == MarkerStyle.GAP ? centerY + disruptedGapHalf : anchor.getOffset() + getSmallGap();

		if (lowerStyle == LineStyle.SOLID) {
			fillRect(canvas, lineStart, viewHeight, left, right, paint(lowerColor));
		} else if (lowerStyle == LineStyle.DOTTED) {
			drawDots(canvas, lineStart, viewHeight, paint(lowerColor));
		}
	}

	private int getMarkerSize() {
		switch (markerStyle) {
			case BIG:
				return majorStopRadius * 2;
			case SMALL:
				// Without circles the small marker is a square one line width wide.
				return showStopoverCircles ? minorStopRadius * 2 : lineWidth;
			case GAP:
				return disruptedGapHalf * 2;
			default:
				break;
		}
		return 0;
	}

	private void drawMarker(Canvas canvas) {
		switch (markerStyle) {
			case BIG:
				canvas.drawCircle(centerX, anchor.getOffset(), majorStopRadius, paint(markerColor));
				break;

			case SMALL:
				if (showStopoverCircles) {
					if (!fillStopoverCircles) {
						// Paints are shared per color, so the style is set back to FILL after
						// drawing; the changed stroke width does not affect filled shapes.
						paint(markerColor).setStrokeWidth(halfLineWidth);
						paint(markerColor).setStyle(Style.STROKE);
					}
					canvas.drawCircle(centerX, anchor.getOffset(), minorStopRadius, paint(markerColor));
					paint(markerColor).setStyle(Style.FILL);
				} else {
					// The square sits right of the line, vertically starting half a line width
					// above the anchor.
					int left = centerX + halfLineWidth;
					int top = anchor.getOffset() - halfLineWidth;
					fillRect(canvas, top, top + lineWidth, left, left + lineWidth, paint(markerColor));
				}
				break;

			case GAP:

				int left = centerX + halfLineWidth;
				int right = left + lineWidth;
				// A bar beside the line in the disrupted-gap color spans the gap left between the
				// upper and lower lines.
				fillRect(canvas, centerY - disruptedGapHalf, centerY + disruptedGapHalf, left, right, paint(ContextCompat.getColor(context, color.haf_perl_line_disrupted_gap)));
				break;

			default:
				break;
		}

	}
}
