package de.talnolor.navigation.events;

/**
 * Exception, wenn ein logischer fehler bei der Navigation auftritt (z.B. dass ich vergesse, die
 * super-Methode aufzurufen)
 */
public class NavigationException extends RuntimeException {
    /**
     * Erstellt die Exception mit einer Nachricht
     *
     * @param msg die Fehlermeldung
     */
    public NavigationException(String msg) {
        // Unchecked, so hooks need no throws clause for missing super calls.
        super(msg);
    }
}
