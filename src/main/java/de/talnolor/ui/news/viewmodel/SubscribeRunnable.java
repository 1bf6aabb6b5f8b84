/*
 * Deferred action passed to the push consent check in Actions.toggleSubscription; when run, it
 * starts a SubscriptionTask for the model.
 */
package de.talnolor.ui.news.viewmodel;

class SubscribeRunnable implements Runnable {
	final Actions actions;
	final RssChannelViewModel model;

	SubscribeRunnable(Actions actions, RssChannelViewModel model) {
		this.actions = actions;
		this.model = model;
	}

	@Override
	public void run() {
		new SubscriptionTask(actions, model).execute();
	}
}
