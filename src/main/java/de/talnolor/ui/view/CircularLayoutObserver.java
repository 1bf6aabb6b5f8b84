/*
 * Relays adapter change and invalidation notices to a CircularLayout, letting it react to the new
 * data first and then requesting a fresh layout pass so the change becomes visible.
 */
package de.talnolor.ui.view;

import android.database.DataSetObserver;

/**
 * {@link android.database.DataSetObserver} that triggers updating the given
 * {@link CircularLayout}.
 */
class CircularLayoutObserver extends DataSetObserver {
    final CircularLayout circularLayout;

    CircularLayoutObserver(CircularLayout circularLayout) {
        this.circularLayout = circularLayout;
    }

    @Override
    public void onChanged() {
        circularLayout.onAdapterDataChanged();
        circularLayout.requestLayout();
    }

    @Override
    public void onInvalidated() {
        circularLayout.onAdapterDataChanged();
        circularLayout.requestLayout();
    }
}
