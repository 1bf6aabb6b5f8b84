/*
 * RSS-sync phase startup step that continues the sequence at once, then asks Actions to update and
 * pick an auto-display item. Any item it delivers is shown in a dialog on the main thread.
 */
package de.talnolor.app.startup2;

import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import de.talnolor.app.AppHost;
import de.talnolor.app.startup.StartupPhase;
import de.talnolor.app.startup.StartupTask;
import de.talnolor.app.startup.TaskListener;
import de.talnolor.data.rss.RssItem;
import de.talnolor.ui.news.viewmodel.Actions;
import de.talnolor.utils.ContextUtils;

public class RssSyncTask extends StartupTask {
    public RssSyncTask(@Nullable TaskListener listener) {
        super(StartupPhase.RSS_SYNC, listener);
    }

    @Override
    public void run() {
        /* immediately trigger the next task */
        execute();

        AppCompatActivity activity = getActivity();
        // Only an activity implementing AppHost can serve this request; otherwise no item is
        // looked up.
        if (activity instanceof AppHost) {
            Actions.updateAndShowAutoDisplayItem((AppHost)activity, new RssItemCallback(this));
        }
    }

    void showRssItem(RssItem item) {
        ContextUtils.runOnMainThread(new RssShowRunnable(this, item));
    }
}
