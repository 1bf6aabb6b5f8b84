package de.talnolor.ui.view.perl;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.app.MainConfig;
import de.talnolor.android.sbahnberlin.R.color;
import de.talnolor.android.sbahnberlin.R.styleable;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.GisElement;

/**
 * An android view drawing a vertical line with a stop marker.
 * The line can be drawn in various styles and most appearing attributes are customizable.
 * <p>
 * The vertical Y position of the stop marker is either determined automatically, by anchoring it to e.g. a text view on the same level,
 * or centered in the view.
 * {@link #setProgress(int)} sets a position between a min and a max value, above which the line is drawn in the replacement color.
 * Separate colors and line styles can be specified above and below the stop marker.
 * You may also call {@link #setColor(int)} and {@link #setLineStyle(LineStyle)} to set all colors/styles at once,
 * or use {@link #setUpperLineColor(int)} and {@link #setLowerLineColor(int)} or
 * {@link #setUpperLineStyle(LineStyle)} and {@link #setLowerLineStyle(LineStyle)} for individual settings.
 * <p>
 * <strong>Attributes definitions in XML:</strong>
 * <table>
 * <tr><th align="left">attribute name</th><th align="left">format</th><th align="left">description</th></tr>
 * <tr><td>upperLineColor</td><td>color</td><td>The above line color</td></tr>
 * <tr><td>lowerLineColor</td><td>color</td><td>The below line color</td></tr>
 * <tr><td>markerColor</td><td>color</td><td>The stop marker color</td></tr>
 * <tr><td>upperLineStyle</td><td>{@link LineStyle}</td><td>The above line style</td></tr>
 * <tr><td>lowerLineStyle</td><td>{@link LineStyle}</td><td>The below line style</td></tr>
 * <tr><td>stopMarkerReference</td><td>resource id</td><td>A view the stop marker should be aligned with</td></tr>
 * <tr><td>markerStyle</td><td>{@link MarkerStyle}</td><td>The style for the stop marker</td></tr>
 * </table>
 */
public class PerlView extends View {

	/**
	 * Kept in step with the renderer's copies; each progress setter writes both.
	 */
	protected int minProgress = 0;
	protected int maxProgress = 100;
	protected int centerProgress = 50;
	protected int progress = 0;
	protected final PerlPainter renderer;
	@IdRes
	private int stopMarkerId;

	public PerlView(Context context) {
		this(context, null);
	}

	/**
	 * Field initializers run after super() but before the constructor body, so anchor is already a
	 * CenterAnchor when the renderer is built.
	 */
	private final PerlViewLayoutListener layoutListener = new PerlViewLayoutListener(this);
	StopAnchor anchor = StopAnchor.create(this, null);

	public PerlView(final Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PerlView(final Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		renderer = new PerlPainter(context, anchor);
		readAttributes(attrs);
	}

	/**
	 * Reads the attributes from the {@link AttributeSet}.
	 */
	private void readAttributes(AttributeSet attrs) {
		// attrs may be null; every getter below then returns its default.
		TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, styleable.PerlView, 0, 0);
		try {
			final int defColor = ContextCompat.getColor(getContext(), color.haf_perl_default);
			final int defDraftColor = ContextCompat.getColor(getContext(), color.haf_perl_replacement);

			final LineStyle defLine = LineStyle.SOLID;
			final MarkerStyle defMarker = MarkerStyle.NONE;

			// Default colors must reach the renderer before the part colors, because in
			// single-color mode those setters store the default color instead.
			applyColors(defColor, defDraftColor);
			setUpperLineColor(a.getColor(styleable.PerlView_upperLineColor, defColor));
			setLowerLineColor(a.getColor(styleable.PerlView_lowerLineColor, defColor));
			setMarkerColor(a.getColor(styleable.PerlView_markerColor, defColor));

			// fromValue throws IllegalArgumentException if the XML holds an integer that no
			// constant uses.
			setUpperLineStyle(LineStyle.fromValue(a.getInteger(styleable.PerlView_upperLineStyle, defLine.getValue())));
			setLowerLineStyle(LineStyle.fromValue(a.getInteger(styleable.PerlView_lowerLineStyle, defLine.getValue())));
			setMarkerStyle(MarkerStyle.fromValue(a.getInteger(styleable.PerlView_markerStyle, defMarker.getValue())));

			// Only the id is kept; it is looked up on attach, when the surrounding views exist.
			stopMarkerId = a.getResourceId(styleable.PerlView_stopMarkerReference, View.NO_ID);
		} finally {
			a.recycle();
		}
	}

	public void setUpperLineStyle(LineStyle style) {
		renderer.setUpperStyle(style);
		postInvalidate();
	}

	public void setLowerLineStyle(LineStyle style) {
		renderer.setLowerStyle(style);
		postInvalidate();
	}

	public void setLineStyle(LineStyle style) {
		renderer.setUpperStyle(style);
		renderer.setLowerStyle(style);
		postInvalidate();
	}

	public void setMarkerStyle(MarkerStyle style) {
		renderer.setMarkerStyle(style);
		postInvalidate();
	}

	public void setUpperLineColor(int color) {
		renderer.setUpperColor(color);
		postInvalidate();
	}

	public void setLowerLineColor(int color) {
		renderer.setLowerColor(color);
		postInvalidate();
	}

	public void setMarkerColor(int color) {
		renderer.setMarkerColor(color);
		postInvalidate();
	}

	public void setColor(int color) {
		renderer.setUpperColor(color);
		renderer.setMarkerColor(color);
		renderer.setLowerColor(color);
		postInvalidate();
	}

	private void applyColors(final int defaultColor, final int replacementColor) {
		renderer.setDefaultColors(defaultColor, replacementColor);
		post(new DefaultColorsRunnable(this));
	}

	/**
	 * Added on attach and removed on detach, so the tree observer keeps no listener for a detached
	 * view.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		findAnchorView(stopMarkerId);
		getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
	}

	/**
	 * Searches the subtree of each ancestor in turn, so the match nearest to this view wins. If
	 * nothing matches, the anchor stays as it is.
	 */
	private void findAnchorView(@IdRes int stopMarkerId) {
		if (stopMarkerId == View.NO_ID) {
			return;
		}
		ViewGroup parent = getParent() instanceof ViewGroup ? (ViewGroup) getParent() : null;
		while (parent != null) {
			View anchorView = parent.findViewById(stopMarkerId);
			if (anchorView != null) {
				setAnchorView(anchorView);
				break;
			}
			parent = parent.getParent() instanceof ViewGroup ? (ViewGroup) parent.getParent() : null;
		}
	}

	/**
	 * Takes effect at the next draw; the min, max and center setters do not invalidate.
	 */
	public void setMinProgress(int minProgress) {
		this.minProgress = minProgress;
		renderer.setMinProgress(minProgress);
	}

	public void setMaxProgress(int maxProgress) {
		this.maxProgress = maxProgress;
		renderer.setMaxProgress(maxProgress);
	}

	public int getCenterProgress() {
		return centerProgress;
	}

	public void setCenterProgress(int centerProgress) {
		this.centerProgress = centerProgress;
		renderer.setCenterProgress(centerProgress);
	}

	/**
	 * An equal value returns early and skips the cache reset and the posted runnable.
	 */
	public final void setProgress(final int progress) {
		if (this.progress == progress) {
			return;
		}
		this.progress = progress;
		renderer.setProgress(progress);
		post(new ProgressRunnable(this));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		renderer.draw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The renderer needs the measured size, so this runs after super.onMeasure.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		renderer.setSize(getMeasuredWidth(), getMeasuredHeight());
	}

	/**
	 * The default onMeasure reads this, so the view stays at least as large as the renderer's
	 * biggest marker.
	 */
	@Override
	protected int getSuggestedMinimumHeight() {
		return Math.max(super.getSuggestedMinimumHeight(), renderer.getSuggestedHeight());
	}

	@Override
	protected int getSuggestedMinimumWidth() {
		return Math.max(super.getSuggestedMinimumWidth(), renderer.getSuggestedWidth());
	}

	/**
	 * The field is replaced as well, because the layout listener refreshes view.anchor. A null
	 * view yields a CenterAnchor.
	 */
	public void setAnchorView(@Nullable View anchor) {
		this.anchor = StopAnchor.create(this, anchor);
		renderer.setAnchor(this.anchor);
	}

	/**
	 * Determines the {@link LineStyle} for the {@link TalnolorDataTypes.IVGisType} of the specified segment
	 */
	public static LineStyle lineStyleFor(GisElement segment) {
		// A missing segment draws no line.
		if (segment == null) {
			return LineStyle.NONE;
		}

		TalnolorDataTypes.IVGisType type = segment.getGisType();
		// Walk and transfer segments are dotted unless PERL_WALK_DOTTED is false (it defaults to
		// true). Every other type is solid.
		if ((type == TalnolorDataTypes.IVGisType.WALK || type == TalnolorDataTypes.IVGisType.TRANSFER) && MainConfig.getInstance2().getBoolean("PERL_WALK_DOTTED", true)) {
			return LineStyle.DOTTED;
		} else {
			return LineStyle.SOLID;
		}
	}

	/**
	 * Gets the summed top from the layout listener and redraws only when it moved, so the dot
	 * phase follows scrolling.
	 */
	final void updateTop(int top) {
		if (renderer.updateTop(top)) {
			postInvalidate();
		}
	}
}
