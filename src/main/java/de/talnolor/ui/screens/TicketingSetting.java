/*
 * Settings row for ticketing, backed by two optional handlers from TicketingManager. The row is
 * shown when a TicketChecker exists, or when a TicketProvider exists and needsConfirmation returns
 * true.
 */
package de.talnolor.ui.screens;

import de.talnolor.ticketing.TicketChecker;
import de.talnolor.ticketing.TicketProvider;
import de.talnolor.ticketing.TicketingManager;

class TicketingSetting implements SettingItem {
    final SettingsScreen screen;
    TicketChecker moduleHandler;
    TicketProvider delegateHandler;

    TicketingSetting(SettingsScreen settingsScreen) {
        this.screen = settingsScreen;
        moduleHandler = TicketingManager.create(TicketChecker.class);
        delegateHandler = TicketingManager.create(TicketProvider.class, screen.talnolorContext.getFragmentStackManager());
    }

    @Override
    public boolean isAvailable() {
        return moduleHandler != null
                || (delegateHandler != null && delegateHandler.needsConfirmation());
    }

    @Override
    public String getSummary() {
        // Returns no summary text, and bindSettingButton passes this null on to setSummaryText.
        return null;
    }

    @Override
    public void performAction(SettingChangeCallback callback) {
        // The checker branch is taken first, and the provider is reset only when no checker was
        // created. The callback is never called here, so the summary is not refreshed.
        if (moduleHandler != null) {
            screen.getActivity();
        } else if (delegateHandler != null) {
            delegateHandler.reset();
        }
    }
}
