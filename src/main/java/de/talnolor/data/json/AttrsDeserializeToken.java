/*
 * Yields ValueList<Labeled> for reading journey attributes. The journey kept in the field plays no
 * part in the resulting type.
 */
package de.talnolor.data.json;

import de.talnolor.data.Labeled;
import de.talnolor.data.ValueList;
import de.talnolor.gson.reflect.TypeToken;

class AttrsDeserializeToken extends TypeToken<ValueList<Labeled>> {

    final JourneyJson journey;

    AttrsDeserializeToken(JourneyJson journey) {
        super();
        this.journey = journey;
    }
}
