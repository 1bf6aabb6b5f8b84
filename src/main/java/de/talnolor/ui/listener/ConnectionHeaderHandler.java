package de.talnolor.ui.listener;

import de.talnolor.data.Connection2;

/**
 * Handles taps on a connection row of the result lists: on the row itself, or on its tariff
 * button. Each handler implements the events it cares about; the others do nothing.
 */
public interface ConnectionHeaderHandler {

    /**
     * The connection row was tapped.
     */
    default void onConnectionClick(Connection2 connection) {
    }

    /**
     * The tariff button of the connection row was tapped.
     */
    default void onTariffSelected(Connection2 connection) {
    }
}
