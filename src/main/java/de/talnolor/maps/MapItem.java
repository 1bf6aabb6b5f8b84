package de.talnolor.maps;

import android.graphics.Bitmap;

import de.talnolor.data.ConnectionResult;
import de.talnolor.maps.pojo.LiveMapProduct;

/**
 * A route entry on the map with its icon, an optional badge icon (each as a bitmap or a drawable
 * resource id), a selected-state icon, an icon hash and a live-map product.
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
    private int iconHash;
    /**
     * Every item has this sort key, and no setter changes it.
     */
    private float sortKey = 2503.0F;


    /**
     * The route is set through setRoute. selectedIconResId and selectedIcon are final.
     */
    public MapItem(ConnectionResult route, int iconResId, Bitmap icon, int badgeIconResId, Bitmap badgeIcon, int selectedIconResId, Bitmap selectedIcon, int iconHash, LiveMapProduct product) {
        setRoute(route);
        this.iconResId = iconResId;
        this.icon = icon;
        this.badgeIconResId = badgeIconResId;
        this.badgeIcon = badgeIcon;
        this.selectedIconResId = selectedIconResId;
        this.selectedIcon = selectedIcon;
        this.iconHash = iconHash;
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

    public int getIconHash() {
        return iconHash;
    }

    /**
     * Icon hash and route are the only values changeable after construction.
     */
    public void setIconHash(int iconHash) {
        this.iconHash = iconHash;
    }

    public LiveMapProduct getProduct() {
        return product;
    }

    public float getSortKey() {
        return sortKey;
    }


}
