package de.talnolor.location.stationtable.entries;

import android.content.Context;
import android.databinding.BaseObservable;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location2;
import de.talnolor.proguard.KeepViewModel;
import de.talnolor.ui.viewmodel.BaseListItemViewModel;

/**
 * Data-binding wrapper that delegates label, typeface, direction visibility and position to an
 * EntryHeaderViewModel built from the location and the starting position.
 */
@KeepViewModel
public class LocationGroupHeaderViewModel extends BaseObservable {

    @NonNull
    private final BaseListItemViewModel location;

    /**
     * The starting position may be null.
     */
    public LocationGroupHeaderViewModel(@NonNull Context context, @NonNull Location2 location, @Nullable GeoPoint position) {
        this.location = new EntryHeaderViewModel(context, location, position);
    }

    /**
     * Updates the current position of this header.
     *
     * @param currentPosition - current position that should be provided to other view models.
     */
    public void setCurrentPosition(@Nullable GeoPoint currentPosition) {
        // The position is stored on the delegate first, then two bound properties are notified so
        // the views read the new state.
        location.setAlternative(currentPosition);
        notifyPropertyChanged(19);
        notifyPropertyChanged(31);
    }

    /**
     * @return - The name of the location of this location group header.
     */
    public CharSequence getLocationName() {
        return location.getLabel();
    }

    /**
     * @return - The typeface for the text of this location group header.
     */
    @SuppressWarnings("unused")
    public Typeface getTextStyle() {
        return location.getTypeface();
    }

    /**
     * @return - true if the distance view should be hidden.
     */
    public boolean isHideDistanceView() {
        return location.isDirectionHidden();
    }

    /**
     * Returns the current location.
     *
     * @return the current location
     */
    @SuppressWarnings("unused")
    @Nullable
    public GeoPoint getCurrentLocation() {
        return location.getAlternative();
    }

    /**
     * @return - The location of this location group header.
     */
    public Location2 getLocation() {
        return location.getLocation();
    }

}
