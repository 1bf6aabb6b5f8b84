package de.talnolor.navigation.realtime;

/**
 * An internal exception to indicate that the connection can not be refreshed.
 */
class RefreshException extends Exception {
}
