/*
 * Enables the interval setup button only for a true value. Null and false both disable it, and
 * nothing happens while the button is null.
 */
package de.talnolor.ui.planner.details;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

/**
 * Updates the button that shows intervals.
 */
class IntervalButtonObserver implements Observer<Boolean> {

    final CombinedResultFragment owner;

    IntervalButtonObserver(CombinedResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(@Nullable Boolean active) {
        if (owner.intervalSetupButton != null) {
            owner.intervalSetupButton.setEnabled(active != null && active);
        }
    }
}
