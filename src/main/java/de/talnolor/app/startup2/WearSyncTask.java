/*
 * Without Wear support, only continues the startup. With Wear, it checks whether the Wear app is
 * available, continues the startup, and then sends all data to the watch when favorite sync is
 * enabled and the firststart store lacks initial_favorite_sync, after which it records that key.
 */
package de.talnolor.app.startup2;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import de.talnolor.app.AppConfig2;
import de.talnolor.app.startup.StartupPhase;
import de.talnolor.app.startup.StartupTask;
import de.talnolor.app.startup.TaskListener;
import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;
import de.talnolor.utils.ContextUtils;
import de.talnolor.wear.WearDoneCallback;
import de.talnolor.wear.WearDataSender;
import de.talnolor.wear.WearUtils;

/**
 * This task checks for a connected Wear App and synchronizes data on first start, thus it will be
 * no-op on devices without Wear support.
 */
public class WearSyncTask extends StartupTask {

    public WearSyncTask(@Nullable TaskListener listener) {
        super(StartupPhase.NORMAL, listener);
    }

    @Override
    public void run() {
        if (!ContextUtils.hasWear()) {
            execute(new StartupTask[0]);
        } else {
            sendToWatch();
            // The startup is continued before the favorite sync, so any time syncAll takes comes
            // after that hand-off.
            execute(new StartupTask[0]);
            syncFavoritesOnFirstStart();
        }
    }

    private void syncFavoritesOnFirstStart() {
        KeyValueStore store = StorageManager.open("firststart");

        // Only the key's presence is checked, so its stored value does not matter.
        if (AppConfig2.getInstance3().isWearFavoriteSyncEnabled() && ContextUtils.hasWear() && !store.containsKey("initial_favorite_sync")) {
            WearDataSender.syncAll();
            // The key is written after syncAll returns, so if syncAll throws, the key stays unset
            // and the sync is tried again on a later run.
            store.putString2("initial_favorite_sync", "true");
        }
    }

    /**
     * Checks whether the Wear app is available.
     */
    private void sendToWatch() {
        AppCompatActivity context = getActivity();
        if (context != null) {
            // A null callback is passed, so no result of the check is awaited here.
            WearUtils.checkWearAvailable((Context) context, (WearDoneCallback) null);
        }
    }
}
