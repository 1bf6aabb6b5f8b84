/*
 * Delegates all Connection conversion to JsonJourney. Reading wraps the incoming JSON object, and
 * writing builds a JsonJourney from the Connection and returns its JSON. Objects that are not a
 * Connection are rejected on write.
 */
package de.talnolor.data.json;

import de.talnolor.data.Connection;
import de.talnolor.gson.JsonDeserializationContext;
import de.talnolor.gson.JsonDeserializer;
import de.talnolor.gson.JsonElement;
import de.talnolor.gson.JsonSerializationContext;
import de.talnolor.gson.JsonSerializer;

import java.lang.reflect.Type;

class JourneyAdapter implements JsonDeserializer, JsonSerializer
{
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    {
        // The element must be a JSON object; getAsJsonObject fails for a primitive or an array.
        return new JsonJourney(json.getAsJsonObject());
    }

    @Override
    public JsonElement serialize(Object object, Type typeOfSrc, JsonSerializationContext context)
    {
        if (!(object instanceof Connection))
        {
            throw new IllegalArgumentException("Error while serializing Journey.");
        }
        return new JsonJourney((Connection) object).getJson();
    }
}
