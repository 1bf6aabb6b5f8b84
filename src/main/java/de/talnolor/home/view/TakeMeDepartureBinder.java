/*
 * Result callback for the take-me origin view. It writes the short departure label, a space and
 * the location name, so label L and name N give the text L N, and it makes the view visible.
 */
package de.talnolor.home.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Location2;
import de.talnolor.location.lookup.WeakResultCallback;

/**
 * Custom callback that shows the origin location name, prefixed with the short departure label
 */
class TakeMeDepartureBinder extends WeakResultCallback<TextView> {

    final HomeModuleTakeMeResultView takeMeView;

    TakeMeDepartureBinder(HomeModuleTakeMeResultView takeMeView, TextView origin) {
        super(origin);
        this.takeMeView = takeMeView;
    }

    @Override
    protected void handleResult(@NonNull TextView text, @NonNull Location2 item) {
        // The label is read through the text view's own context.
        Context context = text.getContext();
        String take = context.getString(R.string.haf_departure_short) + " " + item.getName();

        text.setVisibility(View.VISIBLE);
        text.setText(take);
    }

}
