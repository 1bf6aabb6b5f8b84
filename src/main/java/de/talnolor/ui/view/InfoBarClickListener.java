/*
 * Opens a web page for the info bar's key when the bar is clicked.
 */
package de.talnolor.ui.view;

import android.view.View;

import de.talnolor.app.FragmentStackManager;
import de.talnolor.net.UrlRequest;

/**
 * Öffnet beim Klick auf die InfoBar die zum Schlüssel gehörende Webseite
 */
class InfoBarClickListener implements View.OnClickListener {

    final IVConnectionOptionInfoBar bar;
    private String key;

    public InfoBarClickListener(IVConnectionOptionInfoBar bar,
            String key) {
        this.bar = bar;
        this.key = key;
    }

    @Override
    public void onClick(View view) {
        // The key is used as a URL template, and its language placeholders are filled in using the
        // bar's context.
        String url = UrlRequest.replaceLanguagePlaceholders(bar.getContext(),key);

        final FragmentStackManager sm = this.bar.host.getFragmentStackManager();
        // A WebPageFragment titled with the bar's text is pushed onto the host's fragment stack,
        // relative to the fragment returned by getFragment(true).
        sm.pushFragmentAt(new de.talnolor.fragments.WebPageFragment(this.bar.host, sm.getFragment(true), url, bar.getText(), false),
                sm.getFragment(true), 7);
    }
}
