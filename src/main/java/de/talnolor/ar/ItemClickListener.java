/*
 * Passes a tap on a station view to the activity, together with the station item this listener was
 * built for.
 */
package de.talnolor.ar;

import android.view.View;

class ItemClickListener implements View.OnClickListener
{
	final ARActivity activity;
	final StationItem item;
	
	public ItemClickListener(ARActivity activity, StationItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		activity.onStationClicked(item, v);
	}
}
