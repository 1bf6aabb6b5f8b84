package de.talnolor.ar;

import android.view.View;

/**
 * Switches the activity to the station list.
 */
class ModeClickListener implements View.OnClickListener
{
	final ARActivity activity;

	ModeClickListener(ARActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		this.activity.setMode(ARActivity.MODE_LIST);
	}
}
