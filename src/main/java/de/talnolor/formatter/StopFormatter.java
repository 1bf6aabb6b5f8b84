package de.talnolor.formatter;

import de.talnolor.data.JourneySection;

/**
 * Name and detail text for a stop of a journey section, and a separate text for when there is no
 * section.
 */
public interface StopFormatter {

    /**
     * Builds the stop name from the journey section.
     *
     * @param section the context object
     * @return the stop name text
     */
    CharSequence getStopName(JourneySection section);

    /**
     * Builds the stop detail from the journey section.
     *
     * @param section the context object
     * @return the stop detail text
     */
    CharSequence getStopDetail(JourneySection section);

    /**
     * Builds a stop text without a journey section.
     *
     * @return the stop text
     */
    CharSequence getEmptyText();

}
