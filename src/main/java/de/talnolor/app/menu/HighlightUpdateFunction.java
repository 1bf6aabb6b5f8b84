/*
 * Update function that turns on a marker entry's highlighting only when PUSH_DRAWER_HIGHLIGHT is
 * configured on and urgent push is active; pushEnabled plays no part.
 */
package de.talnolor.app.menu;

import android.support.annotation.NonNull;

import de.talnolor.app.menu.entries.MarkerEntry;

final class HighlightUpdateFunction
        implements PushEntryUpdater$UpdateFunction {
    @Override
    public MarkerEntry apply(@NonNull MarkerEntry markerEntry, boolean pushEnabled,
            boolean pushUrgent) {
        return markerEntry.activateHighlighting(PushEntryUpdater.highlightEnabled && pushUrgent);
    }
}
