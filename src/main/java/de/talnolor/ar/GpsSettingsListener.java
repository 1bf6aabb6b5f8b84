package de.talnolor.ar;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system location settings from the GPS-disabled dialog. Locating starts again when the
 * AR screen resumes.
 */
class GpsSettingsListener implements DialogInterface.OnClickListener
{
	final GpsDisabledRunnable runnable;

	GpsSettingsListener(GpsDisabledRunnable runnable)
	{
		this.runnable = runnable;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		this.runnable.activity.errorShown = false;
		this.runnable.activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}
}
