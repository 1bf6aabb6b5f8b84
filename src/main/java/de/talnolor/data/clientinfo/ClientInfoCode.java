package de.talnolor.data.clientinfo;

/**
 * State of the app version as the server reports it.
 */
public enum ClientInfoCode {
    /** The version is fine. */
    OK,
    /** A newer version is available; this one still works. */
    ANNOTATED,
    /** This version is no longer served. */
    DENIED
}
