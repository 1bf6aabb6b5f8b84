/*
 * Feeds edits from a text field back into a MutableLiveData as Strings, which completes the
 * two-way binding that DataBindings.bindErasableText sets up.
 */
package de.talnolor.utils.livedata;

import android.arch.lifecycle.MutableLiveData;

import de.talnolor.utils.TextWatcherAdapter;

final class TwoWayTextWatcher extends TextWatcherAdapter {
    final MutableLiveData liveData;

    TwoWayTextWatcher(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // only update when the text differs from the current value
        if (!s.toString().equals(liveData.getValue())) {
            // setValue must run on the main thread, which is where text change callbacks arrive.
            liveData.setValue(s.toString());
        }
    }
}
