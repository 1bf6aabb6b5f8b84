package de.talnolor.data;

/**
 * Objekte, die sich zusammenfassen lassen.
 *
 */
public interface Summarizable {

	/**
	 * @return Eine Zusammenfassung dieses Objektes.
	 */
	LocationInfo getSummary();

}
