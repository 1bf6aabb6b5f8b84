/*
 * Enumerates four content kinds: text, icon, custom and home module.
 */
package de.talnolor.ui.view;

public enum ContentType {
	TEXT, ICON, CUSTOM, HOME_MODULE
}
