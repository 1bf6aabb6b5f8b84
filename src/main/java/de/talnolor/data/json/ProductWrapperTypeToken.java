/*
 * Captures TypedValue2<TimedEntity>, the key for the single product adapter and the wrapper type
 * handed to the product list adapter.
 */
package de.talnolor.data.json;

import de.talnolor.data.TimedEntity;
import de.talnolor.data.TypedValue2;
import de.talnolor.gson.reflect.TypeToken;

final class ProductWrapperTypeToken extends TypeToken<TypedValue2<TimedEntity>> {
    ProductWrapperTypeToken() {
        super();
    }
}
