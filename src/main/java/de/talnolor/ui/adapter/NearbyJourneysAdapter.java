/*
 * Builds one NearbyJourneyView per connection result ahead of time and returns those prebuilt
 * views by position, with no footer row.
 */
package de.talnolor.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import de.talnolor.app.AppHost;
import de.talnolor.data.ConnectionResult;
import de.talnolor.ui.view.NearbyJourneyView;

import java.util.ArrayList;
import java.util.List;

public class NearbyJourneysAdapter extends CustomListAdapter {
    /**
     * This is the last list passed to setJourneys and is null before the first call.
     */
    List<ConnectionResult> journeys;
    List<View> views = new ArrayList<>();
    AppHost app;

    public NearbyJourneysAdapter(AppHost app) {
        super();
        this.app = app;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public View getFooterView(ViewGroup parent) {
        return null;
    }

    @Override
    public View getView(int position, ViewGroup parent) {
        return views.get(position);
    }

    public void setJourneys(List<ConnectionResult> journeys) {
        this.journeys = journeys;
        // setJourneys must not be given null, because rebuildViews reads the list's size.
        rebuildViews();
    }

    private void rebuildViews() {
        // Every view is dropped and created again, and refresh then updates the list for the new
        // count.
        views.clear();
        for (int i = 0; i < journeys.size(); i++) {
            NearbyJourneyView v = new NearbyJourneyView(app.getContext());
            v.setJourney(app, journeys.get(i));
            views.add(v);
        }

        refresh();
    }
}
