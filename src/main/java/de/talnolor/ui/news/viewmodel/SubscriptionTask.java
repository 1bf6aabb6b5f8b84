/*
 * Background task that toggles a channel subscription. onPreExecute marks the model as
 * subscribing, doInBackground records a tracking event and calls RssSubscriber, and onPostExecute
 * clears the flag, refreshes the channel properties and shows any returned message.
 */
package de.talnolor.ui.news.viewmodel;

import android.os.AsyncTask;

import de.talnolor.data.rss.RssSubscriber;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;

class SubscriptionTask extends AsyncTask<Void, Void, String> {
	final Actions actions;
	private final RssChannelViewModel model;

	SubscriptionTask(Actions actions, RssChannelViewModel model) {
		super();
		this.actions = actions;
		this.model = model;
	}

	@Override
	protected String doInBackground(Void... params) {
		// The event name is chosen from the note before the request: an empty note counts as an
		// addition.
		TrackingManager.trackEvent(
				model.getChannel().getNote().length() == 0 ? "subscription-added" : "subscription-deleted",
				new TrackingParam("type",
						"newsalarm"));
		// The returned string is treated as an error message; showErrorMessage ignores null.
		return RssSubscriber.subscribe(model.getChannel(), actions.app.getContext(), true);
	}

	@Override
	protected void onPreExecute() {
		// Runs on the main thread before the background work starts.
		model.setSubscribing(true);
	}

	@Override
	protected void onPostExecute(String s) {
		showResult(s);
	}

	protected void showResult(String errorMessage) {
		model.setSubscribing(false);
		model.notifyChannelChanged();
		actions.showErrorMessage(errorMessage);
	}


}
