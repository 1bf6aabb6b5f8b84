/*
 * Pages the saved take-me-there destinations three per page, each shown as a view that resolves a
 * trip from the current location. reload copies the items from TakeMeThereManager and resets the
 * views list to nulls. instantiateItem fills one page's slots and destroyItem clears them, so
 * views holds views only for pages the pager keeps. updatePage refreshes one page, resolving again
 * when forced, after a large enough move, or once the shown departure has passed. The slot after
 * the last item is an add entry that opens the item editor.
 */
package de.talnolor.home.pager;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Leg;
import de.talnolor.data.Location2;
import de.talnolor.data.location.LocationResolver;
import de.talnolor.data.location.TakeMeThereItem;
import de.talnolor.data.location.TakeMeThereManager;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.planner.details.ConnectionRequestScreen;
import de.talnolor.ui.takemethere.edit.MapItemEditScreen;
import de.talnolor.ui.takemethere.view.TakeMeThereResultView;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.GeoUtils;

import java.util.ArrayList;
import java.util.List;

public class TakeMeThereResultPagerAdapter extends PagerAdapter implements View.OnClickListener {

    private AppHost host;
    private List<TakeMeThereItem> items = new ArrayList<>();
    /**
     * Parallel to items: index i holds the view showing item i while its page is instantiated,
     * else null.
     */
    private List<TakeMeThereResultView> views = new ArrayList<>();
    /**
     * Last location passed to updatePage, used to measure how far the next one moved.
     */
    private Location2 location;
    private boolean rtl;
    /**
     * Read once when the class loads; a move in meters at or above it resolves every view again.
     * With 0, any non-null location forces a full update.
     */
    private static int locationRefreshDeviation = AppConfig2.getInstance3().getInt("HOME_MODUL_TAKEMETHERE_REUSLT_LOCATION_REFRESH_DEVIATION", 0);

    public TakeMeThereResultPagerAdapter(AppHost host) {
        this.host = host;
        this.rtl = ContextUtils.isRtlLayout(host.getContext());
    }

    public void reload() {
        // clear items and views
        items.clear();
        // One null slot per item keeps the later set calls by index in range. notifyDataSetChanged
        // then makes the pager check each page through getItemPosition.
        views.clear();

        TakeMeThereManager takeMeThereManager = TakeMeThereManager.getInstance();
        for (int i = 0; i < takeMeThereManager.getCount(); i++) {
            items.add(takeMeThereManager.getItemAt(i));
            views.add(null);
        }

        notifyDataSetChanged();
    }

    public void updatePage(int page, Location2 location, boolean force) {
        TalnolorDateTime time = new TalnolorDateTime();
        // Truncates to the whole minute, e.g. 12:34:56.789 becomes 12:34:00.000, to compare with
        // minute-based departures.
        time.setMillis(time.getMillis() / 60000L * 60000L);
        // Page 1 covers items 3 to 5 (pages are mirrored in RTL); the while loop also stops at items.size().
        int from = firstItemOf(page);
        int to = from + 2;

        // all views are refreshed unless the location has only moved less than the configured deviation
        boolean forceUpdateAll = this.location == null || (location != null && GeoUtils.distanceMeters(this.location.toCoordinates(), location.toCoordinates()) >= locationRefreshDeviation);
        // Stored even when null, so the next call with a location forces a full update.
        this.location = location;

        while (from <= to && from < items.size()) {
            TakeMeThereResultView view = views.get(from);

            // Null slots belong to pages that are not instantiated and are skipped.
            if (view != null) {
                LocationResolver data = view.getData();
                boolean updated = false;
                // An empty result, a forced call or a large move resolves again; otherwise the
                // result is kept unless its departure has passed.
                if (!data.hasResult() || force || forceUpdateAll) {
                    data.resolve(host.getContext(), view, location);
                    updated = true;
                } else if (data.hasResult()) {
                    Leg leg = data.getResult().getDeparture();
                    // Uses the realtime departure when present (> -1), else the leg's departure
                    // minutes.
                    int minutes = leg.getRealtimeDeparture() > -1 ? leg.getRealtimeDeparture() : leg.getDepartureTime();
                    TalnolorDateTime dateTime = new TalnolorDateTime(data.getResult().getStart().getDaysSince1980(), minutes);
                    // Once the current minute is past that departure, the cached result is stale
                    // and is resolved again.
                    if (time.getMinutes() > dateTime.getMinutes()) {
                        data.resolve(host.getContext(), view, location);
                        updated = true;
                    }
                }
                // Views that were not resolved again are only redrawn.
                if (!updated) {
                    view.refresh();
                }
            }
            from++;
        }
    }


    @Override
    public int getCount() {
        // One page per full group of three, plus one, so the add slot always has a page: 0 items
        // give 1 page, 3 items give 2 pages with the add slot alone on the second, and 5 items
        // give 2.
        return (items.size() / 3) + 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Page objects are arrays whose element 0 is the page layout; elements 1 to 3 hold the
        // page's item views in order.
        return ((View[]) object)[0] == view;
    }

    @Override
    public int getItemPosition(Object object) {
        // check if some views have changed
        View[] objects = (View[]) object;
        // The object is compared with every page's current slots. If any page matches, it is kept;
        // otherwise POSITION_NONE makes the pager destroy and rebuild it.
        for (int i = 0; i < getCount(); i++) {
            boolean viewsChanged = false;

            int from = i * 3;
            for (int j = 0; j < 3; j++) {
                int itemPos = from + j;
                if (itemPos < views.size()) {
                    // A slot differs when the stored view is another instance, or when item
                    // presence and view presence disagree.
                    if (views.get(itemPos) != objects[j + 1] || (items.get(itemPos) != null && objects[j + 1] == null) || (items.get(itemPos) == null && objects[j + 1] != null)) {
                        viewsChanged = true;
                    }
                } else if (objects[j + 1] != null) {
                    // special case: on position with "add" button, views can be null
                    viewsChanged = true;
                }
            }

            if (!viewsChanged) {
                return PagerAdapter.POSITION_UNCHANGED;
            }
        }

        return PagerAdapter.POSITION_NONE;
    }

    /**
     * Index of the first of a page's three items. Pages are mirrored in RTL: with 3 pages,
     * position 0 shows items 6 to 8.
     */
    private int firstItemOf(int page) {
        return (rtl ? getCount() - 1 - page : page) * 3;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The add view and blank fillers leave their array slots null, which getItemPosition
        // depends on.
        View[] result = new View[4];

        LinearLayout layout = (LinearLayout) LayoutInflater.from(host.getContext()).inflate(R.layout.haf_view_tmt_result_container, container, false);
        int pos = firstItemOf(position);

        int from = pos;
        int to = pos + 2;
        // Width 0 with weight 1 gives every slot a third of the row, so pages with fewer items
        // keep the same column widths.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        while (pos <= to) {
            if (pos < items.size()) {
                TakeMeThereResultView view = new TakeMeThereResultView(host.getContext());
                view.setData(new LocationResolver(items.get(pos)));
                view.setOnClickListener(this);
                // Registers the view so updatePage and getItemPosition can find it; reload must
                // have sized views first.
                views.set(pos, view);
                layout.addView(view, params);
                result[pos - from + 1] = view;
            } else if (pos == items.size()) {
                TakeMeThereResultView view = new TakeMeThereResultView(host.getContext());
                view.setData(new LocationResolver(null));
                view.setOnClickListener(this);
                layout.addView(view, params);
            } else {
                // The remaining slots get empty views to keep the three-column spacing.
                layout.addView(new View(host.getContext()), params);
            }
            pos++;
        }

        container.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        result[0] = layout;
        return result;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        return instantiateItem((ViewGroup) container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View[] arr = (View[]) object;
        container.removeView(arr[0]);

        int pos = firstItemOf(position);
        int to = pos + 2;

        // The bound check stops on the last page, whose slots can run past the item count.
        while (pos <= to && pos < views.size()) {
            views.set(pos, null);
            pos++;
        }

    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        destroyItem((ViewGroup) container, position, object);
    }

    @Override
    public void onClick(View v) {
        if (v instanceof TakeMeThereResultView) {
            LocationResolver resolver = ((TakeMeThereResultView) v).getData();
            // A resolver with an item opens a connection search to that item's location; the add
            // entry has none and opens the editor for a new item.
            if (resolver.getItem() != null) {
                Location2 from = new Location2();
                from.setType(98);
                ConnectionRequest request = new ConnectionRequest(from, resolver.getItem().getLocation(), new TalnolorDateTime());
                ConnectionRequestScreen s = new ConnectionRequestScreen(host);
                s.setConnection(request);
                host.getFragmentStackManager().replaceFragment(s, null, "connection", 12);
                s.searchNow();
            } else {
                TalnolorFragment currentFragment = host.getFragmentStackManager().getFragment(false);
                MapItemEditScreen fragment = new MapItemEditScreen(host, currentFragment, new TakeMeThereItem());
                host.getFragmentStackManager().pushFragmentAt(fragment, currentFragment, 7);
            }
        }
    }

}
