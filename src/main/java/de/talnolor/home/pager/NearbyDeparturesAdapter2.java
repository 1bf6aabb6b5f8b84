/*
 * Lists grouped departures for one location. setResults copies the connection entries, groups them
 * with ConnectionAggregator by the product-group bitfields, and flattens and sorts the groups.
 * applyFilter and updateVisibleIndices then choose which groups are shown, up to maxCount, as
 * indices into that sorted list. getCount, getItem and getView all translate list positions
 * through those indices.
 */
package de.talnolor.home.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.android.flexbox.FlexboxLayout;

import de.talnolor.AggregationOptions;
import de.talnolor.ConnectionAggregator;
import de.talnolor.EntryAggregation;
import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.ConnectionList;
import de.talnolor.data.ConnectionListEntry;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.ui.stationtable.view.StationTableEntryGroupedCompactView;
import de.talnolor.utils.ProductGroupHelper;
import de.talnolor.utils.TimetableUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class NearbyDeparturesAdapter2 extends BaseAdapter {
    private Context context;
    private boolean showDetails;
    private ProductGroupHelper productGroups;
    private int selectedFilter;

    /**
     * Defaults to no limit. setMaxCount does not rebuild visibleIndices, but getCount still clamps
     * to the new value.
     */
    private int maxCount = Integer.MAX_VALUE;
    private List<ConnectionListEntry> allEntries;
    private List<EntryAggregation> groupedEntries;

    /**
     * Positions into groupedEntries, in sorted order, of the groups passing selectedFilter.
     */
    private List<Integer> visibleIndices;

    public NearbyDeparturesAdapter2(Context context, boolean showDetails) {
        this.allEntries = new ArrayList<>();
        this.groupedEntries = new ArrayList<>();
        this.visibleIndices = new ArrayList<>();

        this.context = context;
        this.showDetails = showDetails;
        this.productGroups = new ProductGroupHelper(context, R.array.haf_prodgroups_nearby_departures);
    }

    /**
     * A null list leaves both lists empty and still notifies, so the view shows nothing.
     */
    public synchronized void setResults(ConnectionList connections) {
        allEntries.clear();
        groupedEntries.clear();

        if (connections != null) {
            for (int i = 0; i < connections.getEntryCount(); i++) {
                ConnectionListEntry entry = connections.getEntry(i);
                allEntries.add(entry);
            }

            // Realtime data is aggregated only when details are shown.
            AggregationOptions options = new AggregationOptions()
                    .withDeparture(true)
                    .withRealtime(showDetails);

            Map<Integer, List<EntryAggregation>> grouping = ConnectionAggregator.groupByFlags(productGroups.getBitfields(), allEntries, options);

            // All categories are merged into one list, and the sort below makes the order
            // independent of map iteration.
            for (Map.Entry<Integer, List<EntryAggregation>> category : grouping.entrySet()) {
                for (int i = 0; i < category.getValue().size(); i++) {
                    groupedEntries.add(category.getValue().get(i));
                }
            }

            Collections.sort(groupedEntries);
        }

        updateVisibleIndices();

        notifyDataSetChanged();
    }

    /**
     * Returns whether any group passes the filter. It does not notify, so the caller decides when
     * to redraw.
     */
    public synchronized boolean applyFilter(int productFilter) {
        selectedFilter = productFilter;

        updateVisibleIndices();

        return visibleIndices.size() > 0;
    }

    public int getFilter() {
        return selectedFilter;
    }

    /**
     * Each group's firstSection().getTrackCount() value is tested bitwise against the filter. For
     * example, filter 0b0010 and value 0b0011 give a non-zero result, so the group is kept.
     * Collection stops once maxCount indices exist.
     */
    private void updateVisibleIndices() {
        visibleIndices.clear();
        for (int i = 0; i < groupedEntries.size(); i++) {
            int entryProducts = groupedEntries.get(i).firstSection().getTrackCount();
            if (selectedFilter == 0 || (entryProducts & selectedFilter) != 0) {
                visibleIndices.add(i);
            }

            if (visibleIndices.size() >= maxCount) {
                break;
            }
        }
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public int getCount() {
        return Math.min(visibleIndices.size(), maxCount);
    }

    @Override
    public Object getItem(int position) {
        return groupedEntries.get(visibleIndices.get(position));
    }

    @Override
    public long getItemId(int position) {
        // The id is the list position, so ids are not stable across filter changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The list position maps to the group's index in groupedEntries.
        int realPosition = visibleIndices.get(position);
        
        View newView = convertView;
        if (newView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            newView = inflater.inflate(R.layout.haf_view_stationtable_entry_grouped_compact_view, parent, false);
        }

        // Setup happens only when the inflated or recycled view is that custom view type; any
        // other view is returned untouched.
        if (newView instanceof StationTableEntryGroupedCompactView) {
            StationTableEntryGroupedCompactView view = (StationTableEntryGroupedCompactView) newView;

            // The group's sections and the index found by TimetableUtils are passed together to
            // the row view.
            int firstUpcomingIndex = TimetableUtils.findFirstUpcomingIndex(groupedEntries.get(realPosition).sections, true);

            view.setEntries(groupedEntries.get(realPosition).sections, true, showDetails, firstUpcomingIndex, new TalnolorDateTime(), false);

            FlexboxLayout textLineContainer = (FlexboxLayout) newView.findViewById(R.id.text_line_container);
            if (textLineContainer != null) {
                // no wrapping
                textLineContainer.setFlexWrap(0);
            }
        }

        return newView;
    }
}
