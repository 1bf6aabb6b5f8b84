package de.talnolor.notification.d;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import de.talnolor.app.AppConfig;
import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.net.HttpClient;

/**
 * Base class for push sync tasks. Every start method runs its work on a new thread. Only full
 * syncs take SYNC_LOCK, so single-item syncs and removals can run at the same time as a full sync.
 */
public abstract class BaseSyncTask {

    /**
     * The lock is static, so full syncs from any subclass or instance run one after another.
     */
    final static Object SYNC_LOCK = new Object();
    protected Context context;
    protected HttpClient httpClient;

    BaseSyncTask(@NonNull Context context, @NonNull HttpClient httpClient) {
        this.context = context;
        this.httpClient = httpClient;
    }

    /**
     * Start synchronization.
     * @param callback The callback to notify about sync state
     */
    @SuppressWarnings("unused")
    public final void startSync(@NonNull SyncCallback callback, boolean forced) {
        new Thread(new SyncRunnable(this, forced, callback)).start();
    }

    /**
     * Start synchronization for a single item (train).
     * @param item The train id that should be synced
     * @param callback The callback to notify about sync state
     */
    @SuppressWarnings("unused")
    public final void startSyncFor(@NonNull String item, @NonNull SyncCallback callback) {
        new Thread(new SingleSyncRunnable(this, callback, item)).start();
    }

    /**
     * Start removal synchronization for a single item (train).
     * @param item The train id that should be synced
     * @param callback The callback to notify about sync state
     */
    @SuppressWarnings("unused")
    public final void startRemove(@NonNull String item, @NonNull SyncCallback callback) {
        new Thread(new RemoveRunnable(this, callback, item)).start();
    }

    /**
     * Check if the stored last sync is older than auto push config time (PUSH_AUTO_SYNC_MIN_TIME)
     * @return True if sync time is out of scope
     */
    boolean isSyncDue() {
        // check if cached data is older than PUSH_AUTO_SYNC_MIN_TIME in seconds
        KeyValueStore storage = StorageManager.open("pushSyncMap");
        String cachedDate = storage.get("pushSyncLastTimestamp");
        // The config value is in seconds and is converted to milliseconds, so the default 60
        // becomes 60000.
        int autoSyncMinTime = AppConfig.getInstance().getInt("PUSH_AUTO_SYNC_MIN_TIME", 60) * 1000;
        try {
            // A missing or non-numeric stored timestamp throws NumberFormatException, and the sync
            // is then treated as due.
            Long cachedTimestamp = Long.valueOf(cachedDate);
            // The comparison is strictly greater. Example: with the default, a last sync 30 s ago
            // gives 30000 > 60000, which is false, so the sync is not due.
            return (new TalnolorDateTime().getMillis() - cachedTimestamp) > autoSyncMinTime;
        } catch (NumberFormatException nfe) {
            return true;
        }
    }

    /**
     * SyncRunnable calls this only after performSync succeeded, so a failed sync stays due.
     */
    void saveSyncTime() {
        // store last sync date in cache
        KeyValueStore storage = StorageManager.open("pushSyncMap");
        long now = new TalnolorDateTime().getMillis();
        storage.put("pushSyncLastTimestamp", String.valueOf(now));
    }

    /**
     * Perform synchronization.
     * @throws Exception throw exception for callback
     */
    @WorkerThread
    protected abstract void performSync() throws Exception;

    /**
     * Perform synchronization for a single item (train).
     * @param item The train id that should be synced
     * @throws Exception throw exception for callback
     */
    @WorkerThread
    protected abstract void performSyncFor(@NonNull String item) throws Exception;

}
