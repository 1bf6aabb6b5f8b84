/*
 * Captures ValueList<TimedEntity>; the converter registers its product list adapter under this
 * type.
 */
package de.talnolor.data.json;

import de.talnolor.data.TimedEntity;
import de.talnolor.data.ValueList;
import de.talnolor.gson.reflect.TypeToken;

final class ProductListWrapperToken extends TypeToken<ValueList<TimedEntity>> {
    ProductListWrapperToken() {
        super();
    }
}
