/*
 * One row of the settings screen: whether it is shown, its summary text, and what a tap does.
 */
package de.talnolor.ui.screens;

interface SettingItem {
    boolean isAvailable();

    String getSummary();

    void performAction(SettingChangeCallback callback);
}
