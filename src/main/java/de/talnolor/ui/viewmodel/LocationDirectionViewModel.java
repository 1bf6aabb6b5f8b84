/*
 * Row model with a settable icon and direction flags. The row is selectable, dismissable,
 * highlighted and disabled. The direction is hidden when the config flag is off, no alternative is
 * set, or the location has no coordinates.
 */
package de.talnolor.ui.viewmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import de.talnolor.app.AppConfig2;
import de.talnolor.data.Location2;
import de.talnolor.utils.LocationDrawableProvider;

public class LocationDirectionViewModel extends BaseListItemViewModel {

    private boolean directionVisible;
    private boolean directionAllowed;
    private Drawable icon;

    public LocationDirectionViewModel(@NonNull Context context, @NonNull Location2 location) {
        this.context = context;
        this.location = location;
    }

    @Override
    public Drawable getIcon() {
        // Without a set icon, a provider drawable of size 14.0F is created on every call.
        return icon != null ? icon : new LocationDrawableProvider(context, location).getLocationDrawable(14.0F);
    }

    @Override
    public boolean isDirectionHidden() {
        // For example, with the flag on and an alternative set, a location whose coordinates are
        // null still hides the direction.
        return !AppConfig2.getInstance3().getBoolean("LOCATION_DIRECTION_SHOW", false)
                || alternative == null
                || location.toCoordinates() == null;
    }

    @Override
    public boolean isDirectionVisible() {
        // False until setDirectionVisible is called. isDirectionAllowed behaves the same way.
        return directionVisible;
    }

    @Override
    public boolean isDirectionAllowed() {
        return directionAllowed;
    }


    public void setDirectionVisible(boolean visible) {
        this.directionVisible = visible;
    }

    public void setDirectionAllowed(boolean allowed) {
        this.directionAllowed = allowed;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public boolean isDismissable() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isHighlighted() {
        return true;
    }
}
