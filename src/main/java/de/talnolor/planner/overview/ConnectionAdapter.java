/*
 * Feeds connection rows to a list. setConnections keeps a copied list and reports the changes.
 * getItem wraps each connection in a fresh view model whose clicks go to the listener set by
 * setItemClickListener.
 */
package de.talnolor.planner.overview;

import android.support.v7.util.DiffUtil;

import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.planner.PlannerComponentFactory;
import de.talnolor.ui.adapter.base.SingleLayoutDataBindingAdapter;
import de.talnolor.ui.listener.ConnectionHeaderHandler;
import de.talnolor.ui.viewmodel.ConnectionViewModel;

import java.util.ArrayList;
import java.util.List;

public class ConnectionAdapter extends SingleLayoutDataBindingAdapter {

    private PlannerComponentFactory viewFactory;
    private List<Connection2> connections;
    ConnectionHeaderHandler itemClickListener;

    public ConnectionAdapter(int layout, PlannerComponentFactory viewFactory) {
        super(layout);
        this.viewFactory = viewFactory;
    }

    @Override
    protected Object getItem(int position) {
        // Creates a new view model on each call. The relay reads itemClickListener at click time,
        // so a listener set after binding still receives clicks.
        ConnectionViewModel viewModel = new ConnectionViewModel(viewFactory.createOverview(), connections.get(position));
        viewModel.setOnItemClickListener(new ConnectionItemClickRelay(this));
        return viewModel;
    }

    @Override
    public int getItemCount() {
        // Zero before the first setConnections call.
        return connections != null ? connections.size() : 0;
    }

    public void setConnections(ConnectionSet2 connections) {
        final List<Connection2> oldItems = this.connections;
        // Copies the journeys into a new list, so later changes to the ConnectionSet2 do not affect
        // the adapter.
        final List<Connection2> newItems = new ArrayList<>();
        // A null set yields an empty list.
        if (connections != null) {
            for (int i = 0; i < connections.getCount(); i++) {
                newItems.add(connections.getConnection(i));
            }
        }
        this.connections = newItems;
        // The first load has nothing to diff against, so the whole list is refreshed.
        if (oldItems == null) {
            notifyDataSetChanged();
        } else {
            // Later loads compute the difference on the calling thread, with move detection on,
            // and dispatch only the changed rows.
            DiffUtil.calculateDiff(new ConnectionDiffCallback(oldItems, newItems), true).dispatchUpdatesTo(this);
        }
    }

    public void setItemClickListener(ConnectionHeaderHandler itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
