/*
 * Sends every connection operation to one of two ConnectionTasks; it starts with primary and
 * switches on request. switchTo checks the target's network status, cancels the active task and
 * swaps it. refreshAll first tries to switch from secondary back to primary; if primary is
 * unavailable, it posts a RefreshRunnable on the main thread instead of refreshing. Both tasks get
 * a FilterConnectionTask listener bound to this manager.
 */
package de.talnolor.data.request.connection;

import android.support.annotation.NonNull;

import de.talnolor.data.Connection2;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.utils.ContextUtils;

/**
 * The connection request manager supporting switching between backing providers of connections.
 */
public class SwitchingConnectionRequestManager extends ConnectionTask {

    private final ConnectionTask primary;
    private final ConnectionTask secondary;

    /**
     * Only the synchronized switchTo changes this; the delegating methods read it without a lock.
     */
    ConnectionTask active;

    public SwitchingConnectionRequestManager(@NonNull ConnectionTask primary, @NonNull ConnectionTask secondary) {
        this.primary = primary;
        this.secondary = secondary;
        this.active = primary;
        primary.addListener(new FilterConnectionTask(this, primary));
        secondary.addListener(new FilterConnectionTask(this, secondary));
    }

    /**
     * @return true if secondary is available.
     */
    public boolean isSecondaryAvailable() {
        // Available means secondary's network status reports no error.
        return secondary.getNetworkStatus().isNone();
    }

    /**
     * @return true if secondary is currently active.
     */
    public boolean isSecondaryActive() {
        return active == secondary;
    }

    public synchronized RequestErrorInfo switchTo(boolean offline) {
        ConnectionTask switchTo = offline ? secondary : primary;
        RequestErrorInfo info = switchTo.getNetworkStatus();
        // The target's status is checked first, so a failing target is reported even when it is
        // already active.
        if (info.isFailure()) {
            return info; // Can't switch as given connection task is not available
        }
        // When the target is already active, its status is returned and nothing is cancelled.
        if (offline == isSecondaryActive()) {
            return info;
        }

        // The outgoing task is cancelled before the other task becomes active.
        active.cancel();
        active = offline ? secondary : primary;
        return info;
    }

    @Override
    public void loadFavorites() {
        active.loadFavorites();
    }


    @Override
    public void refreshConnection(Connection2 connection2) {
        active.refreshConnection(connection2);
    }

    @Override
    public void refreshConnection(Connection2 connection, TalnolorDateTime refreshTime) {
        active.refreshConnection(connection, refreshTime);
    }

    @Override
    public void refreshAll() {
        // For example, with secondary active and primary failing its network check, the runnable
        // is posted and no refresh starts; with primary available the switch happens and primary
        // refreshes.
        if (isSecondaryActive()) {
            RequestErrorInfo info = switchTo(false);
            if (info.isFailure()) {
                // secondary is active but the regular provider is unavailable
                ContextUtils.runOnMainThread(new RefreshRunnable(this, info));
                return;
            }
        }
        active.refreshAll();
    }

    @Override
    public void scrollForward() {
        active.scrollForward();
    }

    @Override
    public void scrollBackward() {
        active.scrollBackward();
    }

    @Override
    public void loadEarlier() {
        active.loadEarlier();
    }

    @Override
    public void loadLater() {
        active.loadLater();
    }

    @Override
    public RequestErrorInfo getNetworkStatus() {
        return active.getNetworkStatus();
    }
}
