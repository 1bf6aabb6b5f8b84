package de.talnolor.navigation.events;

/**
 * Empfängt Navigationsereignisse und Änderungen des Fortschritts.
 */
public interface NavigationEventListener {

    /**
     * Ein Event ist eingetroffen
     */
    boolean onNavigationEvent(NavigationEvent event);

    /**
     * Der Fortschritt auf der aktuellen Strecke hat sich geändert
     *
     * @param index    der Index der Teilroute zu dem der Wert gehört
     * @param progress der Fortschritt auf der Teilroute
     */
    void onProgressChanged(int index, int progress);
}
