/*
 * When the refresh control is tapped, calls the activity's reload with a null first argument and
 * false as the second.
 */
package de.talnolor.ar;

import android.view.View;

class RefreshClickListener implements View.OnClickListener
{
	final ARActivity activity;

	RefreshClickListener(ARActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		this.activity.reload(null, false);
	}
}
