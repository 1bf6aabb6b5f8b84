/*
 * Captures ValueList<TimedEntity> as a full generic type, the same type the converter registers
 * for its product list.
 */
package de.talnolor.data.json;

import de.talnolor.data.TimedEntity;
import de.talnolor.data.ValueList;
import de.talnolor.gson.reflect.TypeToken;

final class ProductListToken extends TypeToken<ValueList<TimedEntity>> {
    ProductListToken() {
        super();
    }
}
