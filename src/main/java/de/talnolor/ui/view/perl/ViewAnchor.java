/*
 * Places the stop marker at the vertical center of another view, with both views in window
 * coordinates. isAnchored makes every global layout recompute the offset, and the centered
 * position is the fallback.
 */
package de.talnolor.ui.view.perl;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

class ViewAnchor extends CenterAnchor {

	ViewAnchor(@NonNull PerlView perlView, @Nullable View anchor) {
		super(perlView, anchor);
	}

	@Override
	protected boolean isAnchored() {
		return getAnchorView() != null;
	}

	@Override
	protected int calcOffset() {
		if (getAnchorView() != null) {
			int[] loc = new int[2];
			Rect container = StopAnchor.getBoundsInWindow(loc, getAnchorView());
			Rect parentContainer = StopAnchor.getBoundsInWindow(loc, getPerlView());
			int centerY = container.centerY();

			// E.g. perl view top 100 and bottom 160, anchor center 130, halfSize 6: 124 and 136
			// fit inside, so the offset is 30.
			if ((centerY - halfSize >= parentContainer.top) && (centerY + halfSize <= parentContainer.bottom)) {
				return centerY - parentContainer.top;
			}
		}
		return super.calcOffset();
	}
}
