/*
 * Permission callback for CalendarScreen that loads its calendar events once the requested
 * permissions are granted.
 */
package de.talnolor.ui.screens;

import de.talnolor.app.permission.PermissionCallback2;
import de.talnolor.app.permission.PermissionCheckResultMap;

class NearbyStatusListener implements PermissionCallback2 {
    final CalendarScreen screen;

    NearbyStatusListener(CalendarScreen calendarScreen) {
        this.screen = calendarScreen;
    }

    @Override // de.talnolor.app.permission.PermissionCallback2
    public void onResult(PermissionCheckResultMap result) {
        // If any permission is denied, nothing happens and no events are loaded.
        if (result.allGranted()) {
            this.screen.loadCalendarEvents(this.screen.getContext());
        }
    }
}
