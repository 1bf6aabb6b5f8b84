package de.talnolor.ui.view.perl;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Size;
import android.view.View;
import android.widget.TextView;

/**
 * This member knows at which place the perl view should place the stop marker.
 * Currently, there are three implementations:
 * <p>
 * An anchor in the center of the perl view
 * <p>
 * An anchor aligned with the center of an other view
 * <p>
 * An anchor aligned with the baseline of a text view, typically a stop name text view
 */
abstract class StopAnchor {

	private final View anchorView;
	int halfSize = 0;
	private final PerlView perlView;
	private int offset;

	/**
	 * The offset stays 0 until the perl view is measured. calcOffset runs from here, before any
	 * subclass constructor body.
	 */
	StopAnchor(@NonNull PerlView perlView, @Nullable View anchorView) {
		this.perlView = perlView;
		this.anchorView = anchorView;
		updateOffset();
	}

	/**
	 * TextView is tested first, so text views get the baseline anchor.
	 */
	@NonNull
	public static StopAnchor create(@NonNull PerlView perlView, @Nullable View anchorView) {
		if (anchorView instanceof TextView) {
			return new TextAnchor(perlView, anchorView);
		}
		if (anchorView != null) {
			return new ViewAnchor(perlView, anchorView);
		}

		return new CenterAnchor(perlView, null);
	}

	protected final PerlView getPerlView() {
		return perlView;
	}

	/**
	 * an anchored view, which the view should use to place the stop marker target (e.g. the stop name)
	 */
	@Nullable
	protected final View getAnchorView() {
		return anchorView;
	}

	/**
	 * Tell the anchor that the view was resized, so the offset can be updated
	 */
	final void updateOffset() {
		// ensure that the view was already measured
		if (perlView.getMeasuredHeight() > 0) {
			offset = calcOffset();
		}
	}

	/**
	 * Recalculate the offset on layout changes.
	 * This is called on every global layout of the perl view.
	 * Concrete anchor implementations may use this by turning {@link #isAnchored()} to true.
	 */
	void refresh() {
		if (!isAnchored()) {
			return;
		}
		offset = calcOffset();
	}

	/**
	 * Set the new size of the stop marker drawn by the perl view
	 * Typically, this is called by the perl view.
	 *
	 * @param size
	 * 		the new size of the marker
	 */
	final void setSize(int size) {
		// Unlike updateOffset, this recomputes even before measurement. halfSize rounds down, so
		// 11 gives 5.
		this.halfSize = size / 2;
		offset = calcOffset();
	}

	/**
	 * gets the latest calculated offset of the marker to use while drawing
	 *
	 * @return the vertical offset in pixels as int
	 */
	int getOffset() {
		return offset;
	}

	/**
	 * Calculate the vertical offset of the stop marker depending on its current implementation
	 *
	 * @return the calculated vertical offset in pixels
	 */
	protected abstract int calcOffset();

	/**
	 * static helper method to return the bounds of a view in window coordinates
	 */
	static Rect getBoundsInWindow(@Size(2) int[] loc, View v) {
		// loc is overwritten on each call and its values are copied into the Rect at once, so
		// callers may reuse one array.
		v.getLocationInWindow(loc);
		int left = loc[0];
		int right = left + v.getMeasuredWidth();
		int top = loc[1];
		int bottom = top + v.getMeasuredHeight();
		return new Rect(left, top, right, bottom);
	}

	/**
	 * A centered offset changes only with size, so refresh does nothing by default.
	 */
	protected boolean isAnchored() {
		return false;
	}
}
