/*
 * Receives the time picked in the dialog opened by TimeSettingsItem. It stores the time in the
 * quick selection settings, queues the button summary update, and then calls onChildAttached(null)
 * on the fragment.
 */
package de.talnolor.maps.mobilitymap;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.main.JourneyCallback;

class TimeSelectionCallback implements JourneyCallback
{

	final TimeSettingsItem item;
	final TalnolorFragment session;

	TimeSelectionCallback(TimeSettingsItem settingsItem, TalnolorFragment session)
	{
		this.item = settingsItem;
		this.session = session;
	}

	@Override
	public void onJourneySelected(TalnolorDateTime cal, boolean dest)
	{
		item.adapter.settings.setDate(cal);
		item.refreshSummary();
		session.onChildAttached(null);
	}
}
