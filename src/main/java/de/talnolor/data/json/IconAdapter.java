/*
 * Maps a JSON object with the members "res", "bres", "fg", "bg" and "brd" onto a new PlaceInfo,
 * and writes any StopPoint back under the same five keys. Reading goes through JsonUtils helpers,
 * which are passed 0 as the third argument for the three numbers. Writing rejects objects that are
 * not a StopPoint.
 */
package de.talnolor.data.json;

import de.talnolor.data.StopPoint;
import de.talnolor.data.impl.PlaceInfo;
import de.talnolor.gson.JsonDeserializationContext;
import de.talnolor.gson.JsonDeserializer;
import de.talnolor.gson.JsonElement;
import de.talnolor.gson.JsonObject;
import de.talnolor.gson.JsonSerializationContext;
import de.talnolor.gson.JsonSerializer;

import java.lang.reflect.Type;

class IconAdapter implements JsonDeserializer, JsonSerializer
{

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    {
        PlaceInfo pi = new PlaceInfo();
        JsonObject jsonObject = json.getAsJsonObject();
        pi.setName(JsonUtils.getString(jsonObject, "res"));
        pi.setCode(JsonUtils.getString(jsonObject, "bres"));
        pi.setRank(JsonUtils.getInt(jsonObject, "fg", 0));
        pi.setCount(JsonUtils.getInt(jsonObject, "bg", 0));
        pi.setOffset(JsonUtils.getInt(jsonObject, "brd", 0));
        return pi;
    }

    @Override
    public JsonElement serialize(Object object, Type typeOfSrc, JsonSerializationContext context)
    {
        if (!(object instanceof StopPoint))
        {
            throw new IllegalArgumentException("Error while serializing Icon.");
        }

        StopPoint icon = (StopPoint) object;
        JsonObject jo = new JsonObject();
        // Each key pairs with a setter used in deserialize: "res" is getName and fills setName,
        // "bres" is getPlatformName and fills setCode, "fg" is getId and fills setRank, "bg" is
        // getX and fills setCount, and "brd" is getY and fills setOffset.
        jo.addProperty("res", icon.getName());
        jo.addProperty("bres", icon.getPlatformName());
        jo.addProperty("fg", icon.getId());
        jo.addProperty("bg", icon.getX());
        jo.addProperty("brd", icon.getY());
        return jo;
    }
}
