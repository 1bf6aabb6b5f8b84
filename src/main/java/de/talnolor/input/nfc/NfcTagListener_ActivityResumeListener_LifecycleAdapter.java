/*
 * Lifecycle adapter routing events to ActivityResumeListener: ON_ANY passes return at once,
 * ON_RESUME calls onResume, and every other event does nothing.
 */
package de.talnolor.input.nfc;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class NfcTagListener_ActivityResumeListener_LifecycleAdapter implements GeneratedAdapter {
    final NfcTagListener.ActivityResumeListener listener;

    NfcTagListener_ActivityResumeListener_LifecycleAdapter(NfcTagListener.ActivityResumeListener listener) {
        this.listener = listener;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // With a logger present, onResume runs only if approveCall allows it for that name and
            // call type 1; without a logger it always runs.
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                this.listener.onResume();
            }
            return;
        }
    }
}
