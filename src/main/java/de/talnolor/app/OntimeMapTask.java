/*
 * Builds a PushSubscriptionScreen from INFO_URL with its language placeholders filled, titled with
 * the ontime live-map string. It passes the given URL to that screen and replaces the current
 * screen with it under tag ontime with flags 12.
 */
package de.talnolor.app;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.main.PushSubscriptionScreen;
import de.talnolor.net.UrlRequest;

class OntimeMapTask implements Runnable {
	private final TalnolorBaseApp app;
	private final String url;

	OntimeMapTask(TalnolorBaseApp app, String url) {
		this.app = app;
		this.url = url;
	}

	@Override
	public void run() {
		PushSubscriptionScreen screen = new PushSubscriptionScreen(app, null, UrlRequest.replaceLanguagePlaceholders(app.getContext(), AppConfig2.getInstance3().getString("INFO_URL", "")), app.getString(R.string.haf_livemap_ontime));

		screen.handleUrl(url);
		app.replaceFragment(screen, null, "ontime", 12);
	}
}
