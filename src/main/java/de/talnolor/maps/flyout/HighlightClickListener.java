/*
 * Forwards clicks on the highlight button to the owning journey flyout's toggleHighlight, passing
 * the clicked view.
 */
package de.talnolor.maps.flyout;

import android.view.View;

class HighlightClickListener implements View.OnClickListener {

    final JourneyFlyout owner;

    HighlightClickListener(JourneyFlyout journeyFlyout) {
        owner = journeyFlyout;
    }

    @Override
    public void onClick(View view) {
        owner.toggleHighlight(view);
    }
}
