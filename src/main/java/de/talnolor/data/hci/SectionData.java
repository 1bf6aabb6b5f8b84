package de.talnolor.data.hci;

/**
 * A section of an HCI connection that can load its route: it holds the context string the server
 * gave for the section, which is sent again to ask for the route.
 */
public interface SectionData {

    /** The route context of the section; null or empty if the server gave none. */
    String getRequestData();
}
