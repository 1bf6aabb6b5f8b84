package de.talnolor.navigation.events;

import android.support.annotation.Nullable;

/**
 * Both callbacks are delivered through runnables posted to the main thread.
 */
public interface UpdateListener {

    /**
     * Gibt an, dass das Updaten erfolgreich war.
     */
    void onUpdate();

    /**
     * Wird aufgerufen, wenn das Laden fehlgeschlagen ist.
     *
     * @param errmsg die Fehlermeldung.
     */
    void onUpdateError(@Nullable String errmsg);
}
