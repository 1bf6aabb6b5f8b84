/*
 * Shows each non-null error message from the details view model as a short toast. The view model
 * sets null for resources that are not errors, and null shows nothing.
 */
package de.talnolor.planner.details;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.widget.Toast;

class ToastObserver implements Observer<String> {
    final ConnectionDetailsFragment fragment;

    ToastObserver(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable String s) {
        if (s != null) {
            Toast.makeText(fragment.getContext(), s, Toast.LENGTH_SHORT).show();
        }
    }
}
