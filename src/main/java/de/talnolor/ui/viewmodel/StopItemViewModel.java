/*
 * Row model for a stop. It uses the fixed halt icon, a bold typeface, and a
 * StopFavoriteClickListener that toasts on each toggle. All other properties keep the base class
 * defaults.
 */
package de.talnolor.ui.viewmodel;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Location2;
import de.talnolor.ui.view.FavoriteAndDistanceView;

public class StopItemViewModel extends BaseListItemViewModel {
    public StopItemViewModel(@NonNull Context context, @NonNull Location2 location) {
        this.context = context;
        this.location = location;
    }

    @Override
    public Drawable getIcon() {
        // The drawable is looked up again from resources on every call.
        return ContextCompat.getDrawable(context, R.drawable.haf_loc_halt);
    }

    @Override
    public Typeface getTypeface() {
        return Typeface.DEFAULT_BOLD;
    }

    @Override
    public View.OnClickListener createFavoriteClickListener(@NonNull FavoriteAndDistanceView view) {
        return new StopFavoriteClickListener(this, view);
    }
}
