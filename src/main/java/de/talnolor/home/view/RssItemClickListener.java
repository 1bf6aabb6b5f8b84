/*
 * Handles a click on one RSS item page. It opens the item's link, with language placeholders
 * replaced, in a WebPageFragment titled with the module's caption. That fragment replaces the
 * current one on the current stack, and the fragment shown before the click is passed both to the
 * new page and to replaceFragment.
 */
package de.talnolor.home.view;

import android.view.View;

import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.WebPageFragment;
import de.talnolor.net.UrlRequest;

class RssItemClickListener implements View.OnClickListener {
    final RssItemsPagerAdapter adapter;
    final String link;

    RssItemClickListener(RssItemsPagerAdapter rssItemsPagerAdapter, String str) {
        this.adapter = rssItemsPagerAdapter;
        link = str;
    }

    @Override
    public void onClick(View view) {
        // The current fragment is read at click time, so the page opens over whatever is on screen
        // then.
        TalnolorFragment lastView = adapter.view.application.getFragmentStackManager().getCurrentFragment();
        WebPageFragment webPageScreen = new WebPageFragment(
                adapter.view.application,
                lastView,
                UrlRequest.replaceLanguagePlaceholders(adapter.view.getContext(), link),
                adapter.view.getContext().getString(adapter.view.captionResId),
                false,
                null,
                false,
                null
        );

        adapter.view.application.getFragmentStackManager().replaceFragment(
                webPageScreen, lastView, adapter.view.application.getFragmentStackManager().getCurrentStackName(), 7);
    }
}
