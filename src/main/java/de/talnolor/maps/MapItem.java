package de.talnolor.maps;

import android.graphics.Bitmap;

import de.talnolor.data.ConnectionResult;
import de.talnolor.maps.pojo.LiveMapProduct;

/**
 * A route entry on the map with its icon, an optional badge icon (each as a bitmap or a drawable
 * resource id), a selected-state icon, a rank and a live-map product.
 */
public class MapItem {

    private ConnectionResult route;
    private int iconResId;

    private Bitmap icon;
    private int badgeIconResId;
    private Bitmap badgeIcon;
    private final int selectedIconResId;
    private final Bitmap selectedIcon;
    private LiveMapProduct product;
    private int rank;
    /**
     * Every item has this sort key, and no setter changes it.
     */
    private float sortKey = 2503.0F;


    /**
     * The route is set through setRoute. selectedIconResId and selectedIcon are final.
     */
    public MapItem(ConnectionResult route, int iconResId, Bitmap icon, int badgeIconResId, Bitmap badgeIcon, int selectedIconResId, Bitmap selectedIcon, int rank, LiveMapProduct product) {
        setRoute(route);
        this.iconResId = iconResId;
        this.icon = icon;
        this.badgeIconResId = badgeIconResId;
        this.badgeIcon = badgeIcon;
        this.selectedIconResId = selectedIconResId;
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

    public int getIconResId() {
        return iconResId;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public int getBadgeIconResId() {
        return badgeIconResId;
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
