/*
 * Signal a SettingItem sends once its action has finished, so its row can refresh.
 */
package de.talnolor.ui.screens;

public interface SettingChangeCallback {
    void onDone();
}
