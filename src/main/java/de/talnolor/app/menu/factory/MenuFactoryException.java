/*
 * Unchecked error for malformed navigation menu factory configuration; the one-argument form
 * supplies a default message.
 */
package de.talnolor.app.menu.factory;

final class MenuFactoryException extends RuntimeException {
    public MenuFactoryException(Exception e) {
        this("Could not parse navigation menu factory configuration!", e);
    }

    public MenuFactoryException(String msg, Exception e) {
        super(msg, e);
    }
}
