/*
 * Any click on the attached view starts trip planning through the content fragment's planTrip.
 */
package de.talnolor.ui.screens;

import android.view.View;

class OutsideClickListener implements View.OnClickListener {
    final JourneyDetailsContentFragment outer;

    OutsideClickListener(JourneyDetailsContentFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        outer.planTrip();
    }
}
