/*
 * Contract for loading a list of locations for a context and a journey query.
 */
package de.talnolor.maps.hint;

import android.content.Context;

import de.talnolor.data.Location2;
import de.talnolor.data.request.journeysearch.JourneyQuery;

import java.util.List;

public interface ItemLoader {
    List<Location2> loadItems(Context context, JourneyQuery settings);
}
