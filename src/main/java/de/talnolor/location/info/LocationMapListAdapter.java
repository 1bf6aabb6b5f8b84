/*
 * List adapter for offline tile sets, one row per set showing its localized name, with no footer.
 * setItems swaps the backing list and calls refresh.
 */
package de.talnolor.location.info;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.maps.hint.OfflineTileSet;
import de.talnolor.ui.adapter.CustomListAdapter;

import java.util.List;

public class LocationMapListAdapter extends CustomListAdapter {
    private final Context context;
    private List<OfflineTileSet> products;

    public LocationMapListAdapter(Context context, List<OfflineTileSet> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getCount() {
        // The backing list must be non-null, since its size is read directly.
        return products.size();
    }

    @Override
    public View getView(int position, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.haf_view_location_map, parent, false);
        TextView text = view.findViewById(R.id.text_network_title);
        // Indexes directly, unlike getItem, so the position must be in range.
        text.setText(products.get(position).getLocalizedName());
        return view;
    }

    @Override
    @Nullable
    public View getFooterView(ViewGroup parent) {
        return null;
    }

    public OfflineTileSet getItem(int position) {
        // Out-of-range positions give null; e.g. with 3 items, positions -1 and 3 both return
        // null.
        return position >= 0 && position < products.size() ? products.get(position) : null;
    }

    public void setItems(List<OfflineTileSet> products) {
        this.products = products;
        refresh();
    }
}
