/*
 * Sets each String the observed LiveData emits as the TextView's text; a null value is passed
 * straight to setText.
 */
package de.talnolor.utils.livedata;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.widget.TextView;

final class StringTextObserver implements Observer<String> {
    final TextView view;

    StringTextObserver(TextView view) {
        this.view = view;
    }

    @Override
    public void onChanged(@Nullable String aBoolean) {
        view.setText(aBoolean);
    }
}
