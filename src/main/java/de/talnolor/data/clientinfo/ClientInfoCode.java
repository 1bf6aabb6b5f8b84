package de.talnolor.data.clientinfo;

/**
 * What the server says about this version of the app: fine, still usable but an update is
 * advised, or no longer served.
 */
public enum ClientInfoCode {
    OK, ANNOTATED, DENIED
}
