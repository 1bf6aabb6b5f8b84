/*
 * Declares a range with start and end minutes, tied to a TimedEntity.
 */
package de.talnolor.data;

public interface TimedRange {

    int getStartMinutes();

    int getEndMinutes();

    TimedEntity getTimedEntity();
}
