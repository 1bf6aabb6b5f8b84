/*
 * List adapter for train search results that shows a single placeholder row while the list is
 * empty. The placeholder shows either a progress indicator or a text set through setEmptyText.
 * Otherwise each row is a JourneyInfoView filled from the matching ConnectionResult, reusing a
 * recycled row when one fits.
 */
package de.talnolor.trainsearch;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import de.talnolor.app.AppHost;
import de.talnolor.data.ConnectionResult;
import de.talnolor.ui.view.EmptyAdapterView;

import java.util.ArrayList;
import java.util.List;

public class TrainSearchAdapter extends BaseAdapter {

    private AppHost context;
    private List<ConnectionResult> journeys;
    private EmptyAdapterView emptyView;

    public TrainSearchAdapter(AppHost context) {
        this.context = context;
        journeys = new ArrayList<>(0);

        // One placeholder is built up front and returned for the empty row every time, so its
        // progress and text state persist across refreshes.
        emptyView = new EmptyAdapterView(context.getContext());
        emptyView.setProgressMode(false);
        emptyView.setText("Hallo");
    }

    /**
     * Stores the given list itself; the list redraws only after notifyDataSetChanged is called, as
     * showJourneys does.
     */
    public void setJourneys(List<ConnectionResult> journeys) {
        this.journeys = journeys;
    }

    public void setLoading(boolean loading) {
        emptyView.setProgressMode(loading);
    }

    public void setEmptyText(String text) {
        emptyView.setText(text);
    }


    @Override
    public int getCount() {
        // Reports one row for an empty or null list so the placeholder can show: 0 journeys give a
        // count of 1, and 3 journeys give 3.
        return (journeys == null || journeys.isEmpty()) ? 1 : journeys.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the placeholder row, which the click handler treats as a non-journey.
        return journeys.isEmpty() ? null : journeys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the first row of an empty list is the placeholder.
        if (position == 0 && journeys.isEmpty()) {
            return emptyView;
        }

        final JourneyInfoView rowView;

        // A recycled placeholder is not a JourneyInfoView, so in that case a fresh row is
        // inflated.
        if (convertView instanceof JourneyInfoView) {
            rowView = (JourneyInfoView) convertView;
        } else {
            rowView = JourneyInfoView.inflate(context.getContext(), parent);
        }

        rowView.setAndShowData(journeys.get(position));

        return rowView;
    }
}
