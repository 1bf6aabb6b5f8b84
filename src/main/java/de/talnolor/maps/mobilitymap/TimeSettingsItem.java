/*
 * Handles clicks on the quick selection time button. A click opens a MapDeactivateDialog through
 * the host's fragment stack manager, starting from the stored date. The dialog reports back to
 * TimeSelectionCallback, which saves the new date and calls refreshSummary.
 */
package de.talnolor.maps.mobilitymap;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.View;

import de.talnolor.app.FragmentStackManager;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.maps.screen.MapDeactivateDialog;
import de.talnolor.ui.view.ComplexButton;

class TimeSettingsItem implements View.OnClickListener
{

	ComplexButton button;
	final QuickSelectionAdapter adapter;

	TimeSettingsItem(QuickSelectionAdapter adapter, @NonNull ComplexButton button)
	{
		this.adapter = adapter;
		this.button = button;
		button.setOnClickListener(this);
	}

	@Override
	public void onClick(View view)
	{
		TalnolorFragment fragment = adapter.host.getFragmentStackManager().getFragment(false);
		FragmentStackManager stackManager = adapter.host.getFragmentStackManager();

		MapDeactivateDialog dialog;
		// When no time is set yet, the dialog starts from a newly created TalnolorDateTime.
		dialog = new MapDeactivateDialog(adapter.host, fragment,
		                                 new TimeSelectionCallback(this, fragment),
		                                 adapter.settings.getDate() == null ? new TalnolorDateTime() : adapter.settings.getDate(),
		                                 true);
		stackManager.showDialog(dialog);
	}

	/**
	 * Posts to the main looper, so the button text is changed on the UI thread whatever thread
	 * calls this.
	 */
	final void refreshSummary()
	{
		new Handler(Looper.getMainLooper()).post(new TimeSummaryUpdater(this));
	}
}
