/*
 * Converts between a JSON object and a TimeWindow on read, or any AreaBounds on write. The object
 * holds four integers, two strings and two nested place objects. The four integer keys are
 * required on read, while the strings and places go through JsonUtils helpers. On write, the two
 * places are converted with the shared Gson from JsonConverter under the declared type StopPoint,
 * not with the context passed in, so the StopPoint adapter shapes "himIcon" and "rtIcon".
 */
package de.talnolor.data.json;

import de.talnolor.data.AreaBounds;
import de.talnolor.data.StopPoint;
import de.talnolor.data.impl.TimeWindow;
import de.talnolor.gson.JsonDeserializationContext;
import de.talnolor.gson.JsonDeserializer;
import de.talnolor.gson.JsonElement;
import de.talnolor.gson.JsonObject;
import de.talnolor.gson.JsonSerializationContext;
import de.talnolor.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Adapter class to convert between ProductStatistics and JSON
 *
 */
class ProductStatisticsAdapter implements JsonDeserializer, JsonSerializer
{
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    {
        final TimeWindow productStatistics = new TimeWindow();

        JsonObject jsonObject = json.getAsJsonObject();
        // The four integers pair up as follows: "jCnt" fills setStartFrom and comes from getLeft,
        // "jOnt" setStartTo from getTop, "jCncl" setEndFrom from getBottom, and "pOnt" setEndTo
        // from getRight. None has a null check, so any missing key throws.
        productStatistics.setStartFrom(jsonObject.getAsJsonPrimitive("jCnt").getAsInt());
        productStatistics.setStartTo(jsonObject.getAsJsonPrimitive("jOnt").getAsInt());
        productStatistics.setEndFrom(jsonObject.getAsJsonPrimitive("jCncl").getAsInt());
        productStatistics.setEndTo(jsonObject.getAsJsonPrimitive("pOnt").getAsInt());
        // The text and place pairs match on both sides: "himText" and "himIcon" carry the
        // upper-left name and place, and "rtText" and "rtIcon" carry the lower-right ones.
        productStatistics.setLabel(JsonUtils.getString(jsonObject, "himText"));
        productStatistics.setStartPoint(JsonUtils.getStyle(jsonObject, "himIcon"));
        productStatistics.setEndLabel(JsonUtils.getString(jsonObject, "rtText"));
        productStatistics.setEndPoint(JsonUtils.getStyle(jsonObject, "rtIcon"));

        return productStatistics;
    }

    @Override
    public JsonElement serialize(Object object, Type typeOfSrc, JsonSerializationContext context)
    {
        if (!(object instanceof AreaBounds))
        {
            throw new IllegalArgumentException("Error while serializing ProductStatistics.");
        }

        AreaBounds area = (AreaBounds) object;

        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("jCnt", area.getLeft());
        jsonObject.addProperty("jOnt", area.getTop());
        jsonObject.addProperty("jCncl", area.getBottom());
        jsonObject.addProperty("pOnt", area.getRight());
        jsonObject.addProperty("himText", area.getUpperLeftName());
        // The place is converted by the Gson returned from JsonConverter.getGson() instead of by
        // the context argument, with StopPoint as the declared type.
        jsonObject.add("himIcon", JsonConverter.getGson().toJsonTree(area.getUpperLeftPlace(), StopPoint.class));
        jsonObject.addProperty("rtText", area.getLowerRightName());
        jsonObject.add("rtIcon", JsonConverter.getGson().toJsonTree(area.getLowerRightPlace(), StopPoint.class));

        return jsonObject;
    }
}
