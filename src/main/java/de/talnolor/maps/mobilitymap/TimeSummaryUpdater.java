/*
 * Runs on the main thread to set the time button's summary: the stored date as hour and minute, or
 * the deactivated text when no date is set.
 */
package de.talnolor.maps.mobilitymap;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.utils.TextFormatter;

class TimeSummaryUpdater implements Runnable
{

	final TimeSettingsItem item;

	TimeSummaryUpdater(TimeSettingsItem item)
	{
		this.item = item;
	}

	@Override
	public void run()
	{
		if (item.adapter.settings.getDate() != null)
		{
			item.button.setSummaryText(TextFormatter.formatTimeOrPlaceholder(item.adapter.host.getContext(), item.adapter.settings.getDate().getHourMinute(), false));
		}
		else
		{
			item.button.setSummaryText(R.string.haf_mobilitymap_time_deactivated);
		}
	}
}
