package de.talnolor.home.view;

/**
 * Something that can be refreshed.
 */
public interface Refreshable {

    /**
     * Execute a refresh on implementations of this interface.
     */
    void refresh();

}
