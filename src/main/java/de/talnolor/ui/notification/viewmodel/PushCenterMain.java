/*
 * Runs a push data sync for the push center screen. Each refresh cancels the previous HTTP client
 * if one exists, then creates a new one and starts a sync that reports to a PushCenterListener. As
 * a result, only the latest sync's client stays live. The swipe-refresh listener is created once
 * and reused.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import de.talnolor.net.HttpClient;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.notification.d.SyncTaskFactory;
import de.talnolor.proguard.KeepViewModel;

@KeepViewModel
public class PushCenterMain {

    private Context context;
    private RefreshListener refreshListener;
    private HttpClient httpClient;

    PushCenterView callbacks;

    public PushCenterMain(Context context, PushCenterView callbacks) {
        this.context = context;
        this.callbacks = callbacks;
        this.refreshListener = new RefreshListener(this);
    }

    public void refresh(boolean showProgress) {
        if (httpClient != null) {
            // Cancelling before the client is replaced keeps an earlier sync from running
            // alongside the new one.
            httpClient.cancel();
        }

        httpClient = HttpClientFactory.create(context);
        SyncTaskFactory.create(context, httpClient).startSync(new PushCenterListener(this), showProgress);
    }

    public SwipeRefreshLayout.OnRefreshListener getOnRefreshListener() {
        return refreshListener;
    }
}
