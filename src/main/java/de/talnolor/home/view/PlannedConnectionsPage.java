/*
 * Builds one page of the planned-connections pager: a vertical list created once, in the
 * constructor, from the given stored connections. Each connection becomes one inflated row, in
 * array order. A row shows the departure time and station, the arrival time and station, and the
 * start date, and opens that connection when clicked. PlannedConnectionsPagerAdapter creates one
 * such page for each group of up to three connections.
 */
package de.talnolor.home.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Connection2;
import de.talnolor.data.favorites.StoredConnection;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.ViewUtils;

class PlannedConnectionsPage extends LinearLayout {
    final HomeModulePlannedConnectionsView view;

    public PlannedConnectionsPage(HomeModulePlannedConnectionsView homeView, Context context, StoredConnection[] storedConnections) {
        super(context);
        this.view = homeView;
        // The same full-width, wrap-height params are used for the page itself and for every row
        // added below.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setOrientation(VERTICAL);
        setLayoutParams(layoutParams);

        LayoutInflater inflater = LayoutInflater.from(context);
        for (StoredConnection storedConnection : storedConnections) {
            // Passing this as parent without attaching lets the row's layout attributes resolve;
            // addView below then attaches it with the shared params.
            View item = inflater.inflate(R.layout.haf_view_plannedconnection_item, this, false);
            // Each stored connection must hold a connection whose departure and arrival carry
            // locations, since these are dereferenced without checks.
            Connection2 connection = storedConnection.getConnection();

            ViewUtils.setText(
                    (TextView) item.findViewById(R.id.text_history_item_from_time),
                    TextFormatter.formatTimeOrPlaceholder(getContext(), connection.getDeparture().getDepartureTime(), true));
            ViewUtils.setText(
                    (TextView) item.findViewById(R.id.text_history_item_from),
                    connection.getDeparture().getLocation().getName());
            ViewUtils.setText(
                    (TextView) item.findViewById(R.id.text_history_item_to_time),
                    TextFormatter.formatTimeOrPlaceholder(getContext(), connection.getArrival().getArrivalTime(), true));
            ViewUtils.setText(
                    (TextView) item.findViewById(R.id.text_history_item_to),
                    connection.getArrival().getLocation().getName());
            ViewUtils.setText(
                    (TextView) item.findViewById(R.id.text_history_item_time),
                    TextFormatter.formatDate(getContext(), connection.getStart()));

            addView(item, layoutParams);
            item.setOnClickListener(new PlannedConnectionClickListener(this, view, connection));
        }
    }


}
