/*
 * Lifecycle observer that starts a background sync of push subscriptions each time the observed
 * lifecycle reaches ON_START. Each sync gets a new HTTP client, shows no progress, and reports to
 * a BroadcastUpdateListener.
 */
package de.talnolor.ui.notification.viewmodel;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.net.HttpClient;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.notification.push3.PushSubscriptions;
import de.talnolor.notification.d.SyncTaskFactory;

/**
 * Synchronisiert die Push-Abonnements, sobald der beobachtete Lifecycle startet.
 */
public class PushUpdateListener implements LifecycleObserver {
    Context context;

    public PushUpdateListener(@NonNull Context context) {
        this.context = context;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        updateSubscriptions();
    }

    private void updateSubscriptions() {
        // With no stored subscription ids, no client is created and no network sync is started.
        if (!PushSubscriptions.getIds(context).isEmpty()) {
            HttpClient httpClient = HttpClientFactory.create(context);
            SyncTaskFactory.create(context, httpClient).startSync(new BroadcastUpdateListener(this), false);
        }
    }
}
