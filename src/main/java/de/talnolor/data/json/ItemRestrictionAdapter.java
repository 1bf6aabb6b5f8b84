/*
 * Converts a pair of an item and a TimedRange restriction to and from a JSON object with "item"
 * and "restriction" members. The constructor fixes the item's type for each adapter instance. Both
 * members are handed to the context, so the adapters registered for that item type and for
 * TimedRange do the actual conversion.
 */
package de.talnolor.data.json;

import de.talnolor.data.TimedRange;
import de.talnolor.data.TypedValue2;
import de.talnolor.data.impl.Annotated;
import de.talnolor.gson.JsonDeserializationContext;
import de.talnolor.gson.JsonDeserializer;
import de.talnolor.gson.JsonElement;
import de.talnolor.gson.JsonObject;
import de.talnolor.gson.JsonSerializationContext;
import de.talnolor.gson.JsonSerializer;

import java.lang.reflect.Type;

class ItemRestrictionAdapter implements JsonDeserializer, JsonSerializer
{
    /**
     * The type used for the "item" member in both directions, so a separate instance is needed for
     * each item type.
     */
    private Type itemType;

    public ItemRestrictionAdapter(Type itemType)
    {
        this.itemType = itemType;
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    {
        final JsonObject jsonObject = json.getAsJsonObject();

        final Object item = context.deserialize(jsonObject.get("item"), itemType);
        // The restriction is read as TimedRange, so whatever adapter the context holds for
        // TimedRange decides its concrete class.
        final TimedRange restriction = (TimedRange) context.deserialize(jsonObject.get("restriction"), TimedRange.class);

        return new Annotated(item, restriction);
    }

    @Override
    public JsonElement serialize(Object object, Type typeOfSrc, JsonSerializationContext context)
    {
        if (!(object instanceof TypedValue2))
        {
            throw new IllegalArgumentException("Error while serializing JourneyProperty.");
        }

        final TypedValue2 value = (TypedValue2) object;

        final JsonObject jsonObject = new JsonObject();
        // getKind() is written as the restriction and getValue() as the item, mirroring the
        // Annotated(item, restriction) built on read.
        jsonObject.add("restriction", context.serialize(value.getKind(), TimedRange.class));
        jsonObject.add("item", context.serialize(value.getValue(), itemType));

        return jsonObject;
    }
}
