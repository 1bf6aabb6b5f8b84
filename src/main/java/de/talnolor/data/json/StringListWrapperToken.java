/*
 * Captures ValueList<String>; the converter registers its string list adapter under this type.
 */
package de.talnolor.data.json;

import de.talnolor.data.ValueList;
import de.talnolor.gson.reflect.TypeToken;

final class StringListWrapperToken extends TypeToken<ValueList<String>> {
    StringListWrapperToken() {
        super();
    }
}
