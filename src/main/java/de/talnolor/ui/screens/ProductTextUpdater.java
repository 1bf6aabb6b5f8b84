/*
 * Sets the direction text in the journey details header from the journey's end name, and hides it
 * when that name is null or empty.
 */
package de.talnolor.ui.screens;

import android.view.Gravity;
import android.view.View;

import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.TextFormatter;

class ProductTextUpdater implements Runnable {
    final JourneyDetailsFragment fragment;

    ProductTextUpdater(JourneyDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.directionView != null) {
            // fragment.journey is dereferenced without a check, so it must be set before this
            // runs.
            if (fragment.journey.getEndName() != null
                    && !fragment.journey.getEndName().isEmpty()) {
                fragment.directionView.setText(TextFormatter.getDirectionText(fragment.getContext(),
                        fragment.journey, true));
                fragment.directionView.setVisibility(View.VISIBLE);

                // In right-to-left layouts the text is aligned right; otherwise its gravity is
                // left unchanged.
                if (ContextUtils.isRtlLayout(fragment.getContext())) {
                    fragment.directionView.setGravity(Gravity.RIGHT);
                }
            } else {
                fragment.directionView.setVisibility(View.GONE);
            }
        }
    }
}
