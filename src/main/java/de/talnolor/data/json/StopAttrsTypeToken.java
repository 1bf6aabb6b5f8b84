/*
 * Captures ValueList<Labeled> for StopJson's attr list, matching the converter's attribute list
 * type.
 */
package de.talnolor.data.json;

import de.talnolor.data.Labeled;
import de.talnolor.data.ValueList;
import de.talnolor.gson.reflect.TypeToken;

final class StopAttrsTypeToken extends TypeToken<ValueList<Labeled>> {
    StopAttrsTypeToken() {
        super();
    }
}
