/*
 * Holds a dialog title and message that startup tasks queue for display.
 */
package de.talnolor.app.startup2;

public final class AlertMessage {
    final String title;
    final CharSequence message;

    public AlertMessage(String title, CharSequence message) {
        this.title = title;
        this.message = message;
    }
}
