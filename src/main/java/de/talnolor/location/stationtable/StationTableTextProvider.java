/*
 * Supplies localized station table texts, with each method returning its departure string resource
 * for true and its arrival string resource for false.
 */
package de.talnolor.location.stationtable;

import android.content.Context;

import de.talnolor.android.sbahnberlin.R;

public class StationTableTextProvider {

    private final Context context;

    public StationTableTextProvider(Context context) {
        this.context = context;
    }

    public String getLaterText(boolean isDeparture) {
        if (isDeparture) {
            return context.getString(R.string.haf_later_departures);
        }
        return context.getString(R.string.haf_later_arrivals);
    }

    public String getTitleText(boolean isDeparture) {
        if (isDeparture) {
            return context.getString(R.string.haf_title_stationtable_dep);
        }
        return context.getString(R.string.haf_title_stationtable_arr);
    }

    public String getNoDataText(boolean isDeparture) {
        if (isDeparture) {
            return context.getString(R.string.haf_no_departures);
        }
        return context.getString(R.string.haf_no_arrivals);
    }
}
