/*
 * Tells whether a search began from the last location or other input.
 */
package de.talnolor.data.request;

public enum SearchLocationMode {
    LAST_LOCATION,

    ANY
}
