/*
 * Describes an indexed collection of connections that is itself a connection, a journey section
 * and a journey, and carries changeable options.
 */
package de.talnolor.data;

public interface ConnectionSet extends Connection, JourneySection, Journey2 {

    int getCount();

    Connection getConnection(int idx);

    boolean isModified();

    NamedItem getOptions();

    void setOptions(NamedItem option);
}
