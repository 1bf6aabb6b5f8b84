/*
 * Opens an options menu for the selected station, with items to refresh its departures, to plan a
 * connection from it, or to open its station board. With no station selected, a click does
 * nothing. The order of the items must match the index switch in OptionsItemListener.
 */
package de.talnolor.ar;

import android.support.v7.app.AlertDialog;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;

class OptionsClickListener implements View.OnClickListener
{
	final ARActivity activity;

	OptionsClickListener(ARActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		if (this.activity.selectedStation != null)
		{
			String[] items = {
					this.activity.getString(R.string.haf_ar_refresh_departures),
					this.activity.getString(R.string.haf_ar_connection_from_here),
					this.activity.getString(R.string.haf_ar_station_board),
			};
			
			new AlertDialog.Builder(this.activity)
					.setTitle(this.activity.getString(R.string.haf_ar_lm_title))
					.setItems(items, new OptionsItemListener(this))
					.create().show();
		}
	}
}
