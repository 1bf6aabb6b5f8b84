/*
 * Final step of an export that hands the finished text to its destination.
 */
package de.talnolor.export;

interface ExportSink {
    void deliver(String text);
}
