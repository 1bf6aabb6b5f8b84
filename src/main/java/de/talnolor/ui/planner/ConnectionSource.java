/*
 * Declares a single accessor through which a caller obtains a Connection2.
 */
package de.talnolor.ui.planner;

import de.talnolor.data.Connection2;

public interface ConnectionSource {

    /**
     * Returns a connection.
     */
    Connection2 getConnection();
}
