package de.talnolor.ui.view.perl;

import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Provides an anchor for a text view. (e.g. a station name view)
 * The anchor tries to place the perl marker directly above the baseline of the text view.
 * The implementation falls back to the anchored view's center if no baseline is detected.
 * <p>
 */
class TextAnchor extends ViewAnchor {
	TextAnchor(PerlView perlView, @Nullable View anchor) {
		super(perlView, anchor);
	}

	@Override
	protected int calcOffset() {
		if (getAnchorView() != null) {
			int baseline = getAnchorView().getBaseline();
			// getBaseline returns -1 when there is none, and the anchor's center is used instead.
			if (baseline < 0) {
				return super.calcOffset();
			}
			int[] loc = new int[2];
			Rect container = StopAnchor.getBoundsInWindow(loc, getAnchorView());
			Rect parentContainer = StopAnchor.getBoundsInWindow(loc, getPerlView());
			baseline += container.top;
			// The marker's bottom rests on the baseline. For example, perl top 100, text top 110,
			// baseline 20 and halfSize 6 give an offset of 24.
			if (baseline - (2 * halfSize) >= parentContainer.top && baseline <= parentContainer.bottom) {
				return baseline - parentContainer.top - halfSize;
			}
		}
		return super.calcOffset();
	}
}
