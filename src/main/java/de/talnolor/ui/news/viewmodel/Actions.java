/*
 * Process-wide holder of UI actions for the news screens, bound as the actions object of the news
 * views. createInstance must run before getInstance, which throws otherwise. Navigation pushes a
 * channel or item fragment above the current fragment, and subscription toggling sends new
 * subscriptions through the push consent check before a SubscriptionTask runs.
 */
package de.talnolor.ui.news.viewmodel;

import android.support.annotation.NonNull;

import de.talnolor.app.AppHost;
import de.talnolor.data.rss.RssChannel;
import de.talnolor.data.rss.RssChannelListTask;
import de.talnolor.data.rss.RssItem;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.net.PushApi;
import de.talnolor.proguard.KeepViewModel;
import de.talnolor.ui.news.fragment.NewsChannelFragment;
import de.talnolor.ui.news.fragment.NewsItemFragment;
import de.talnolor.utils.ViewUtils;

@KeepViewModel
public class Actions {

	private static Actions instance;

	final AppHost app;

	/**
	 * Replaces any existing instance, so a later call rebinds every subsequent getInstance caller
	 * to the new host.
	 */
	public static synchronized void createInstance(AppHost app) {
		instance = new Actions(app);
	}

	@NonNull
	public static synchronized Actions getInstance() {
		if (instance == null) {
			throw new IllegalStateException("Actions.createInstance() must be called before.");
		}
		return instance;
	}


	private Actions(AppHost app) {
		this.app = app;
	}


	public void showFeedDetails(RssChannel channel) {
		TalnolorFragment creator = app.getFragmentStackManager().getCurrentFragment();
		app.getFragmentStackManager().pushFragmentAt(new NewsChannelFragment(app, creator, channel), creator, 7);
	}

	/**
	 * Clears the channel fragment's skip flag before the item fragment is pushed above the current
	 * one.
	 */
	public void showItemDetails(RssItem item) {
		NewsChannelFragment.setSkipNextDestroy(false);
		TalnolorFragment creator = app.getFragmentStackManager().getCurrentFragment();
		app.getFragmentStackManager().pushFragmentAt(new NewsItemFragment(app, creator, item), creator, 7);
	}

	/**
	 * A null message is ignored, so callers can pass a task result straight through.
	 */
	public void showErrorMessage(String message) {
		if (message != null) {
			ViewUtils.showToast(app.getContext(), message, false);
		}
	}

	/**
	 * Creates the instance, then registers the receiver before starting the channel list task; if
	 * the task does not start, the callback gets null at once instead of waiting for the receiver.
	 */
	public static void updateAndShowAutoDisplayItem(AppHost app, ItemCallback itemCallback) {
		createInstance(app);
		new AutoDisplayReceiver(true, app, itemCallback).register(app.getContext());
		if (!new RssChannelListTask(app.getContext()).start()) {
			itemCallback.onItem(null);
		}
	}

	/**
	 * An empty note means not subscribed, matching isSubscribed; only a new subscription needs
	 * push consent, while removing one runs the task directly.
	 */
	public void toggleSubscription(RssChannelViewModel model) {
		if (model.getChannel().getNote().length() == 0) {
			PushApi.runIfUserHasAgreed(app.getContext(), new SubscribeRunnable(this, model));
		} else {
			new SubscriptionTask(this, model).execute();
		}
	}

}
