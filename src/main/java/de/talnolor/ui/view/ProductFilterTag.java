/*
 * Marker interface with no methods.
 */
package de.talnolor.ui.view;

public interface ProductFilterTag {
}
