/*
 * For a full migration, moves legacy locations into the favorite location store and refreshes all
 * favorites when HISTORY_STORE_REQUEST_OPTIONS is off. In every case it then continues with a new
 * HistorySyncTask.
 */
package de.talnolor.app.startup2;

import android.support.annotation.Nullable;

import de.talnolor.app.MainConfig;
import de.talnolor.app.startup.StartupPhase;
import de.talnolor.app.startup.StartupTask;
import de.talnolor.app.startup.TaskListener;
import de.talnolor.data.favorites.FavoriteLocationStore;
import de.talnolor.data.favorites.Favorites;

/**
 * Does the history migration and forwards it to execute history sync task.
 */
public class HistoryMigrationTask extends StartupTask {
    private boolean fullMigration;

    public HistoryMigrationTask(@Nullable TaskListener listener, boolean fullMigration) {
        super(StartupPhase.HISTORY_MIGRATION, listener);
        this.fullMigration = fullMigration;
    }

    @Override
    public void run() {
        if (fullMigration) {
            new FavoriteLocationStore().migrateLegacyLocations();
        }

        // The default is true, so the refresh runs only when the key is set to false.
        if (fullMigration && !MainConfig.getInstance2().getBoolean("HISTORY_STORE_REQUEST_OPTIONS", true)) {
            Favorites.refreshAll();
        }

        execute(new StartupTask[]{new HistorySyncTask(null)});
    }
}
