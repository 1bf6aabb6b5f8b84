/*
 * Sets each CharSequence the observed LiveData emits as the TextView's text; a null value is
 * passed straight to setText.
 */
package de.talnolor.utils.livedata;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.widget.TextView;

final class CharSequenceTextObserver implements Observer<CharSequence> {
    final TextView view;

    CharSequenceTextObserver(TextView view) {
        this.view = view;
    }

    @Override
    public void onChanged(@Nullable CharSequence aBoolean) {
        view.setText(aBoolean);
    }
}
