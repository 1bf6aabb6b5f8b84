/*
 * A fragment where the user picks what a new widget shows. The history panel, wired to
 * WidgetHistoryListener, appears only when favorites exist for an allowed widget type; otherwise
 * an add note is shown. The allowed types come from the constructor. WidgetHistoryListener and
 * WidgetSettingsListener call the listener field. Online widget mode changes the texts and which
 * favorite lists count.
 */
package de.talnolor.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.data.favorites.FavoriteManager;
import de.talnolor.data.favorites.Favorites;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.view.QuickInputPanel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WidgetSettingsScreen extends TalnolorFragment {

    WidgetActionListener listener;
    /**
     * The constructor replaces this with a fixed-size list view of the given array.
     */
    private List<String> widgetTypes = new ArrayList<>();

    public WidgetSettingsScreen(AppHost appHost, WidgetActionListener listener, String[] types) {
        super(appHost);
        this.listener = listener;
        setActionListener(new WidgetSettingsListener(this, this));
        String appname = appHost.getContext().getString(R.string.haf_app_name);
        setTitle(appname);
        widgetTypes = Arrays.asList(types);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.haf_widget_settings_screen, container, false);

        TextView addNote = (TextView) view.findViewById(R.id.widget_add_note);
        TextView titleHint = (TextView) view.findViewById(R.id.widget_title_hint);
        // Only online mode swaps the texts; otherwise the layout's own texts stay.
        if (AppConfig2.getInstance3().isOnlineWidgets()) {
            addNote.setText(R.string.haf_widget_settings_screen_add_online);
            titleHint.setText(R.string.haf_widget_settings_screen_title_online);
        }

        QuickInputPanel historyPanel = (QuickInputPanel) view.findViewById(R.id.tabhost_history);
        historyPanel.setupForWidgetCreation(talnolorContext, getChildFragmentManager(), new WidgetHistoryListener(this), widgetTypes.toArray(new String[1]));

        if (shouldShowHistory()) {
            historyPanel.setVisibility(View.VISIBLE);
            addNote.setVisibility(View.GONE);
        } else {
            historyPanel.setVisibility(View.GONE);
            addNote.setVisibility(View.VISIBLE);
        }

        return view;
    }

    private boolean hasConnectionType() {
        return widgetTypes.contains("CONNECTION");
    }

    private boolean hasStationTableType() {
        return widgetTypes.contains("STATIONTABLE");
    }

    /**
     * Offline mode counts favorites from FavoriteManager, online mode counts those from Favorites.
     */
    private boolean shouldShowHistory() {
        return (!AppConfig2.getInstance3().isOnlineWidgets() && hasOfflineFavorites())
                || (AppConfig2.getInstance3().isOnlineWidgets() && hasFavoriteEntries());
    }

    private boolean hasOfflineFavorites() {
        return ((hasConnectionType() && FavoriteManager.markUpdated().size() > 0)
                || (hasStationTableType() && FavoriteManager.load().size() > 0));
    }

    /**
     * An allowed connection type with request entries wins at once. Otherwise, if the station
     * table type is allowed, the config flag STBOARD_SHOW_STBOARD_FAVORITES (default false)
     * chooses between the connection entries and the type-one entries.
     */
    private boolean hasFavoriteEntries() {
        if(hasConnectionType() && Favorites.getRequestEntries().size() > 0) {
            return true;
        } else if(hasStationTableType()) {
            if (AppConfig2.getInstance3().getBoolean("STBOARD_SHOW_STBOARD_FAVORITES", false))
                return Favorites.getConnectionEntries().size() > 0;
            else
                return Favorites.getTypeOneEntries().size() > 0;
        } else {
            return false;
        }
    }
}
