/*
 * Pushes each connection set into the overview list. On the first update it creates the adapter,
 * routes its clicks to show details and attaches it to the list view. Later updates reuse that
 * adapter.
 */
package de.talnolor.planner.overview;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.planner.PlannerComponentFactory;

class ConnectionObserver implements Observer<ConnectionSet2> {

    final OverviewFragment fragment;

    ConnectionObserver(OverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable ConnectionSet2 resource) {
        if (fragment.connectionAdapter == null) {
            fragment.connectionAdapter = new ConnectionAdapter(R.layout.haf_view_connection_simple, new PlannerComponentFactory(fragment.getContext()));
            fragment.connectionAdapter.setItemClickListener(new ConnectionClickRelay(this));
            ((RecyclerView) fragment.rootView.findViewById(R.id.list_connection)).setAdapter(fragment.connectionAdapter);
        }
        // A null set clears the list, since setConnections turns it into an empty list.
        fragment.connectionAdapter.setConnections(resource);
    }
}
