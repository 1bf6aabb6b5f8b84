/*
 * Display forms a mapped message tag can ask for, parsed from lowercase names.
 */
package de.talnolor.app.config.messages;

public enum MessageFormat {
	ICON, COMBINED, TITLE, SHORT, LONG, ATTRIBUTE, ATTRIBUTE_COMBINED, TEXT_ICON
}
