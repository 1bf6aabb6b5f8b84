/*
 * Identifies which provider produced a result; an existing FIXED result is never merged into.
 */
package de.talnolor.search;

public enum ResultSource
{
	FIXED, HISTORY, CONTACTS, KERNEL, ONLINE;
}
