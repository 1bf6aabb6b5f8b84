/*
 * Passes each new connection to the fragment's list adapter. The adapter is created, and attached
 * to the list view, on the first change.
 */
package de.talnolor.planner.details;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Connection2;

class ConnectionAdapterObserver implements Observer<Connection2> {
    final ConnectionDetailsFragment fragment;

    ConnectionAdapterObserver(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Connection2 connection) {
        // The adapter lives in the fragment, so later changes and re-created views reuse it and
        // its RecyclerView binding.
        if (fragment.adapter == null) {
            fragment.adapter = new PerlHoldingAdapter(fragment.getContext());
            ((RecyclerView) fragment.contentView.findViewById(R.id.list_connection)).setAdapter(fragment.adapter);
        }
        // A null value leaves the rows already shown in place.
        if (connection != null) {
            fragment.adapter.setConnection(connection);
        }
    }
}
