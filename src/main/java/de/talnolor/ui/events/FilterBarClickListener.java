/*
 * Click handler that sends the filter bar's reset request to its category listener.
 */
package de.talnolor.ui.events;

import android.view.View;

class FilterBarClickListener implements View.OnClickListener {

    final EventFilterBar filterBar;

    FilterBarClickListener(EventFilterBar eventFilterBar) {
        filterBar = eventFilterBar;
    }

    @Override
    public void onClick(View v) {
        filterBar.categoryListener.onReset();
    }

}
