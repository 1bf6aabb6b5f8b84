/*
 * Builds a list view once and keeps it for later view creations, so the header, adapter and click
 * listener are set up only on the first call. The rows come from the offline plans the network map
 * manager returns, and those plans are read when the list is first built. Each row shows the
 * plan's localized name with either its own icon or the fallback drawable. A click creates a new
 * NetworkMapFragment for the clicked plan and pushes it onto the fragment stack. It is anchored at
 * the parent fragment when one was given, otherwise at this screen.
 */
package de.talnolor.maps.screen;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.maps.hint.OfflineTileSet;
import de.talnolor.maps.livemap.NetworkMapManager;

import java.util.ArrayList;
import java.util.List;

/**
 * List of the offline network maps whose group starts with the given prefix (all maps for a null
 * prefix). A click opens the map in a {@link NetworkMapFragment} above this screen. Maps without an
 * icon show the preview drawable; the header text, when given and enabled, heads the list.
 */
public class NetworkOverviewScreen extends TalnolorFragment {

    /**
     * Anchor for pushing the map fragment; may be null, and this screen is used in that case.
     */
    private final TalnolorFragment parent;
    private final String groupPrefix;
    private final boolean showHeader;
    /**
     * Initial list position; only applied when it lies between 1 and the number of maps minus one.
     */
    private final int selection;
    /**
     * Icon used for plans that have no icon of their own.
     */
    @DrawableRes
    private final int previewRes;
    private final String headerText;
    private ListView listView;

    public NetworkOverviewScreen(AppHost host, TalnolorFragment parent, String groupPrefix,
                                 boolean showHeader, int selection, @DrawableRes int previewRes) {
        this(host, parent, groupPrefix, showHeader, selection, previewRes, null);
    }

    public NetworkOverviewScreen(AppHost host, TalnolorFragment parent, String groupPrefix,
                                 boolean showHeader, int selection, @DrawableRes int previewRes,
                                 String headerText) {
        super(host);
        this.parent = parent;
        this.groupPrefix = groupPrefix;
        this.showHeader = showHeader;
        this.selection = selection;
        this.previewRes = previewRes;
        this.headerText = headerText;
    }

    List<OfflineTileSet> getMaps() {
        List<OfflineTileSet> maps = new ArrayList<>();
        for (OfflineTileSet plan : NetworkMapManager.getPlans(getContext(), null)) {
            // A null prefix keeps every plan. Otherwise, plans without a group are dropped. For
            // example, prefix "S" keeps a plan in group "S-Bahn" and drops one with a null group.
            if (groupPrefix == null || (plan.getGroup() != null && plan.getGroup().startsWith(groupPrefix))) {
                maps.add(plan);
            }
        }
        return maps;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The list is built only when it is null and is returned again on later calls, so the
        // header is not added twice and the map list is not reloaded.
        if (listView == null) {
            listView = new ListView(getContext());
            // The header needs both the flag and a text; the flag alone adds nothing.
            if (showHeader && headerText != null) {
                TextView header = new TextView(getContext());
                header.setText(headerText);
                // Passing false makes the header row not selectable, so clicks on it go to no
                // plan.
                listView.addHeaderView(header, null, false);
            }
            final List<OfflineTileSet> maps = getMaps();
            listView.setAdapter(new ArrayAdapter<OfflineTileSet>(getContext(), android.R.layout.simple_list_item_1, maps) {
                @Override
                public View getView(int position, View convertView, ViewGroup parentView) {
                    TextView view = (TextView) super.getView(position, convertView, parentView);
                    OfflineTileSet plan = getItem(position);
                    view.setText(plan.getLocalizedName());
                    // The row's left drawable is the plan icon when it is present. Otherwise
                    // previewRes is used, and the other three sides stay empty.
                    if (plan.getIcon() != null) {
                        view.setCompoundDrawablesWithIntrinsicBounds(plan.getIcon(), null, null, null);
                    } else {
                        view.setCompoundDrawablesWithIntrinsicBounds(previewRes, 0, 0, 0);
                    }
                    return view;
                }
            });
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // getItemAtPosition is asked instead of the maps list because, with a header,
                    // the list positions include the header row.
                    OfflineTileSet plan = (OfflineTileSet) adapterView.getItemAtPosition(position);
                    NetworkMapFragment map = new NetworkMapFragment(talnolorContext, NetworkOverviewScreen.this, plan);
                    map.setTitle(plan.getLocalizedName());
                    talnolorContext.getFragmentStackManager().pushFragmentAt(map, parent != null ? parent : NetworkOverviewScreen.this, 7);
                }
            });
            // Position 0 is already where the list starts, so it is not set again. Values at or
            // beyond the map count are ignored.
            if (selection > 0 && selection < maps.size()) {
                listView.setSelection(selection);
            }
        }
        return listView;
    }
}
