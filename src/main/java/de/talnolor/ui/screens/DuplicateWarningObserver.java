/*
 * Observes the view model's close event and, only when it carries true, shows the
 * duplicate-warning string as a long toast.
 */
package de.talnolor.ui.screens;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.widget.Toast;

import de.talnolor.android.sbahnberlin.R;

class DuplicateWarningObserver implements Observer<Boolean> {
    final NewRequestProfileScreen screen;

    DuplicateWarningObserver(NewRequestProfileScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onChanged(@Nullable Boolean bool) {
        // Null and false both show nothing; the null check keeps a null Boolean from being
        // unboxed.
        if (bool != null && bool) {
            Toast.makeText(screen.getContext(), R.string.haf_profiles_new_duplicate_warning,
                    Toast.LENGTH_LONG).show();
        }
    }
}
