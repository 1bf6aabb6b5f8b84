/*
 * Shows the station list's map markers as rows with an icon, a name and a distance. Rows are
 * recycled through a view holder kept in each row's tag. The distance text comes from the
 * fragment's distanceOf, so it follows the fragment's current reference point each time a row is
 * bound.
 */
package de.talnolor.maps.screen;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Location2;
import de.talnolor.maps.MapMarker;
import de.talnolor.utils.LocationDrawableProvider;
import de.talnolor.utils.TextFormatter;

import java.util.Collections;
import java.util.List;

class StationListAdapter extends BaseAdapter {


    final StationListFragment fragment;

    private Context context;

    /**
     * Starts empty so getCount works before the first result arrives.
     */
    private List<MapMarker> items = Collections.emptyList();

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public StationListAdapter(StationListFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    /**
     * Null empties the current list in place; a non-null list is kept by reference, not copied, so
     * later changes to it show on the next refresh.
     */
    public void setItems(@Nullable List<MapMarker> items) {
        if (items == null) {
            this.items.clear();
        } else {
            this.items = items;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public MapMarker getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so items carry no stable identity here.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TabViewHolder holder;

        // A row is inflated and its three views cached in a holder only when no recycled view is
        // passed in.
        if (convertView == null) {
            LayoutInflater inflat = LayoutInflater.from(parent.getContext());
            convertView = inflat.inflate(R.layout.haf_view_map_list_item, parent, false);

            holder = new TabViewHolder(fragment);
            holder.icon = convertView.findViewById(R.id.image_map_product_icon);
            holder.title = convertView.findViewById(R.id.text_map_location_name);
            holder.subtitle = convertView.findViewById(R.id.text_map_distance);
            convertView.setTag(holder);
        } else {
            holder = (TabViewHolder) convertView.getTag();
        }

        Location2 location = items.get(position).getPoint();
        holder.title.setText(location.getName());

        LocationDrawableProvider provider = new LocationDrawableProvider(context, location);
        holder.icon.setImageBitmap(provider.getLocationBitmap());

        holder.subtitle.setText(TextFormatter.formatDistance(context,
                fragment.distanceOf(location)));

        return convertView;
    }
}
