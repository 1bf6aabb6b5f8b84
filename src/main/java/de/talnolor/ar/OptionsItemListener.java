/*
 * Carries out the options menu choice by its index. Index 0 refreshes the selected station's
 * departures in place. Indexes 1 and 2 stop locating, close this activity, and pass the station
 * name to the main app through a view intent.
 */
package de.talnolor.ar;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.main.TalnolorApp;

class OptionsItemListener implements DialogInterface.OnClickListener
{
	final OptionsClickListener parent;

	OptionsItemListener(OptionsClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Built before the switch for all branches, but only the two branches that start the main
		// app use it.
		Intent intent = new Intent();
		String query;

		switch (which)
		{
			case 0:
				this.parent.activity.refreshDepartures(this.parent.activity.selectedStation);
				break;
			case 1:
				this.parent.activity.locationService.stop();
				this.parent.activity.finish();
				
				intent.setClass(this.parent.activity, TalnolorApp.class);
				
				query = this.parent.activity.getString(R.string.haf_interapp_intent_filter_scheme) + "://query?";
				query += "S=" + this.parent.activity.selectedStation.getStation().getName();
				
				intent.setData(Uri.parse(query));
				intent.setAction(Intent.ACTION_VIEW);

				this.parent.activity.startActivity(intent);
				break;
			case 2:
				this.parent.activity.locationService.stop();
				this.parent.activity.finish();

				intent.setClass(this.parent.activity, TalnolorApp.class);
				
				// Same pattern as above, with the stboard path and an input parameter carrying the
				// station name.
				query = this.parent.activity.getString(R.string.haf_interapp_intent_filter_scheme) + "://stboard?";
				query += "input=" + this.parent.activity.selectedStation.getStation().getName();
				
				intent.setData(Uri.parse(query));
				intent.setAction(Intent.ACTION_VIEW);

				this.parent.activity.startActivity(intent);
				break;
			case 3:
				this.parent.activity.locationService.stop();
				this.parent.activity.finish();
				return;
		}
	}
}
