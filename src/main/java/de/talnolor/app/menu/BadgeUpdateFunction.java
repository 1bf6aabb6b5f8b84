/*
 * Update function that sets a marker entry's badge state through PushEntryUpdater.getBadgeState;
 * for example, urgent push with badges configured on gives state 1.
 */
package de.talnolor.app.menu;

import android.support.annotation.NonNull;

import de.talnolor.app.menu.entries.MarkerEntry;

final class BadgeUpdateFunction implements PushEntryUpdater$UpdateFunction {
    @Override
    public MarkerEntry apply(@NonNull MarkerEntry markerEntry, boolean pushEnabled, boolean pushUrgent) {
        return markerEntry.setBadgeState(PushEntryUpdater.getBadgeState(pushEnabled, pushUrgent));
    }
}
