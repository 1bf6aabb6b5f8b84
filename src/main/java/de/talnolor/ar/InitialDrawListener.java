/*
 * Runs once before the first draw: it unregisters itself, has the activity lay out the screen and
 * start locating, then returns true so that frame still draws.
 */
package de.talnolor.ar;

import android.view.ViewTreeObserver;

class InitialDrawListener implements ViewTreeObserver.OnPreDrawListener
{
	final ARActivity activity;

	InitialDrawListener(ARActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onPreDraw()
	{
		activity.rootView.getViewTreeObserver().removeOnPreDrawListener(this);

		activity.initLayout();
		activity.startLocating();
		
		return true;
	}
}
