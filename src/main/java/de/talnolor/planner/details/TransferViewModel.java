package de.talnolor.planner.details;

import android.support.annotation.NonNull;

import de.talnolor.ui.view.perl.LineStyle;
import de.talnolor.ui.view.perl.MarkerStyle;
import de.talnolor.utils.ProductIconHelper;

/**
 * Row for a walk or a change between two journeys. It has no marker; a walk is drawn dotted.
 */
public class TransferViewModel extends ResourceProvidingViewModel {
    private final boolean walk;

    public TransferViewModel(boolean walk, @NonNull ProductIconHelper productIconHelper) {
        super(productIconHelper);
        this.walk = walk;
    }

    public boolean isWalk() {
        return walk;
    }

    @Override
    public MarkerStyle getMarkerStyle() {
        return MarkerStyle.NONE;
    }

    @Override
    public LineStyle getUpperPerlStyle() {
        return walk ? LineStyle.DOTTED : LineStyle.SOLID;
    }

    @Override
    public LineStyle getLowerPerlStyle() {
        return getUpperPerlStyle();
    }

    @Override
    public int getViewType() {
        // 4 and 5 both select the transfer layout in PerlHoldingAdapter.
        return walk ? 4 : 5;
    }
}
