package de.talnolor.navigation.events;

import android.support.annotation.Nullable;

/**
 * Receives only failed state changes. Successful ones reach NavigationEventListener.
 */
public interface NavigationStateListener {

    /**
     * Wird aufgerufen, wenn ein Zustandswechsel der Navigation fehlgeschlagen ist.
     *
     * @param state   der betroffene Navigationszustand
     * @param message eine optionale Nachricht (kann null sein)
     */
    void onStateChanged(NavigationState state, @Nullable String message);

}
