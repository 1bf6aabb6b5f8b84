/*
 * Enumerates six time formatting styles; no behaviour is attached to the constants here.
 */
package de.talnolor.utils;

public enum TimeFormatStyle {

	NORMAL,

	DESCRIPTION,

	SHORT,

	SHORT_NODAY,

	VERY_SHORT,

	LONG
}
