/*
 * Captures ValueList<String>, the same type as the registered string list.
 */
package de.talnolor.data.json;

import de.talnolor.data.ValueList;
import de.talnolor.gson.reflect.TypeToken;

final class StringListToken extends TypeToken<ValueList<String>> {
    StringListToken() {
        super();
    }
}
