/*
 * Shows a list of alternative connections as data-bound rows that share one layout. Each getItem
 * call wraps the connection at that position in a new item view model.
 */
package de.talnolor.planner.navigate;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Connection;
import de.talnolor.planner.navigate.viewmodels.AlternativeJourneyItemViewModel;
import de.talnolor.ui.adapter.base.SingleLayoutDataBindingAdapter;

import java.util.List;

public class AlternativeJourneysAdapter extends SingleLayoutDataBindingAdapter {

    private final List<Connection> journeys;

    public AlternativeJourneysAdapter(List<Connection> journeys) {
        super(R.layout.haf_view_alternative_journey_item);
        this.journeys = journeys;
    }

    @Override
    protected Object getItem(int i) {
        // The flag is true for every row except the last; with three journeys, rows 0 and 1 get
        // true and row 2 gets false.
        return new AlternativeJourneyItemViewModel(
                journeys.get(i),
                i < getItemCount() - 1
        );
    }

    @Override
    public int getItemCount() {
        return journeys.size();
    }
}
