/*
 * Enables or disables the view to match each Boolean the observed LiveData emits; a null value is
 * ignored and the previous state stays.
 */
package de.talnolor.utils.livedata;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;

final class EnabledObserver implements Observer<Boolean> {
    final View view;

    EnabledObserver(View view) {
        this.view = view;
    }

    @Override
    public void onChanged(@Nullable Boolean aBoolean) {
        if (aBoolean != null) {
            view.setEnabled(aBoolean);
        }
    }
}
