package de.talnolor.data.request.connection;

/**
 * Actions of a connection request.
 */
public enum ConnectionAction {
	/**
	 * Neue Suche.
	 */
	SEARCH,
	/**
	 * Alle Verbindungen neu laden.
	 */
	REFRESH_ALL,
	/**
	 * Eine einzelne Verbindung neu laden.
	 *
	 * @see SingleRefreshTask
	 */
	REFRESH_SINGLE,
	/**
	 * Frühere Verbindungen suchen.
	 */
	SCROLL_UP,
	/**
	 * Spätere Verbindungen suchen.
	 */
	SCROLL_DOWN,
	/**
	 * Erste Verbindung suchen.
	 */
	SEARCH_FIRST,
	/**
	 * Letzte Verbindung suchen.
	 */
	SEARCH_LAST,
	/**
	 * Keine Aktion.
	 */
	NOP
}
