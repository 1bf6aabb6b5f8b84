/*
 * Turns a station board request into texts and flags for the options area by wrapping it in a
 * ConnectionDescription2 built with the stored context. Every check builds a new description per
 * call, so it reflects the request exactly as passed. formatRequest, hasVisibleOptions and
 * formatStartStation answer null input with null or false.
 */
package de.talnolor.location.departure;

import android.content.Context;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.data.Location2;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.ui.view.OptionDescriptionView;
import de.talnolor.utils.ConnectionDescription2;

public class OptionsFormatter {

    private final Context context;

    public OptionsFormatter(Context context) {
        this.context = context;
    }

    public CharSequence formatRequest(StationBoardRequest input) {
        if (input == null) {
            return null;
        }

        ConnectionDescription2 description = new ConnectionDescription2(context, input);
        return OptionDescriptionView.getDescriptionText(description, context.getResources());
    }

    public boolean hasVisibleOptions(StationBoardRequest input) {
        if( input == null || AppConfig2.getInstance3().getBoolean("STATION_TABLE_HIDE_SELECTED_OPTIONS", false)) {
            return false;
        }

        ConnectionDescription2 description = new ConnectionDescription2(context, input);
        return OptionDescriptionView.getVisibilityForOptions(description) == View.VISIBLE;
    }

    public boolean hasAnyOptions(StationBoardRequest input) {
        ConnectionDescription2 description = new ConnectionDescription2(context, input);
        // Products are excluded from the label first, so only the remaining option text decides
        // the result.
        description.setShowProducts(false);
        return !description.getLabel().isEmpty();
    }

    public String formatStartStation(Location2 startStation) {
        if (startStation != null) {
            return context.getResources().getString(R.string.haf_descr_start_station, startStation);
        }

        return null;
    }


}
