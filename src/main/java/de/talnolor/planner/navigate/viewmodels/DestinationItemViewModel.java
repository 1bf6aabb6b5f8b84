package de.talnolor.planner.navigate.viewmodels;

import android.support.annotation.NonNull;

import de.talnolor.data.GisElement;
import de.talnolor.formatter.TextFormatter;
import de.talnolor.utils.LocationDrawableProvider;

/**
 * Navigation item for the final walk to the destination. The destination is the arrival location
 * of the walking element.
 */
public class DestinationItemViewModel extends NavigateItemViewModel {

    public DestinationItemViewModel(@NonNull GisElement gisElement, @NonNull LocationDrawableProvider drawableProvider, @NonNull TextFormatter textFormatter) {
        this.mainImage = drawableProvider.getLocationDrawable();
        this.stationName = gisElement.getArrival().getLocation().getName();
        this.instructionText = textFormatter.getDefaultText();
        this.additionalText = textFormatter.getStopText(gisElement);
    }
}
