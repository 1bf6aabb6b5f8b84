/*
 * Resolves a GeoPoint through a server journey search: run sends a query whose location is a
 * type-2 placeholder at the point, and RequestLocationCallback later delivers the first returned
 * location or, on an error or an empty result, the placeholder built by createPlaceholder.
 */
package de.talnolor.location.lookup;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.common.R;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location2;
import de.talnolor.data.request.SingleRequestHolder;
import de.talnolor.data.request.journeysearch.JourneyQuery;
import de.talnolor.data.request.journeysearch.MultiJourneySearch;

/**
 * A {@link LocationTask} which converts a {@link GeoPoint} to the more complete {@link Location2} by a server request.
 */
public class RequestLocationTask extends LocationTask {

    public RequestLocationTask(@NonNull LocationResultListener callback, @NonNull GeoPoint request, Context context, int mode) {
        super(callback, request, context, mode);
    }

    @Override
    public void run() {
        JourneyQuery query = new JourneyQuery();

        Location2 placeholder = new Location2(describeLocation(request, mode), request.getLongitudeE6(), request.getLatitudeE6());
        placeholder.setType(2);
        query.setLocation(placeholder);

        MultiJourneySearch search = new MultiJourneySearch(context, query);
        search.addListener(new RequestLocationCallback(this));
        search.executeSearch(new SingleRequestHolder());
    }

    /**
     * Names the query placeholder: the current-position string in mode 98, otherwise the raw
     * degrees, e.g. latitude 52.5 and longitude 13.4 give "52.5, 13.4".
     */
    private String describeLocation(@NonNull GeoPoint location, int mode) {
        // 98: current position mode
        if (mode == 98) {
            return context.getString(R.string.haf_current_position);
        } else {
            // use coordinates in degree as fallback
            return location.getLatitude() + ", " + location.getLongitude();
        }
    }

    /**
     * Builds the placeholder delivered when the search fails or finds nothing: named with the
     * default locating string and always selected, but pinned only in mode 98.
     */
    @NonNull
    final Location2 createPlaceholder(@NonNull GeoPoint location) {
        String displayName = context.getString(R.string.haf_locating_default, location.getLatitude(), location.getLongitude());

        Location2 placeholder = new Location2(displayName, location.getLongitudeE6(), location.getLatitudeE6());
        placeholder.setType(2);
        placeholder.setArea(placeholder.getAreaId(), -1, -1);
        if (mode == 98) placeholder.setPinned(true);
        placeholder.setSelected(true);

        return placeholder;
    }
}
