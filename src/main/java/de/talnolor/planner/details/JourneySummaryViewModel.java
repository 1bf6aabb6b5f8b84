/*
 * Row model for the summary line of one vehicle ride in the details list. It exposes the ride
 * itself as the product and its end name as the direction. It draws solid lines above and below,
 * with a gap marker when the ride is cancelled.
 */
package de.talnolor.planner.details;

import android.support.annotation.NonNull;

import de.talnolor.data.Connection;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.LocationInfo;
import de.talnolor.ui.view.perl.LineStyle;
import de.talnolor.ui.view.perl.MarkerStyle;
import de.talnolor.utils.ProductIconHelper;

public class JourneySummaryViewModel extends ResourceProvidingViewModel {
    @NonNull
    private final Connection journey;

    public JourneySummaryViewModel(@NonNull Connection connection, @NonNull ProductIconHelper productIconHelper) {
        super(productIconHelper);
        journey = connection;
    }

    public boolean isCancelled() {
        return journey.getProblemState() == TalnolorDataTypes.ProblemState.CANCEL;
    }

    public LocationInfo getProduct() {
        // The connection itself serves as the LocationInfo shown as the product.
        return journey;
    }

    public String getDirection() {
        return journey.getEndName();
    }

    @Override
    public MarkerStyle getMarkerStyle() {
        return isCancelled() ? MarkerStyle.GAP : MarkerStyle.NONE;
    }

    @Override
    public LineStyle getUpperPerlStyle() {
        return LineStyle.SOLID;
    }

    @Override
    public LineStyle getLowerPerlStyle() {
        return LineStyle.SOLID;
    }

    @Override
    public int getViewType() {
        // View type 3 selects the journey layout in PerlHoldingAdapter.
        return 3;
    }
}
