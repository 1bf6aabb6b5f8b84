package de.talnolor.maps;

import android.graphics.Bitmap;

import de.talnolor.data.ConnectionResult;
import de.talnolor.maps.pojo.LiveMapProduct;

/**
 * A route entry on the map with its icon, an optional badge with count, a selected-state icon, a
 * rank and a live-map product.
 */
public class MapItem {

    private ConnectionResult route;
    private int count;

    private Bitmap icon;
    private int badgeCount;
    private Bitmap badgeIcon;
    private final int routeIndex;
    private final Bitmap selectedIcon;
    private LiveMapProduct product;
    private int rank;
    /**
     * Every item has this sort key, and no setter changes it.
     */
    private float sortKey = 2503.0F;


    /**
     * The route is set through setRoute. routeIndex and selectedIcon are final.
     */
    public MapItem(ConnectionResult route, int count, Bitmap icon, int badgeCount, Bitmap badgeIcon, int routeIndex, Bitmap selectedIcon, int rank, LiveMapProduct product) {
        setRoute(route);
        this.count = count;
        this.icon = icon;
        this.badgeCount = badgeCount;
        this.badgeIcon = badgeIcon;
        this.routeIndex = routeIndex;
        this.selectedIcon = selectedIcon;
        this.rank = rank;
        this.product = product;
    }

    public ConnectionResult getRoute() {
        return route;
    }

    public void setRoute(ConnectionResult route) {
        this.route = route;
    }

    public int getCount() {
        return count;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public Bitmap getBadgeIcon() {
        return badgeIcon;
    }

    public int getRank() {
        return rank;
    }

    /**
     * Rank and route are the only values changeable after construction.
     */
    public void setRank(int rank) {
        this.rank = rank;
    }

    public LiveMapProduct getProduct() {
        return product;
    }

    public float getSortKey() {
        return sortKey;
    }


}
