/*
 * Highlighting modes for dial item and center views; of the code shown, only HIGHLIGHTING_EDIT is
 * used.
 */
package de.talnolor.planner.request.waehlscheibe;

public enum DialHighlighting {
	HIGHLIGHTING_OFF,
	HIGHLIGHTING_START,
	HIGHLIGHTING_TARGET,
	HIGHLIGHTING_EDIT,
	HIGHLIGHTING_AVATAR_SELECTED,
	HIGHLIGHTING_AVATAR_NOT_SELECTED
}
