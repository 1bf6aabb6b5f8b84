/*
 * Declares a label, short label, aliases and integer type for an item.
 */
package de.talnolor.data;

public interface Labeled {

    String getLabel();

    String getShortLabel();

    String[] getAliases();

    int getType();
}
