/*
 * Turns a selection in the widget settings history panel into a request for the new widget and
 * hands it to the settings screen's listener.
 */
package de.talnolor.widget;

import android.support.annotation.NonNull;
import android.view.View;

import de.talnolor.data.Location2;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.favorites.ConnectionItem;
import de.talnolor.data.favorites.ExtendedConnectionItem;
import de.talnolor.data.favorites.ExtendedRequestItem;
import de.talnolor.data.favorites.HistoryEntry;
import de.talnolor.data.favorites.RelationFavorite;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.ui.history.actions.LocationHistoryAction;

public class WidgetHistoryListener extends LocationHistoryAction {
    final WidgetSettingsScreen screen;

    public WidgetHistoryListener(WidgetSettingsScreen screen) {
        super();
        this.screen = screen;
    }

    /**
     * After the base handling, relation favorites without a relation are ignored. Extended
     * connection items become a copied ConnectionRequest, extended request items become a
     * StationBoardRequest, and plain connection items pass their own request. Other entry types
     * trigger nothing.
     */
    @Override
    public void onItemClick(@NonNull View v, @NonNull HistoryEntry entry) {
        super.onItemClick(v, entry);
        if (entry instanceof RelationFavorite) {
            RelationFavorite rf = (RelationFavorite) entry;
            if (rf.getRelation() == null) return;

            if (entry instanceof ExtendedConnectionItem) {
                ExtendedConnectionItem item = (ExtendedConnectionItem) rf;
                ConnectionRequest requestData = new ConnectionRequest(item.getRequest());
                screen.listener.onRequestSelected(requestData);
            } else if (entry instanceof ExtendedRequestItem) {
                ExtendedRequestItem item = (ExtendedRequestItem) rf;
                StationBoardRequest requestData = new StationBoardRequest(item.getRequest());
                screen.listener.onRequestSelected(requestData);
            }
        } else if (entry instanceof ConnectionItem) {
            ConnectionItem connectionItem = (ConnectionItem) entry;
            screen.listener.onRequestSelected(connectionItem.getRequest());
        }
    }

    /**
     * A chosen location yields a station board request starting now.
     */
    @Override
    protected void onLocationSelected(@NonNull View v, Location2 loc) {
        StationBoardRequest requestData = new StationBoardRequest(loc, new TalnolorDateTime(), true);
        screen.listener.onRequestSelected(requestData);
    }
}
