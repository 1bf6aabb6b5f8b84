/*
 * Converts a time restriction to and from a JSON object holding a start minute count, an end
 * minute count and a nested operating-days object. Reading builds a ValiditySlot, and writing
 * accepts any TimedRange. The nested "opDays" member passes through the context as TimedEntity in
 * both directions, so the adapter registered for that type handles it.
 */
package de.talnolor.data.json;

import de.talnolor.data.TimedEntity;
import de.talnolor.data.TimedRange;
import de.talnolor.data.impl.ValiditySlot;
import de.talnolor.gson.JsonDeserializationContext;
import de.talnolor.gson.JsonDeserializer;
import de.talnolor.gson.JsonElement;
import de.talnolor.gson.JsonObject;
import de.talnolor.gson.JsonSerializationContext;
import de.talnolor.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Adapter class to convert between Restriction and JSON
 *
 */

class RestrictionAdapter implements JsonDeserializer, JsonSerializer
{
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    {

        JsonObject jsonObject = json.getAsJsonObject();
        // A missing "first" or "last" makes get return null, so getAsInt throws a
        // NullPointerException; a non-numeric value fails inside getAsInt.
        int startMinutes = jsonObject.get("first").getAsInt();
        int endMinutes = jsonObject.get("last").getAsInt();
        TimedEntity opDays = (TimedEntity) context.deserialize(jsonObject.get("opDays"), TimedEntity.class);

        return new ValiditySlot(startMinutes, endMinutes, opDays);
    }

    @Override
    public JsonElement serialize(Object value, Type typeOfSrc, JsonSerializationContext context)
    {
        if (!(value instanceof TimedRange))
        {
            throw new IllegalArgumentException("Error while serializing Restriction.");
        }

        TimedRange restriction = (TimedRange) value;
        JsonObject jsonRestriction = new JsonObject();
        jsonRestriction.addProperty("first", restriction.getStartMinutes());
        jsonRestriction.addProperty("last", restriction.getEndMinutes());
        // The declared type is TimedEntity rather than the runtime class, so the output matches
        // what deserialize reads back under that same type.
        jsonRestriction.add("opDays", context.serialize(restriction.getTimedEntity(), TimedEntity.class));

        return jsonRestriction;
    }
}
