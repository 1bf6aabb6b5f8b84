package de.talnolor.data.json;

import de.talnolor.data.Labeled;
import de.talnolor.data.ValueList;
import de.talnolor.gson.reflect.TypeToken;

/**
 * Type token for writing the section attribute list.
 */
class SectionAttrsTypeToken extends TypeToken<ValueList<Labeled>> {

    /**
     * Holds only the section. The generic type comes from the superclass parameter.
     */
    final JsonConSection jsonConSection;

    SectionAttrsTypeToken(JsonConSection jsonConSection2) {
        this.jsonConSection = jsonConSection2;
    }
}
