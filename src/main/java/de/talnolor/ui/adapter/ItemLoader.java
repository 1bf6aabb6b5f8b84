package de.talnolor.ui.adapter;

import de.talnolor.data.Journey;
import de.talnolor.data.JourneyCollection;

import java.util.List;

interface ItemLoader {
    /**
     * Returns the journeys the adapter lists for this collection.
     */
    List<Journey> loadItems(JourneyCollection journeyCollection);
}
