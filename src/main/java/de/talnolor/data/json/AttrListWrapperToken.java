/*
 * Subclassing fixes the type argument, so getType() yields ValueList<Labeled>. The converter
 * registers its attribute list adapter under that type.
 */
package de.talnolor.data.json;

import de.talnolor.data.Labeled;
import de.talnolor.data.ValueList;
import de.talnolor.gson.reflect.TypeToken;

final class AttrListWrapperToken extends TypeToken<ValueList<Labeled>> {
    AttrListWrapperToken() {
        super();
    }
}
