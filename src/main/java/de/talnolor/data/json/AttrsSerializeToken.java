/*
 * Yields ValueList<Labeled> for writing journey attributes. The journey kept in the field plays no
 * part in the resulting type.
 */
package de.talnolor.data.json;

import de.talnolor.data.Labeled;
import de.talnolor.data.ValueList;
import de.talnolor.gson.reflect.TypeToken;

class AttrsSerializeToken extends TypeToken<ValueList<Labeled>> {

    final JourneyJson journey;

    AttrsSerializeToken(JourneyJson journey) {
        super();
        this.journey = journey;
    }
}
