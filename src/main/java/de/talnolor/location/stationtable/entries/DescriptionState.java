package de.talnolor.location.stationtable.entries;

import de.talnolor.data.ConnectionListEntry;

/**
 * What an entry's accessible description was last built from: the text, the journey and the
 * countdown mode.
 */
class DescriptionState {

    final String description;
    final ConnectionListEntry journey;
    final boolean countdown;

    DescriptionState(String description, ConnectionListEntry journey, boolean countdown) {
        this.description = description;
        this.journey = journey;
        this.countdown = countdown;
    }
}
