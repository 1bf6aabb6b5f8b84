/*
 * Chooses the search job for the configured search method. Offline mode gets a local job, online
 * mode a remote job, and hybrid mode a HybridSearchJob with the remote job as primary and the
 * local job as secondary.
 */
package de.talnolor.data.request.hybrid;

import android.content.Context;

import de.talnolor.app.ConnectionMode;
import de.talnolor.app.MainConfig;

public class SearchJobFactory {
    public static SearchJob create(Context context, StationBoardRequest params) {
        // Each job is built only when the mode can use it, so the unused one stays null.
        SearchJob onlineJob = MainConfig.getInstance2().getSearchMethod() != ConnectionMode.OFFLINE
                              ? createRemoteJob(context, params)
                              : null;
        SearchJob offlineJob = MainConfig.getInstance2().getSearchMethod() != ConnectionMode.ONLINE
                               ? createLocalJob(params)
                               : null;

        switch (MainConfig.getInstance2().getSearchMethod()) {
            case OFFLINE:
                return offlineJob;
            case ONLINE:
                return onlineJob;
            case HYBRID:
                return new HybridSearchJob(onlineJob, offlineJob);
            default:
                // Any other search method yields null.
                return null;
        }
    }

    public static SearchJob createLocalJob(StationBoardRequest params) {
        // With usable offline data the native library is searched; otherwise SearchModeJob serves
        // favorite-relation data.
        return MainConfig.getInstance2().isOfflineDataUsable()
               ? new OfflineSearchJob(params)
               : new SearchModeJob(params);
    }

    public static SearchJob createRemoteJob(Context context, StationBoardRequest params) {
        // Returns null when HCI is disabled.
        return MainConfig.getInstance2().isHciEnabled()
               ? new OnlineSearchJob(context, params)
               : null;
    }
}
