/*
 * Yields ValueList<String> for the names, numbers and dirs lists in JourneyJson.
 */
package de.talnolor.data.json;

import de.talnolor.data.ValueList;
import de.talnolor.gson.reflect.TypeToken;

final class NameListTypeToken extends TypeToken<ValueList<String>> {
    NameListTypeToken() {
        super();
    }
}
