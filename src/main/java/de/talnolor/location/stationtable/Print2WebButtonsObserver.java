/*
 * Enables the footer's print buttons only while no filter is active. For example, true disables
 * them, while false or null enables them.
 */
package de.talnolor.location.stationtable;

import android.support.annotation.Nullable;

class Print2WebButtonsObserver implements android.arch.lifecycle.Observer<Boolean> {
    final StationTableAdapter adapter;

    Print2WebButtonsObserver(StationTableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged(@Nullable Boolean isFilterActive) {
        // Enable print buttons if the value is null or false
        boolean enablePrintButtons = isFilterActive == null || !isFilterActive;
        adapter.footer.setPrint2WebButtonsEnabled(enablePrintButtons);
    }
}
