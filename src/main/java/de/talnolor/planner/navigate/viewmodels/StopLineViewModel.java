package de.talnolor.planner.navigate.viewmodels;

import android.graphics.Typeface;

import de.talnolor.ui.view.perl.LineStyle;
import de.talnolor.ui.view.perl.MarkerStyle;

/**
 * One stop of a journey's stop line. The line ends at the first and the last stop, whose markers
 * are big and whose names are bold.
 */
public class StopLineViewModel {

    private final String stopName;
    private final boolean first;
    private final boolean last;
    private final int productColor;

    public StopLineViewModel(String stopName, boolean first, boolean last, int productColor) {
        this.stopName = stopName;
        this.first = first;
        this.last = last;
        this.productColor = productColor;
    }

    public String getStopName() {
        return stopName;
    }

    public int getProductColor() {
        return productColor;
    }

    public LineStyle getUpperPerlStyle() {
        return first ? LineStyle.NONE : LineStyle.SOLID;
    }

    public LineStyle getLowerPerlStyle() {
        return last ? LineStyle.NONE : LineStyle.SOLID;
    }

    public MarkerStyle getStopMarkerStyle() {
        return first || last ? MarkerStyle.BIG : MarkerStyle.SMALL;
    }

    public int getTextStyle() {
        return first || last ? Typeface.BOLD : Typeface.NORMAL;
    }
}
