/*
 * On each global layout, adds the view's top to the top of each ViewGroup ancestor, passes the sum
 * to the view for the dot phase, then refreshes the anchor offset.
 */
package de.talnolor.ui.view.perl;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;

class PerlViewLayoutListener implements OnGlobalLayoutListener {
	final PerlView view;

	PerlViewLayoutListener(PerlView view) {
		this.view = view;
	}

	@Override
	public void onGlobalLayout() {
		int top = view.getTop();
		ViewParent parent = view.getParent();
		while (parent instanceof ViewGroup) {
			final ViewGroup direct = (ViewGroup) parent;
			top += direct.getTop();
			parent = direct.getParent();
		}
		view.updateTop(top);
		view.anchor.refresh();
	}
}
