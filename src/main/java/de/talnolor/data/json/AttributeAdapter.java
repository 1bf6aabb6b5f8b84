/*
 * Converts between a JSON object with "text", "id" and "prio" members and its in-memory form.
 * Reading builds a new ProductDescriptor and tolerates any of the three members being absent.
 * Writing takes any Labeled object and rejects everything else.
 */
package de.talnolor.data.json;

import de.talnolor.data.Labeled;
import de.talnolor.data.impl.ProductDescriptor;
import de.talnolor.gson.JsonDeserializationContext;
import de.talnolor.gson.JsonDeserializer;
import de.talnolor.gson.JsonElement;
import de.talnolor.gson.JsonObject;
import de.talnolor.gson.JsonPrimitive;
import de.talnolor.gson.JsonSerializationContext;
import de.talnolor.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Adapter class to convert between Attribute and JSON
 *
 */
class AttributeAdapter implements JsonDeserializer, JsonSerializer
{
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    {
        final JsonObject jsonObject = json.getAsJsonObject();

        final JsonPrimitive pText = jsonObject.getAsJsonPrimitive("text");
        // A missing "text" member leaves text null instead of failing, because the null check
        // covers an absent primitive.
        final String text = (pText == null) ? null : pText.getAsString();

        final JsonPrimitive pId = jsonObject.getAsJsonPrimitive("id");
        final String id = (pId == null) ? null : pId.getAsString();

        final JsonPrimitive pPrio = jsonObject.getAsJsonPrimitive("prio");
        // An absent "prio" maps to -1, while an explicit "prio": 2 gives 2.
        final int prio = (pPrio == null) ? -1 : pPrio.getAsInt();

        return new ProductDescriptor(id, text, prio);
    }

    @Override
    public JsonElement serialize(Object object, Type typeOfSrc, JsonSerializationContext context)
    {
        if (!(object instanceof Labeled))
        {
            throw new IllegalArgumentException("Error while serializing Attribute.");
        }

        final Labeled obj = (Labeled) object;
        final JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("text", obj.getShortLabel());
        // The label is written under "id" and the short label under "text", which deserialize
        // passes to ProductDescriptor as its first and second arguments.
        jsonObject.addProperty("id", obj.getLabel());
        jsonObject.addProperty("prio", obj.getType());

        return jsonObject;
    }
}
