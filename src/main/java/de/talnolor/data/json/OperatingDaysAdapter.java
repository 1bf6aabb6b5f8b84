/*
 * Converts a period to and from a JSON object with the members "from", "to", "bits" and "desc".
 * Reading builds a BitfieldPeriod, and writing accepts any TimedEntity. The two dates pass through
 * the context as TalnolorDateTime, so the adapter registered for that type decides their format in
 * both directions.
 */
package de.talnolor.data.json;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.TimedEntity;
import de.talnolor.data.impl.BitfieldPeriod;
import de.talnolor.gson.JsonDeserializationContext;
import de.talnolor.gson.JsonDeserializer;
import de.talnolor.gson.JsonElement;
import de.talnolor.gson.JsonObject;
import de.talnolor.gson.JsonPrimitive;
import de.talnolor.gson.JsonSerializationContext;
import de.talnolor.gson.JsonSerializer;

import java.lang.reflect.Type;

class OperatingDaysAdapter implements JsonDeserializer, JsonSerializer
{
    /**
     * "from" and "to" go through the TalnolorDateTime adapter. "bits" and "desc" are optional and
     * become null when absent.
     */
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    {
        final JsonObject jsonObject = json.getAsJsonObject();

        // If "from" or "to" is missing, jsonObject.get returns null, and the value stored depends
        // on how the context deserializes a null element.
        final TalnolorDateTime from = (TalnolorDateTime) context.deserialize(jsonObject.get("from"), TalnolorDateTime.class);
        final TalnolorDateTime to = (TalnolorDateTime) context.deserialize(jsonObject.get("to"), TalnolorDateTime.class);

        final JsonPrimitive jsonBitField = jsonObject.getAsJsonPrimitive("bits");
        final String bits = (jsonBitField == null) ? null : jsonBitField.getAsString();

        final JsonPrimitive jsonDesc = jsonObject.getAsJsonPrimitive("desc");
        final String desc = (jsonDesc == null) ? null : jsonDesc.getAsString();

        return new BitfieldPeriod(from, to, bits, desc);
    }

    @Override
    public JsonElement serialize(Object object, Type typeOfSrc, JsonSerializationContext context)
    {
        if (!(object instanceof TimedEntity))
        {
            throw new IllegalArgumentException("Error while serializing MyCalendar.");
        }

        final TimedEntity period = (TimedEntity) object;

        final JsonObject jsonObject = new JsonObject();
        // Declared as TalnolorDateTime, so the adapter registered for that type writes both dates.
        jsonObject.add("from", context.serialize(period.getFirstTime(), TalnolorDateTime.class));
        jsonObject.add("to", context.serialize(period.getSecondTime(), TalnolorDateTime.class));
        // "bits" holds getName() and "desc" holds the period's toString(); when read back, these
        // become the third and fourth BitfieldPeriod constructor arguments.
        jsonObject.addProperty("bits", period.getName());
        jsonObject.addProperty("desc", period.toString());

        return jsonObject;
    }
}
