/*
 * Converts a message to and from a JSON object, reading through a HimMessageBuilder and writing
 * from a Journey. Deserialization feeds each member into the matching builder call and ends with
 * build(). "type", "prio", "global" and "color" are read without a null check, while the text
 * members, the url lists and "tags" are optional. Locations and the message group go through the
 * context, so their registered adapters shape "start", "end" and "group". Serialization writes the
 * same keys from Journey getters and leaves out null text members, empty url lists and empty tags.
 */
package de.talnolor.data.json;

import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Journey;
import de.talnolor.data.Location2;
import de.talnolor.data.impl.HimMessageBuilder;
import de.talnolor.gson.JsonArray;
import de.talnolor.gson.JsonDeserializationContext;
import de.talnolor.gson.JsonDeserializer;
import de.talnolor.gson.JsonElement;
import de.talnolor.gson.JsonObject;
import de.talnolor.gson.JsonPrimitive;
import de.talnolor.gson.JsonSerializationContext;
import de.talnolor.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter class to convert between Message and JSON
 *
 */
class MessageAdapter implements JsonDeserializer, JsonSerializer
{
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    {
        final JsonObject jsonObject = json.getAsJsonObject();

        final HimMessageBuilder builder = new HimMessageBuilder();

        // "type" has no null check, so a message without it throws here before any optional member
        // is read.
        builder.withSummary(jsonObject.getAsJsonPrimitive("type").getAsString());
        // Each optional string is looked up twice, once for the null test and once for the value;
        // an absent member just leaves that builder field unset.
        if (jsonObject.getAsJsonPrimitive("head") != null)
        {
            builder.withHeadline(jsonObject.getAsJsonPrimitive("head").getAsString());
        }
        if (jsonObject.getAsJsonPrimitive("lead") != null)
        {
            builder.withDetails(jsonObject.getAsJsonPrimitive("lead").getAsString());
        }
        if (jsonObject.getAsJsonPrimitive("text") != null)
        {
            builder.withSource(jsonObject.getAsJsonPrimitive("text").getAsString());
        }
        if (jsonObject.getAsJsonPrimitive("id") != null)
        {
            builder.withTitle(jsonObject.getAsJsonPrimitive("id").getAsString());
        }
        if (jsonObject.getAsJsonPrimitive("reference") != null)
        {
            builder.withCode(jsonObject.getAsJsonPrimitive("reference").getAsString());
        }

        builder.withPriority(jsonObject.getAsJsonPrimitive("prio").getAsInt());

        // add urls and their texts
        JsonArray jsonUrls = jsonObject.getAsJsonArray("url");
        // When "url" is present, "urlTxt" must be present too, because its array is read without a
        // null check; the two lists then go to withUrls together.
        if (jsonUrls != null)
        {
            final List<String> urls = new ArrayList<>();
            for (int i = 0; i < jsonObject.getAsJsonArray("url").size(); i++)
            {
                urls.add(jsonObject.getAsJsonArray("url").get(i).getAsString());
            }

            final List<String> urlText = new ArrayList<>();
            for (int i = 0; i < jsonObject.getAsJsonArray("urlTxt").size(); i++)
            {
                urlText.add(jsonObject.getAsJsonArray("urlTxt").get(i).getAsString());
            }

            builder.withUrls(urls, urlText);
        }

        // "global" and "color" are read unconditionally; serialize always writes both, so JSON
        // produced by this adapter meets that requirement.
        builder.withImportant(jsonObject.getAsJsonPrimitive("global").getAsBoolean());

        // "start" and "end" may be absent, because serialize omits them for null locations;
        // withFromTo receives whatever the context returns for a missing member.
        Location2 from = (Location2) context.deserialize(jsonObject.get("start"), Location2.class);
        Location2 to = (Location2) context.deserialize(jsonObject.get("end"), Location2.class);
        builder.withFromTo(from, to);

        builder.withFlags(jsonObject.getAsJsonPrimitive("color").getAsInt());

        builder.withGroup((TalnolorDataTypes.MessageGroup) context.deserialize(jsonObject.get("group"), TalnolorDataTypes.MessageGroup.class));


        // add tags
        final JsonArray jsonTags = jsonObject.getAsJsonArray("tags");
        // Tags are optional, and each array entry must be a string primitive.
        if (jsonTags != null)
        {
            for (int i = 0; i < jsonTags.size(); i++)
            {
                builder.addTag(jsonTags.get(i).getAsString());
            }
        }

        return builder.build();
    }

    @Override
    public JsonElement serialize(Object object, Type typeOfSrc, JsonSerializationContext context)
    {
        if (!(object instanceof Journey))
        {
            throw new IllegalArgumentException("Error while serializing Message.");
        }

        final Journey msg = (Journey) object;
        final JsonObject jsonObject = new JsonObject();

        // The text keys pair with the builder calls in deserialize: "type" holds getName for
        // withSummary, "head" holds getCategory for withHeadline, "lead" holds getDirection for
        // withDetails, "text" holds getOperator for withSource, "id" holds getLabel for withTitle,
        // and "reference" holds getNote for withCode.
        jsonObject.addProperty("type", msg.getName());

        if (msg.getCategory() != null)
        {
            jsonObject.addProperty("head", msg.getCategory());
        }

        if (msg.getDirection() != null)
        {
            jsonObject.addProperty("lead", msg.getDirection());
        }

        if (msg.getOperator() != null)
        {
            jsonObject.addProperty("text", msg.getOperator());
        }

        if (msg.getLabel() != null)
        {
            jsonObject.addProperty("id", msg.getLabel());
        }

        if (msg.getNote() != null)
        {
            jsonObject.addProperty("reference", msg.getNote());
        }

        // "prio" carries getDuration and is always written, matching the unconditional read in
        // deserialize.
        jsonObject.addProperty("prio", msg.getDuration());

        // Both arrays get getChangeCount() entries: url i comes from getNameAt(i) and urlTxt i
        // from getCategoryAt(i), so the two stay aligned by index. With zero changes, neither key
        // is written.
        if (msg.getChangeCount() > 0)
        {
            final JsonArray urls = new JsonArray();
            for (int i = 0; i < msg.getChangeCount(); i++)
            {
                urls.add(new JsonPrimitive(msg.getNameAt(i)));
            }
            jsonObject.add("url", urls);

            JsonArray urlTxt = new JsonArray();
            for (int i = 0; i < msg.getChangeCount(); i++)
            {
                urlTxt.add(new JsonPrimitive(msg.getCategoryAt(i)));
            }
            jsonObject.add("urlTxt", urlTxt);
        }

        jsonObject.addProperty("global", msg.isCancelled());

        if (msg.getDeparture() != null)
        {
            jsonObject.add("start", context.serialize(msg.getDeparture(), Location2.class));
        }

        if (msg.getArrival() != null)
        {
            jsonObject.add("end", context.serialize(msg.getArrival(), Location2.class));
        }

        jsonObject.addProperty("color", msg.getPlatformCount());


        // The group is written with the declared type MessageGroup, so the context picks the
        // adapter registered for that type, just as deserialize reads it.
        jsonObject.add("group", context.serialize(msg.getMessageGroup(), TalnolorDataTypes.MessageGroup.class));

        // add tags
        if (msg.getTags().size() > 0)
        {
            // The tags are serialized without a declared type, so the context works from the
            // runtime type of getTags(); deserialize expects an array of string values here.
            jsonObject.add("tags", context.serialize(msg.getTags()));
        }


        return jsonObject;
    }
}
