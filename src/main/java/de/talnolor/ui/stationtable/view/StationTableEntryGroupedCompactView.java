/*
 * Variant of the grouped entry view that uses a NearbyDeparturesInfo as its view model and
 * supplies no message adapters. Because both factories return null, the base update hides the
 * upper message list and its divider and clears the presenter's extra text whenever that list and
 * a selected journey exist.
 */
package de.talnolor.ui.stationtable.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import de.talnolor.data.ConnectionListEntry;
import de.talnolor.data.Leg;
import de.talnolor.journeyinfo.NearbyDeparturesInfo;
import de.talnolor.journeyinfo.StationBoardInfo;
import de.talnolor.ui.adapter.DetailListAdapter;
import de.talnolor.ui.adapter.RealtimeMessageAdapter;

public class StationTableEntryGroupedCompactView extends StationTableEntryGroupedView {

    public StationTableEntryGroupedCompactView(Context context) {
        super(context);
    }

    public StationTableEntryGroupedCompactView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StationTableEntryGroupedCompactView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected StationBoardInfo createViewModel() {
        // Called from the base class's init during the super constructor, before this class's own
        // constructor body runs.
        return new NearbyDeparturesInfo(getContext());
    }

    @Nullable
    @Override
    protected DetailListAdapter createJourneyAdapter(ConnectionListEntry connection) {
        return null;
    }

    @Nullable
    @Override
    protected RealtimeMessageAdapter<Leg> createMessageAdapter(ConnectionListEntry connection) {
        return null;
    }
}
