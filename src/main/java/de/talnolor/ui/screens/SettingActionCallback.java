/*
 * Runs when a setting reports a change. It posts a SummaryUpdater through runOnMainThread, so the
 * button text is changed on the main thread whichever thread calls onDone.
 */
package de.talnolor.ui.screens;

import de.talnolor.utils.ContextUtils;

class SettingActionCallback implements SettingChangeCallback {
    final SettingClickListener parent;

    SettingActionCallback(SettingClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDone() {
        ContextUtils.runOnMainThread(new SummaryUpdater(this));
    }
}
