package de.talnolor.formatter;

import android.support.annotation.NonNull;

import de.talnolor.data.ConnectionSet;

/**
 * Title, subtitle and description for a connection set. Implementations must never return null
 * from any of the three.
 */
public interface TripFormatter {

    /**
     * Builds a title for a connection.
     *
     * @param item the context object
     * @return the trip title
     */
    @NonNull
    CharSequence getTitle(ConnectionSet item);

    /**
     * Builds a subtitle for a connection.
     *
     * @param item the context object
     * @return the trip subtitle
     */
    @NonNull
    CharSequence getSubtitle(ConnectionSet item);

    /**
     * Builds a description for a connection.
     *
     * @param item the context object
     * @return the trip description
     */
    @NonNull
    CharSequence getDescription(ConnectionSet item);

}
