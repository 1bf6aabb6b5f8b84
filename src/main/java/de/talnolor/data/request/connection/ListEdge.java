package de.talnolor.data.request.connection;

/**
 * The end of the connection list at which further connections are loaded.
 */
public enum ListEdge {
    /**
     * FIRST is set by loadEarlier and LAST by loadLater, through ConnectionEdgeRequest.
     */
    FIRST, LAST
}
