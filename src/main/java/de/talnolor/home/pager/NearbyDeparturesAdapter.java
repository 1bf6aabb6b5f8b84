/*
 * Backs a swipeable pager with one FavoriteConnectionFragment per marked favourite connection that
 * starts near the current location. updateConnections rebuilds the whole fragment list from the
 * favourites for each location fix it receives. It keeps at most maxEntries pages, nearest first,
 * and reverses the order for right-to-left layouts. Because getItemPosition always reports
 * POSITION_NONE, the pager drops and recreates every page after each rebuild, and saveState keeps
 * no page state.
 */
package de.talnolor.home.pager;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import de.talnolor.app.AppHost;
import de.talnolor.data.favorites.ConnectionItem;
import de.talnolor.data.favorites.EntryList;
import de.talnolor.data.favorites.Favorites;
import de.talnolor.data.favorites.HistoryEntry;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.home.HomeRefreshListener;
import de.talnolor.home.editor.FavoriteConnectionFragment;
import de.talnolor.location2.LocationFix;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.GeoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * Shows a set of swipeable views for nearby connections
 */
public class NearbyDeparturesAdapter extends FragmentStatePagerAdapter {

    /**
     * Cap on the number of pages, applied after sorting, so only the nearest ones are kept.
     */
    private static int maxEntries = 10;
    /**
     * Largest distance, as returned by GeoUtils.distanceMeters, between a favourite's start and
     * the location; the limit is inclusive.
     */
    private static int maxDistance = 3000;

    private final FragmentManager fragmentManager;
    private List<FavoriteConnectionFragment> items = new ArrayList<>();
    private AppHost host;
    private HomeRefreshListener refreshListener;

    private boolean rtl;

    public NearbyDeparturesAdapter(AppHost app, FragmentManager fm, HomeRefreshListener refreshListener) {
        super(fm);
        this.fragmentManager = fm;
        this.host = app;
        this.refreshListener = refreshListener;
        // Read once, when the adapter is built; updateConnections uses it to decide page order.
        this.rtl = ContextUtils.isRtlLayout(host.getContext());
    }

    public static int measureHeight(Context context, int index) {
        return FavoriteConnectionFragment.measureHeight(context, index);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int i) {
        return items.get(i);
    }

    public synchronized boolean updateConnections(LocationFix loc) {
        this.items = new Vector<>();

        EntryList req = Favorites.getRequestEntries();
        Vector<ConnectionRequest> r = new Vector<>();
        // Only the first countMarked() entries of the request favourites are examined, and of
        // those only ConnectionItem entries.
        for (int i = 0; i < req.countMarked(); i++) {
            HistoryEntry entry = req.get(i);
            if (entry instanceof ConnectionItem) {
                ConnectionRequest cr = ((ConnectionItem) entry).getRequest();
                // A new request is built from start and target only, with null passed as the third
                // argument.
                ConnectionRequest nw = new ConnectionRequest(cr.getStartLocation(), cr.getTarget(), null);
                // With a null location no request passes this test, so no pages are built and the
                // method returns false.
                if (loc != null && GeoUtils.distanceMeters(nw.getStartLocation().toCoordinates(), loc.getLatLon()) <= maxDistance) {
                    r.add(nw);
                }
            }
        }

        if (loc != null) {
            Collections.sort(r, new DistanceComparator(this, loc));
        }

        // Example: 14 nearby favourites give n = 10; 3 give n = 3.
        int n = Math.min(maxEntries, r.size());


        for (int i = 0; i < n; i++) {
            FavoriteConnectionFragment fragment = new FavoriteConnectionFragment(host, r.get(i), refreshListener);
            if (rtl) {
                // In RTL each fragment goes to the front, which reverses the order: sorted [A,B,C]
                // becomes [C,B,A], putting the nearest on the last page.
                this.items.add(0, fragment);
            } else {
                this.items.add(fragment);
            }
        }
        // The pager is told of the change only while its fragment manager exists and is not
        // destroyed; items is replaced either way.
        if (fragmentManager != null && !fragmentManager.isDestroyed()) {
            this.notifyDataSetChanged();
        }
        // True when at least one nearby connection page was built.
        return this.items.size() > 0;
    }


}
