package de.talnolor.formatter;

import de.talnolor.data.JourneySection;

/**
 * Text for a stop of a journey section, plus a fallback text when no section is given.
 */
public interface TextFormatter {

    /**
     * Builds a description for a stop of the given journey section.
     *
     * @param item the context object
     * @return the stop text
     */
    CharSequence getStopText(JourneySection item);

    /**
     * Builds the default stop text.
     *
     * @return the default stop text
     */
    CharSequence getDefaultText();

}
