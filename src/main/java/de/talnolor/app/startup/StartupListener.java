package de.talnolor.app.startup;

/**
 * Told by {@link StartupCoordinator} once all parallel and serial startup tasks are done.
 */
public interface StartupListener {

    void onStartupComplete();
}
