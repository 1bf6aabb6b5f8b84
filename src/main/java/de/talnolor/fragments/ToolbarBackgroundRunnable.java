/*
 * Sets the activity's action bar background to the given drawable, or to the app's default toolbar
 * drawable when it is null. Without an action bar it does nothing.
 */
package de.talnolor.fragments;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;

import de.talnolor.android.sbahnberlin.R;

class ToolbarBackgroundRunnable implements Runnable
{
	final TalnolorFragment fragment;
	final Drawable drawable;

	ToolbarBackgroundRunnable(TalnolorFragment fragment, Drawable drawable)
	{
		this.fragment = fragment;
		this.drawable = drawable;
	}

	@Override
	public void run()
	{
		final ActionBar actionBar = fragment.talnolorContext.getActivity().getSupportActionBar();
		if (actionBar != null)
		{
			actionBar.setBackgroundDrawable(drawable != null ? drawable : ContextCompat.getDrawable(fragment.getContext(),
					R.drawable.haf_background_toolbar));
		}
	}
}
