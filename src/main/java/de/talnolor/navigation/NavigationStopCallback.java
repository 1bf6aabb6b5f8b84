/*
 * Notified when the user confirms stopping navigation in the stop dialog.
 */
package de.talnolor.navigation;

public interface NavigationStopCallback {
    void onStopConfirmed();
}
