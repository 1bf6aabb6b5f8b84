package de.talnolor.ui.adapter;

import de.talnolor.data.Journey;
import de.talnolor.data.MessageHolder;

import java.util.List;

interface ItemLoader {
    /**
     * Returns the journeys (messages) the adapter lists for this holder.
     */
    List<Journey> loadItems(MessageHolder holder);
}
