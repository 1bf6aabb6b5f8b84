/*
 * Converts a ValueList to a JSON array, and a JSON array to an AnnotatedList. Each element goes
 * through the context as the item type given to the constructor. Order is kept in both directions:
 * index i of the list becomes index i of the array, and back again.
 */
package de.talnolor.data.json;

import de.talnolor.data.ValueList;
import de.talnolor.data.impl.AnnotatedList;
import de.talnolor.gson.JsonArray;
import de.talnolor.gson.JsonDeserializationContext;
import de.talnolor.gson.JsonDeserializer;
import de.talnolor.gson.JsonElement;
import de.talnolor.gson.JsonSerializationContext;
import de.talnolor.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

class ListAdapter2 implements JsonDeserializer, JsonSerializer
{
    /**
     * The element type used for every array entry when reading and writing, fixed for each
     * instance.
     */
    private Type itemType;

    public ListAdapter2(Type itemType)
    {
        this.itemType = itemType;
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    {
        // The input must be a JSON array; an empty array yields an AnnotatedList over an empty
        // list.
        final JsonArray jsonArray = json.getAsJsonArray();

        final List list = new ArrayList();
        for (int i = 0; i < jsonArray.size(); i++)
        {
            list.add(context.deserialize(jsonArray.get(i), itemType));
        }

        return new AnnotatedList(list);
    }

    @Override
    public JsonElement serialize(Object object, Type typeOfSrc, JsonSerializationContext context)
    {
        if (!(object instanceof ValueList))
        {
            throw new IllegalArgumentException("Error while serializing JourneyProperty.");
        }

        final ValueList list = (ValueList) object;
        final JsonArray jsonArray = new JsonArray();
        // Elements are fetched by index from 0 to getCount() - 1, so getValueAt must accept every
        // index in that range.
        for (int i = 0; i < list.getCount(); i++)
        {
            jsonArray.add(context.serialize(list.getValueAt(i), itemType));
        }

        return jsonArray;
    }
}
