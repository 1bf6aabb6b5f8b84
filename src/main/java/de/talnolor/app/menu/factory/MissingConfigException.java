/*
 * Unchecked error thrown when the factory configuration XML resource cannot be found.
 */
package de.talnolor.app.menu.factory;

final class MissingConfigException extends RuntimeException {
    public MissingConfigException() {
        super("Configuration for navigation menu factory is missing!");
    }
}
