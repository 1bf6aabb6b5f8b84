/*
 * Callback taking a boolean and an int; NavigationMenu implements it.
 */
package de.talnolor.main;

public interface ExitHandler {
    void handleExit(boolean flag, int i);
}
