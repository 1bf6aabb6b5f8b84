/*
 * Picks the sync implementation from the main config: PushSyncTask when isPushEnableHci is true,
 * otherwise RssSyncTask.
 */
package de.talnolor.notification.d;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.app.MainConfig;
import de.talnolor.net.HttpClient;

public class SyncTaskFactory {

    @NonNull
    public static BaseSyncTask create(@NonNull Context context, @NonNull HttpClient httpClient) {
        if (MainConfig.getInstance2().isPushEnableHci()) {
            return new PushSyncTask(context, httpClient);
        } else {
            return new RssSyncTask(context, httpClient);
        }
    }

}
