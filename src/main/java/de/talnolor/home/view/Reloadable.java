package de.talnolor.home.view;

/**
 * Something that is able to reload its data.
 */
public interface Reloadable {

    /**
     * Call this method to trigger a reload of some data.
     */
    void reload();

}
