/*
 * Shows the stop lines of one section in a list with a single layout. The builder creates the
 * lines once in the constructor, so the count and the items stay fixed for the adapter's life.
 */
package de.talnolor.planner.navigate.viewmodels;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.ConnectionSet;
import de.talnolor.planner.stopline.StopLineBuilder;
import de.talnolor.ui.adapter.base.SingleLayoutDataBindingAdapter;

import java.util.List;

public class StopLineAdapter extends SingleLayoutDataBindingAdapter {

    private final List<StopLineViewModel> stopLines;

    public StopLineAdapter(StopLineBuilder builder, ConnectionSet connectionSet) {
        super(R.layout.haf_view_stop_line_simple);

        this.stopLines = builder.buildStopLines(connectionSet);
    }

    @Override
    protected Object getItem(int position) {
        return stopLines.get(position);
    }

    @Override
    public int getItemCount() {
        return stopLines.size();
    }
}
