/*
 * Sets each String the observed LiveData emits as the view's content description, which
 * accessibility services read; null is passed through unchanged.
 */
package de.talnolor.utils.livedata;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;

final class ContentDescriptionObserver implements Observer<String> {
    final View view;

    ContentDescriptionObserver(View view) {
        this.view = view;
    }

    @Override
    public void onChanged(@Nullable String aBoolean) {
        view.setContentDescription(aBoolean);
    }
}
