/*
 * Positions of the mapping parser: outside, in container, in tag, in format.
 */
package de.talnolor.app.config.messages;

enum ParseState {
	NONE, CONTAINER, TAG, FORMAT
}
