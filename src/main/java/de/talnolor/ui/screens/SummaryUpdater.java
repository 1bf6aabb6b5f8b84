/*
 * Re-reads the setting's summary and writes it onto the row's button. SettingActionCallback runs
 * it on the main thread.
 */
package de.talnolor.ui.screens;

class SummaryUpdater implements Runnable {
    final SettingActionCallback parent;

    SummaryUpdater(SettingActionCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.button.setSummaryText(parent.parent.opt.getSummary());
    }
}
