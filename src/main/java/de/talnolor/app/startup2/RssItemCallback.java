/*
 * Receives the auto-display news item and forwards it to the RSS sync task for showing; a null
 * item shows nothing.
 */
package de.talnolor.app.startup2;

import de.talnolor.data.rss.RssItem;
import de.talnolor.ui.news.viewmodel.ItemCallback;

class RssItemCallback implements ItemCallback {
    final RssSyncTask task;

    RssItemCallback(RssSyncTask task) {
        this.task = task;
    }

    @Override
    public void onItem(RssItem item) {
        if (item != null) {
            task.showRssItem(item);
        }
    }
}
