/*
 * Yields the full generic type TypedValue2<Labeled>, which is the key for the single attribute
 * adapter.
 */
package de.talnolor.data.json;

import de.talnolor.data.Labeled;
import de.talnolor.data.TypedValue2;
import de.talnolor.gson.reflect.TypeToken;

final class AttrWrapperTypeToken extends TypeToken<TypedValue2<Labeled>> {
    AttrWrapperTypeToken() {
        super();
    }
}
