/*
 * Shows the view when the observed LiveData emits true, and makes it GONE, freeing its layout
 * space, for false or null.
 */
package de.talnolor.utils.livedata;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;

final class GoneVisibilityObserver implements Observer<Boolean> {
    final View view;

    GoneVisibilityObserver(View view) {
        this.view = view;
    }

    @Override
    public void onChanged(@Nullable Boolean aBoolean) {
        view.setVisibility(aBoolean != null && aBoolean ? View.VISIBLE : View.GONE);
    }
}
