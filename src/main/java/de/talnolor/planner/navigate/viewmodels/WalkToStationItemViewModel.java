/*
 * Describes a walk to a station, with the station name taken from the walking element's arrival
 * and the texts from the stop formatter. No product is set, so the signet stays hidden, and the
 * base getAlternatives returns null.
 */
package de.talnolor.planner.navigate.viewmodels;

import android.support.annotation.NonNull;

import de.talnolor.data.ConnectionSet;
import de.talnolor.data.GisElement;
import de.talnolor.formatter.StopFormatter;
import de.talnolor.utils.ProductIconHelper;

public class WalkToStationItemViewModel extends NavigateItemViewModel {

    public WalkToStationItemViewModel(@NonNull GisElement gisElement, @NonNull ConnectionSet section, @NonNull ProductIconHelper productIconHelper, @NonNull StopFormatter stopFormatter) {
        this.stationName = gisElement.getArrival().getLocation().getName();
        this.instructionText = stopFormatter.getEmptyText();
        this.mainImage = productIconHelper.getIcon();
        this.afterStationText = stopFormatter.getStopName(section);
        this.additionalText = stopFormatter.getStopDetail(gisElement);
    }

}
