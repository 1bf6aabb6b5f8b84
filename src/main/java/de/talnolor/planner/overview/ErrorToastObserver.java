/*
 * Shows each error message it receives as a short toast in the overview fragment's context.
 */
package de.talnolor.planner.overview;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.widget.Toast;

class ErrorToastObserver implements Observer<String> {

    final OverviewFragment fragment;

    ErrorToastObserver(OverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable String resource) {
        Toast.makeText(fragment.getContext(), resource, Toast.LENGTH_SHORT).show();
    }

}
