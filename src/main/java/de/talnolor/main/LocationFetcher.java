/*
 * Resolves a list of journey queries into candidate locations, either through one online request
 * or by searching offline plan data one query at a time. The online path is taken only when the
 * HCI flag is set, the network is connected and the app is not in offline mode. Otherwise offline
 * data is used if it is usable, and an empty vector comes back when neither applies. A null result
 * means the client was already cancelled, so callers must tell it apart from an empty one.
 */
package de.talnolor.main;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.app.AppPreferences;
import de.talnolor.app.MainConfig;
import de.talnolor.data.Location2;
import de.talnolor.data.offline.OfflinePlanKernel;
import de.talnolor.data.request.journeysearch.JourneyQuery;
import de.talnolor.net.HttpClient;
import de.talnolor.net.RequestHelper;
import de.talnolor.utils.ContextUtils;

import java.util.Vector;

@Deprecated
public class LocationFetcher {
    public static Vector<Location2> fetchLocations(@NonNull Context context,
                                                   @NonNull HttpClient client,
                                                   @NonNull JourneyQuery... queryList) {
        if (client.isCancelled()) {
            return null;
        }
        if (MainConfig.getInstance2().isHciEnabled() && ContextUtils.isNetworkConnected(context) && !AppPreferences
                .getInstance()
                .isOffline()) {
            return RequestHelper.queryConnections(context, client, null, queryList);
        } else if (MainConfig.getInstance2().isOfflineDataUsable()) {
            Vector<Location2> locations = new Vector<>();

            for (JourneyQuery query : queryList) {
                Location2 compareLoc = query.getLocation();
                // location type passed to the offline search
                int locationType;
                // Maps the query's role to the offline search type code; any role other than
                // destination or via uses 1.
                switch (query.getLocationRole()) {
                    case DESTINATION:
                        locationType = 2;
                        break;
                    case VIA:
                        locationType = 7;
                        break;
                    default:
                        locationType = 1;
                        break;
                }

                // A low-floor query without a location searches around the midpoint of its origin
                // and destination areas. Integer division truncates, so longitudes 13400000 and
                // 13500001 give 13450000.
                if (compareLoc == null && query.isLowFloor()) {
                    compareLoc = new Location2("centerofboundingbox",
                            (query.getOriginArea().getLongitudeE6() + query
                                    .getDestinationArea()
                                    .getLongitudeE6()) / 2, (
                            query.getOriginArea().getLatitudeE6() + query.getDestinationArea().getLatitudeE6()) / 2
                    );
                }

                // Only queries with no flags and no low-floor requirement get the typed search;
                // every other query, including the midpoint case above, gets a nearby search.
                // Results of all queries are appended in query order.
                if (query.getFlags() == 0 && !query.isLowFloor()) {
                    locations.addAll(OfflinePlanKernel.searchLocations(compareLoc, locationType, true));
                } else {
                    locations.addAll(OfflinePlanKernel.searchNearbyLocation(compareLoc));
                }
            }
            return locations;
        } else {
            return new Vector<>();
        }
    }
}
