package de.talnolor.ui.screens;

import de.talnolor.cache.RequestProfile;

/**
 * Interface für Objekte, die Aktionen für die Auswahl von Profilen auf der Profile-Liste-Seite
 * entgegennehmen.
 */
public interface ProfileSelectionListener {

    /**
     * Profil ausgewählt.
     *
     * @param profile das Profil
     */
    void onProfileSelected(RequestProfile profile);

}
