/*
 * Yields ValueList<TimedEntity>, which JourneyJson uses to write and read operating days.
 */
package de.talnolor.data.json;

import de.talnolor.data.TimedEntity;
import de.talnolor.data.ValueList;
import de.talnolor.gson.reflect.TypeToken;

final class OpDaysTypeToken extends TypeToken<ValueList<TimedEntity>> {

    OpDaysTypeToken() {
    }
}
