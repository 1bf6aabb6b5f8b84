package de.talnolor.data;

import java.util.List;

/**
 * Contains all trains used for this trip.
 *
 */
public interface ConnectionGroup {

    /**
     * Begin train index
     */
    int getStartIndex();

    /**
     * End train index
     */
    int getEndIndex();

    /**
     * Continuous train list.
     */
    List<Connection> getItems();

}
