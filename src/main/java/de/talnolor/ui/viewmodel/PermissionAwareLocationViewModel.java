/*
 * Row model whose label, enabled state and selection depend on location type codes and on the fine
 * location permission. bindLocation caches isStop, productsAvailable and permissionMissing from
 * the type and the current grant. The getters read only that cache, so a permission change shows
 * up after the next bindLocation. The caller sets the title, subtitle, icon and divider color.
 */
package de.talnolor.ui.viewmodel;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.permission.FineLocationPermission;
import de.talnolor.data.Location2;

public class PermissionAwareLocationViewModel extends BaseListItemViewModel {

    /**
     * Stays null until setTitle, so the label is null unless permission is missing.
     */
    private CharSequence title;
    private CharSequence subtitle;
    /**
     * Stays 0 until setDividerColor, and replaces the base class's divider resource.
     */
    private int dividerColor;
    private Drawable icon;
    private boolean isStop;
    private boolean productsAvailable;
    private boolean permissionMissing;
    private boolean forceVisible;

    private FineLocationPermission permissionChecker;

    public PermissionAwareLocationViewModel(@NonNull Context context, @NonNull Location2 location) {
        this.context = context;
        // The checker must exist before bindLocation, which queries it.
        this.permissionChecker = new FineLocationPermission(context);
        bindLocation(location);
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setForceVisible(boolean visible) {
        this.forceVisible = visible;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void bindLocation(@NonNull Location2 location) {
        this.location = location;

        int type = location.getType();
        // Six type codes count as a stop. productsAvailable uses the same codes except 98.
        isStop = type == 98 ||
                type == 96 ||
                type == 95 ||
                type == 97 ||
                type == 105 ||
                type == 106;

        productsAvailable = type == 96 ||
                type == 95 ||
                type == 97 ||
                type == 105 ||
                type == 106;

        // Only types 98 and 96 depend on the grant. For example, type 96 without permission is
        // marked missing, while type 95 never is.
        permissionMissing = (location.getType() == 98 || location.getType() == 96)
                && !permissionChecker.isGranted();
    }

    @Override
    public CharSequence getLabel() {
        // Type 98 gets the location-disabled text, and the only other case, type 96, gets the
        // nearby-stations text.
        if (permissionMissing) {
            if (location.getType() == 98) {
                return context.getString(R.string.haf_permission_location_disabled);
            } else {
                return context.getString(R.string.haf_permission_stations_nearby_disabled);
            }
        } else {
            return title;
        }
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public boolean isDirectionHidden() {
        // True only when all three conditions hold. For example, type 5 gives false whatever the
        // flag or alternative.
        return super.isDirectionHidden() && (location.getType() == 1
                || location.getType() == 3
                || location.getType() == 2)
                && alternative != null;
    }

    @Override
    public Typeface getTypeface() {
        if (isStop) {
            return Typeface.DEFAULT_BOLD;
        } else {
            return super.getTypeface();
        }
    }

    @Override
    public boolean isEnabled() {
        // Stops are never enabled. For example, a type 1 location that is inactive, with
        // forceVisible false, is disabled.
        return !isStop && (forceVisible || !location.isInactive());
    }

    @Override
    public boolean hasProducts() {
        return productsAvailable;
    }

    @Override
    public boolean isProductsVisible() {
        // Only type 1 with a non-empty product list qualifies, and only if
        // STATION_LIST_HIDE_PRODUCTS is off.
        return !AppConfig2.getInstance3().getBoolean("STATION_LIST_HIDE_PRODUCTS", false) && (location.getType() == 1 && location.getProducts() != null && location.getProducts().size() > 0);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public CharSequence getSubtitle() {
        return subtitle;
    }

    @Override
    public int getDividerColor() {
        return dividerColor;
    }

    /**
     * isSelectable() and isDismissable() both follow permissionMissing as computed at the last bind.
     */
    @Override
    public boolean isSelectable() {
        return permissionMissing;
    }

    @Override
    public boolean isDismissable() {
        return permissionMissing;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    @Override
    public boolean isEditable() {
        return true;
    }

}
