/*
 * Variant of StationBoardInfo for nearby departures that uses its own message mapping key, reports
 * a maximum count of one and asks for ellipsizing at the end.
 */
package de.talnolor.journeyinfo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

public class NearbyDeparturesInfo extends StationBoardInfo {

    public NearbyDeparturesInfo(@NonNull Context context) {
        super(context);
    }

    @Override
    @NonNull
    protected String getKey() {
        return "HomeNearbyDeparturesJourneyInfo";
    }

    @Override
    public int getMaxCount() {
        return 1;
    }

    @Override
    public TextUtils.TruncateAt getEllipsize() {
        return TextUtils.TruncateAt.END;
    }
}
