package de.talnolor.app.menu;

/**
 * Opens and closes the navigation menu on behalf of a menu provider.
 */
public interface MenuActionDelegate {

    void showMenu();

    void hideMenu();
}
