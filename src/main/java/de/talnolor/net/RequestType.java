package de.talnolor.net;

/**
 * Kind of request sent for a Location object
 */
public enum RequestType {
    /**
     * Each constant needs a case in both buildRequest and dispatchRequest.
     */
    DETAIL,
    GRAPH
}
