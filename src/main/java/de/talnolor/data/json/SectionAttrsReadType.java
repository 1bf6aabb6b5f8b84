package de.talnolor.data.json;

import de.talnolor.data.Labeled;
import de.talnolor.data.ValueList;
import de.talnolor.gson.reflect.TypeToken;

/**
 * Type token for reading the section attribute list.
 */
class SectionAttrsReadType extends TypeToken<ValueList<Labeled>> {

    /**
     * Holds only the section. The generic type comes from the superclass parameter.
     */
    final JsonConSection jsonConSection;

    SectionAttrsReadType(JsonConSection jsonConSection2) {
        jsonConSection = jsonConSection2;
    }
}
