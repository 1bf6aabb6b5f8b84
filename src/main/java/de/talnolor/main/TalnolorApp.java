package de.talnolor.main;

import de.talnolor.app.TalnolorBaseApp;

/**
 * The app's launcher activity. Startup and all screen stacks are run by {@link TalnolorBaseApp};
 * subclasses that are started for a special purpose (for example picking a station) take the start
 * intent first through {@link #handleStartedApp()}.
 */
public class TalnolorApp extends TalnolorBaseApp {

    /**
     * Handles the intent the app was started with before the generic intent handling runs.
     *
     * @return true if the intent was handled here
     */
    public boolean handleStartedApp() {
        return false;
    }

    @Override
    public boolean handleIntent() {
        return handleStartedApp() || super.handleIntent();
    }
}
