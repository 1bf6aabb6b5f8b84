/*
 * Picks the train search implementation from the configured search method.
 */
package de.talnolor.data.request.trainsearch;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.app.MainConfig;

public class SearchFactory {
    public SearchFactory() {
    }

    @NonNull
    public static SearchBase createSearch(Context context, TrainSearchQuery query) {
        switch (MainConfig.getInstance2().getSearchMethod()) {
            case OFFLINE:
                return new OfflineSearch(query);

            // HYBRID without usable offline data falls through to ONLINE, so a plain OnlineSearch
            // is returned.
            case HYBRID:
                if (MainConfig.getInstance2().isOfflineDataUsable()) {
                    return new HybridSearch(new OnlineSearch(context, query), new OfflineSearch(query));
                }
            case ONLINE:
                return new OnlineSearch(context, query);

            // Any other configured method throws instead of returning a search.
            default:
                throw new UnsupportedOperationException("search method not specified");
        }
    }
}
