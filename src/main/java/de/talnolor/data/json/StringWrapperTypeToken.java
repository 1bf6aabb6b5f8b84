/*
 * Captures TypedValue2<String>, the key for the single string adapter that the string list adapter
 * is built from.
 */
package de.talnolor.data.json;

import de.talnolor.data.TypedValue2;
import de.talnolor.gson.reflect.TypeToken;

final class StringWrapperTypeToken extends TypeToken<TypedValue2<String>> {
    StringWrapperTypeToken() {
        super();
    }
}
