/*
 * Turns the result of a capability node lookup into the static WearUtils.wearAvailable flag, then
 * signals the optional done callback. The flag is true only for a non-null, non-empty node set; an
 * empty set gives false. A missing client or an error also sets false. Each event sets the flag
 * before calling onDone, so onDone can read it.
 */
package de.talnolor.wear;

import com.google.android.gms.wearable.Node;

import java.util.Set;

final class WearAvailabilityListener implements NodeCallback {
    final WearDoneCallback callback;

    WearAvailabilityListener(WearDoneCallback callback) {
        this.callback = callback;
    }

    @Override
    public void buildClient() {
        WearUtils.wearAvailable = false;
        if (callback != null) {
            callback.onDone();
        }

    }

    @Override
    public void onError(String message) {
        WearUtils.wearAvailable = false;
        if (callback != null) {
            callback.onDone();
        }

    }

    @Override
    public void onNodesFound(Set<Node> nodes) {
        WearUtils.wearAvailable = nodes != null && !nodes.isEmpty();
        if (callback != null) {
            callback.onDone();
        }

    }

}
