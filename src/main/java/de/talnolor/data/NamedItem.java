package de.talnolor.data;

/**
 * Describes a simple named object.
 */
public interface NamedItem {
    /**
     * get the name of the object.
     */
    public String getName();
}
