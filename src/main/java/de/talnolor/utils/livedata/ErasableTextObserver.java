/*
 * Copies each String the observed LiveData emits into an ErasableEditText. It calls setText only
 * when the view's current text differs, which stops the two-way binding from looping.
 */
package de.talnolor.utils.livedata;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.ui.view.ErasableEditText;

final class ErasableTextObserver implements Observer<String> {
    final ErasableEditText view;

    ErasableTextObserver(ErasableEditText view) {
        this.view = view;
    }

    @Override
    public void onChanged(@Nullable String aBoolean) {
        if (!view.getText().equals(aBoolean)) {
            view.setText(aBoolean);
        }
    }
}
