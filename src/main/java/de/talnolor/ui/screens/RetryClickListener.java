/*
 * A click calls the content fragment's setReminder with -1 instead of a stop position.
 */
package de.talnolor.ui.screens;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final JourneyDetailsContentFragment outer;

    RetryClickListener(JourneyDetailsContentFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        outer.setReminder(-1);
    }
}
