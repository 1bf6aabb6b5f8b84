package de.talnolor.data.request;

/**
 * Tag marker interface.
 */
public interface RequestTag {
}
