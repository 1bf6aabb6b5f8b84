package de.talnolor.ui.events;

import android.widget.CompoundButton;

/**
 * Rebuilds the filter of the horizontal filter bar whenever one of its category boxes changes.
 */
class CategoryCheckListener implements CompoundButton.OnCheckedChangeListener {
    final EventFilterBar filterBar;

    CategoryCheckListener(EventFilterBar eventFilterBar) {
        filterBar = eventFilterBar;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        filterBar.notifyFilterChanged();
    }
}
