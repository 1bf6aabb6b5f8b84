/*
 * Shows the news item as a dialog on the main thread; dismissing the dialog continues the
 * sequence.
 */
package de.talnolor.app.startup2;

import android.app.Activity;

import de.talnolor.data.rss.RssItem;
import de.talnolor.ui.news.fragment.NewsItemFragment;

class RssShowRunnable implements Runnable {
    final RssSyncTask task;
    final RssItem item;

    RssShowRunnable(RssSyncTask task, RssItem item) {
        this.task = task;
        this.item = item;
    }

    @Override
    public void run() {
        Activity hostActivity = task.getActivity();

        // A missing or finishing activity cannot host the dialog, so execute() is called directly
        // instead.
        if (hostActivity != null && !hostActivity.isFinishing()) {
            NewsItemFragment.showDialog(hostActivity, item, new RssDismissListener(this));
        } else {
            task.execute();
        }
    }
}
