/*
 * Produces export text and reports it, possibly later, to a callback.
 */
package de.talnolor.export;

public interface ExportSource {
    void export(ExportCallback callback, boolean withLink);
}
