/*
 * Builds the header row of the station table, showing the given location in bold without an icon.
 * Its direction line is shown only when an alternative point is supplied.
 */
package de.talnolor.location.stationtable.entries;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location2;
import de.talnolor.ui.viewmodel.BaseListItemViewModel;

class EntryHeaderViewModel extends BaseListItemViewModel {
    
    /**
     * The assignments go into fields declared by the base list-item model, which presumably reads
     * them when the header is displayed.
     */
    public EntryHeaderViewModel(@NonNull Context context, @NonNull Location2 location, @Nullable GeoPoint alternative) {
        this.context = context;
        this.location = location;
        this.alternative = alternative;
    }
    
    @Override
    public Typeface getTypeface() {
        return Typeface.DEFAULT_BOLD;
    }
    
    @Override
    public boolean isDirectionHidden() {
        return alternative == null;
    }
    
    @Override
    public Drawable getIcon() {
        return null;
    }
}
