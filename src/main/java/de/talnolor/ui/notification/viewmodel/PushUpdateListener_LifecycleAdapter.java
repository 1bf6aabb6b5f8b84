/*
 * Forwards lifecycle events to a PushUpdateListener, handling only ON_START by calling its
 * onStart.
 */
package de.talnolor.ui.notification.viewmodel;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

/**
 * Leitet Lifecycle-Ereignisse an den PushUpdateListener weiter.
 */
public class PushUpdateListener_LifecycleAdapter implements GeneratedAdapter {
    final PushUpdateListener listener;

    PushUpdateListener_LifecycleAdapter(PushUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
                            boolean anyMethodCalled, MethodCallsLogger logger) {
        final boolean isCalled = logger != null;
        // If another adapter has already handled this event, nothing is called a second time.
        if (anyMethodCalled) return;
        if (event == Lifecycle.Event.ON_START) {
            // Without a logger the call always goes ahead. With a logger, approveCall decides, so
            // onStart runs at most once per dispatch.
            if (!isCalled || logger.approveCall("onStart", 1)) {
                listener.onStart();
            }
        }
    }
}
