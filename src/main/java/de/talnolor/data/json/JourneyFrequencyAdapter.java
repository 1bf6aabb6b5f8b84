/*
 * Converts a page of connections to and from a JSON object with two integers, "shortWT" and
 * "longWT", and an optional "journeys" array. Reading builds a PageDescriptor from the two
 * integers and a list of connections deserialized one by one. Writing takes the start index, end
 * index and items of a ConnectionGroup. Each connection passes through the context as Connection,
 * so the adapter registered for that type shapes its content.
 */
package de.talnolor.data.json;

import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionGroup;
import de.talnolor.data.impl.PageDescriptor;
import de.talnolor.gson.JsonArray;
import de.talnolor.gson.JsonDeserializationContext;
import de.talnolor.gson.JsonDeserializer;
import de.talnolor.gson.JsonElement;
import de.talnolor.gson.JsonObject;
import de.talnolor.gson.JsonSerializationContext;
import de.talnolor.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

class JourneyFrequencyAdapter implements JsonDeserializer, JsonSerializer
{
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    {
        final JsonObject jsonObject = json.getAsJsonObject();
        // "shortWT" and "longWT" are required: if either is absent, getAsJsonPrimitive yields null
        // and the getAsInt call throws a NullPointerException.
        final int startIndex = jsonObject.getAsJsonPrimitive("shortWT").getAsInt();
        final int endIndex = jsonObject.getAsJsonPrimitive("longWT").getAsInt();
        final JsonArray jsonJourneys = jsonObject.getAsJsonArray("journeys");

        final List<Connection> list = new ArrayList<>();
        // A missing "journeys" array gives an empty list rather than null, which matches serialize
        // leaving the member out.
        if (jsonJourneys != null)
        {
            for (int i = 0; i < jsonJourneys.size(); i++)
            {
                final Connection value = (Connection) context.deserialize(jsonJourneys.get(i), Connection.class);
                list.add(value);
            }
        }

        return new PageDescriptor(startIndex, endIndex, list);
    }

    @Override
    public JsonElement serialize(Object object, Type typeOfSrc, JsonSerializationContext context)
    {
        if (!(object instanceof ConnectionGroup))
        {
            throw new IllegalArgumentException("Error while serializing JourneyFrequency.");
        }

        final ConnectionGroup journeyFrequency = (ConnectionGroup) object;
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shortWT", journeyFrequency.getStartIndex());
        jsonObject.addProperty("longWT", journeyFrequency.getEndIndex());

        final List<Connection> list = journeyFrequency.getItems();
        // The array is written only when there is at least one item, so an empty group and a null
        // item list both serialize without "journeys" and read back as an empty list.
        if (list != null && list.size() > 0)
        {
            final JsonArray jsonJourneys = new JsonArray();
            jsonObject.add("journeys", jsonJourneys);
            for (int i = 0; i < list.size(); i++)
            {
                jsonJourneys.add(context.serialize(list.get(i), Connection.class));
            }
        }

        return jsonObject;
    }
}
