package de.talnolor.location.stationtable;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.data.ConnectionList;
import de.talnolor.data.Resource;
import de.talnolor.data.ResourceStatus;
import de.talnolor.location.stationtable.entries.DateEntryViewModel;
import de.talnolor.location.stationtable.entries.EntryListBuilder;
import de.talnolor.location.stationtable.entries.EntryViewModel;
import de.talnolor.location.stationtable.entries.FooterViewModel;
import de.talnolor.location.stationtable.entries.GroupHeaderViewModel;
import de.talnolor.location.stationtable.entries.GroupedEntryListBuilder;
import de.talnolor.location.stationtable.entries.GroupedEntryViewModel;
import de.talnolor.location.stationtable.entries.LocationGroupHeaderViewModel;
import de.talnolor.location.stationtable.entries.NoFilterMatchEntries;
import de.talnolor.location.stationtable.entries.StationTableContent;
import de.talnolor.location.stationtable.entries.TextEntryViewModel;
import de.talnolor.location.stationtable.entries.UngroupedEntryListBuilder;
import de.talnolor.location.stationtable.entries.UngroupedEntryViewModel;
import de.talnolor.ui.adapter.base.BaseDataBindingAdapter;
import de.talnolor.utils.SystemTimeSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter to transform a station table view model to a view.
 */
@MainThread
public class StationTableAdapter extends BaseDataBindingAdapter {

    /**
     * Lifecycle owner for LiveData views.
     */
    private WeakReference<LifecycleOwner> lifecycleOwner = new WeakReference<>(null);

    /**
     * Handler for refresh runnable.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Refresh runnable which schedules to-now items.
     */
    private final EntryTimeUpdater refreshRunnable = new EntryTimeUpdater(this);

    /**
     * List of items to show.
     */
    final List<Object> items = new ArrayList<>();

    /**
     * Position of the footer or -1 if not active.
     */
    int footerPosition = -1;

    /**
     * Currently loaded station board data.
     */
    private StationTableContent stationTable;

    /**
     * Entry list builder.
     */
    private EntryListBuilder entryList;

    /**
     * Flag if we use grouped mode.
     */
    boolean grouped = false;

    /**
     * Flag if we use countdown mode.
     */
    boolean countdownEnabled = false;

    /**
     * Entry/list click interface.
     */
    final OnEntryClickListener listener;

    /**
     * Click listener and content for the footer button.
     */
    final FooterViewModel footer;

    /**
     * Context to resolve localization/DPI/etc.
     */
    private final Context context;

    /**
     * Create an adapter for a station table.
     * @param context Activity context for display infos.
     * @param listener Entry click interface.
     * @param moreClickListener First click listener passed to the footer. May be null.
     * @param p2wClickListener Second click listener passed to the footer. May be null.
     */
    public StationTableAdapter(@NonNull Context context, @Nullable OnEntryClickListener listener,
                               @Nullable View.OnClickListener moreClickListener, @Nullable View.OnClickListener p2wClickListener) {
        this.context = context;
        this.listener = listener;
        this.footer = new FooterViewModel(context, moreClickListener, p2wClickListener);

        // Stable IDs require getItemId to return the same ID for the same item across rebuilds.
        setHasStableIds(true);
    }

    /**
     * Listen to LiveData from a view model.
     * @param source Model to respond to.
     * @param owner Fragment/Screen to pass data to.
     */
    public void observe(StationTableViewModel2 source, LifecycleOwner owner) {
        // A weak reference, so the adapter does not keep the owner alive; getLifecycleOwner may
        // then return null.
        lifecycleOwner = new WeakReference<>(owner);

        DisplayModeSettings displayMode = source.getDisplayModeSettings();
        displayMode.getCountdownModeLiveData().observe(owner, new CountdownObserver(this));
        displayMode.getGroupModeLiveData().observe(owner, new GroupingObserver(this, source));

        StationTableViewModel viewModel = source.getTableViewModel();
        viewModel.getEntries().observe(owner, new EntryInformationObserver(this));
        viewModel.getResult().observe(owner, new EntriesObserver(this));
        viewModel.getHeaderTitle().observe(owner, new ScrollButtonTextObserver(this));

        // The print-to-web observers are registered only when offline data is not used and the p2w
        // query is configured.
        if (!AppConfig2.getInstance3().isOfflineDataUsed() && AppConfig2.getInstance3().hasQueryP2w()) {
            viewModel.getPrimaryFilter().observe(owner, new Print2WebDownloadObserver(this));
            viewModel.getSecondaryFilter().observe(owner, new Print2WebUpdateObserver(this));
            viewModel.isSearchEnabled().observe(owner, new Print2WebButtonsObserver(this));
        }
    }

    /**
     * Set the visibility flag of the scroll button.
     * @param stationTable Resource to retrieve the state.
     */
    void updateScrollButton(@Nullable Resource<ConnectionList> stationTable) {
        // The scroll button is shown only for a SUCCESS result. Grouped mode also needs
        // GROUPED_DEPARTURES_RESULT_SCROLLABLE, which defaults to true.
        boolean visible = stationTable != null && stationTable.status == ResourceStatus.SUCCESS &&
                (!grouped || AppConfig2.getInstance3().getBoolean("GROUPED_DEPARTURES_RESULT_SCROLLABLE", true));
        footer.setScrollButtonVisible(visible);
    }

    /**
     * Set the station table and rebuild the items.
     * @param stationTable Data to set.
     */
    void updateStationTable(@Nullable StationTableContent stationTable) {
        this.stationTable = stationTable;

        footer.setStationTable(stationTable != null ? stationTable.connections : null);

        // Items are cleared first, so without station data the list stays empty.
        items.clear();
        rebuildEntryList();
        populateEntries();

        notifyDataSetChanged();
    }

    /**
     * Recreate the entry list builder.
     */
    private void rebuildEntryList() {
        entryList = null;

        if (getStation() != null) {
            // getStation() returned non-null, so stationTable is non-null here. Empty entries mean
            // the product filter rejected everything.
            if (stationTable.items.isEmpty()) {
                entryList = new NoFilterMatchEntries(context, stationTable, footer);
            } else {
                // The builder class depends on the grouping mode, which is why setGrouped rebuilds
                // everything.
                entryList = grouped ?
                        new GroupedEntryListBuilder(context, stationTable, footer) :
                        new UngroupedEntryListBuilder(context, stationTable, footer);
            }
        }
    }

    /**
     * Recreate the content of the list.
     */
    private void populateEntries() {
        if (entryList != null) {
            setItems(entryList.createEntries(countdownEnabled));
        }
    }

    /**
     * Set the items.
     * @param newItems New items, may have the same content as the old list.
     */
    private void setItems(List<Object> newItems) {
        items.clear();
        items.addAll(newItems);

        // indexOf gives -1 when the builder did not include the footer, which matches "not
        // active".
        footerPosition = items.indexOf(footer);
    }

    /**
     * Access the station board.
     *
     * @return Station board or null.
     */
    @Nullable
    private ConnectionList getStation() {
        return stationTable != null ? stationTable.connections : null;
    }

    /**
     * Return the data item based on an index.
     * @param index Item index.
     * @return Data item.
     */
    @Override
    protected Object getItem(int index) {
        Object item = items.get(index);
        if (item instanceof UngroupedEntryViewModel) {
            UngroupedEntryViewModel entry = (UngroupedEntryViewModel) item;
            // A new click listener is bound to the entry each time it is fetched, so it always
            // refers to that entry.
            entry.setEntryClickListener(new UngroupedEntryClickListener(this, entry));
        } else if (item instanceof GroupedEntryViewModel) {
            GroupedEntryViewModel entry = (GroupedEntryViewModel) item;
            entry.setEntryClickListener(new GroupedEntryClickListener(this, entry));
        }
        return item;
    }

    /**
     * Enables the refresh for computed times.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Runs the updater once right away when the list attaches.
        refreshRunnable.run();
    }

    /**
     * Schedule a runnable to refresh to-now info in list at the start of the next minute.
     */
    final void scheduleCountdown() {
        // Removes any pending callback first, so only one update stays queued.
        cancelCountdown();

        long now = SystemTimeSource.getInstance().currentMillis();
        // Rounds down to the current minute and adds one minute. Example: now 125,000 gives
        // 180,000 and a delay of 55,000. On an exact boundary such as 120,000 the delay is a full
        // 60,000, never 0.
        long nextUpdate = now / 60000 * 60000 + 60000;
        handler.postDelayed(refreshRunnable, nextUpdate - now);
    }

    /**
     * Prevent future refreshes.
     */
    private void cancelCountdown() {
        handler.removeCallbacks(refreshRunnable);
    }

    /**
     * Turn off future refreshes.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Without this, the handler would keep posting updates after the list is gone.
        cancelCountdown();
    }

    /**
     * Return a view model-specific ID for the item.
     * @param index Item index.
     * @return Item ID.
     */
    @Override
    public long getItemId(int index) {
        if (index == footerPosition) {
            // The footer always gets Integer.MAX_VALUE - 1, so it keeps its ID across rebuilds.
            return 2147483646;
        }

        Object item = items.get(index);
        if (item instanceof EntryViewModel) {
            return ((EntryViewModel) item).getEntryId();
        } else if (item instanceof DateEntryViewModel) {
            return ((DateEntryViewModel) item).getDate().getDaysSince1980();
        } else if (item instanceof GroupHeaderViewModel) {
            return ((GroupHeaderViewModel) item).getGroupID();
        } else if (item instanceof LocationGroupHeaderViewModel) {
            return ((LocationGroupHeaderViewModel) item).getLocation().hashCode();
        }

        // Other items get -1, the value of RecyclerView.NO_ID.
        return -1;
    }

    /**
     * Return the layout to inflate for each entry type.
     * @param position Index of the item.
     * @return Resource ID for the layout.
     */
    @Override
    protected int getItemLayoutRes(int position) {
        Object item = items.get(position);

        if (item instanceof UngroupedEntryViewModel) {
            return R.layout.haf_view_stationtable_entry_ungrouped;
        } else if (item instanceof GroupedEntryViewModel) {
            return R.layout.haf_view_stationtable_entry_grouped_view;
        } else if (item instanceof FooterViewModel) {
            return R.layout.haf_view_stationtable_overview_footer;
        } else if (item instanceof DateEntryViewModel) {
            return R.layout.haf_view_stationtable_overview_date;
        } else if (item instanceof GroupHeaderViewModel) {
            return R.layout.haf_view_stationtable_entry_group_header;
        } else if (item instanceof LocationGroupHeaderViewModel) {
            return R.layout.haf_view_stationtable_multi_group_header;
        } else if (item instanceof TextEntryViewModel) {
            return R.layout.haf_view_stationtable_text;
        }

        // Any item type without a layout mapping fails here. A new view model type needs a branch
        // above.
        throw new IllegalArgumentException("View model type not supported: " + item.getClass().getSimpleName());
    }

    /**
     * Return the number of items.
     * @return Item count.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Set grouping mode.
     * @param newGrouped New value.
     */
    void setGrouped(boolean newGrouped) {
        // Rebuilds only on a real change. A full rebuild is needed because the builder class
        // depends on this flag.
        if (this.grouped != newGrouped) {
            this.grouped = newGrouped;
            updateStationTable(stationTable);
        }
    }

    /**
     * Set countdown mode.
     * @param newCountdownMode New value.
     */
    void setCountdownMode(boolean newCountdownMode) {
        if (countdownEnabled != newCountdownMode) {
            countdownEnabled = newCountdownMode;
            // Countdown changes only refresh the existing builder's items. Without a builder the
            // flag is stored and used by the next populateEntries.
            if (entryList != null) {
                setItems(entryList.refreshCountdown(newCountdownMode));
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Return the lifecycle owner for data binding.
     * @return Lifecycle owner used for observing.
     */
    @Nullable
    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner.get();
    }

}
