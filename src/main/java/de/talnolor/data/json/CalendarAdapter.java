/*
 * Converts TalnolorDateTime values to and from a single JSON string. Writing joins the date and
 * the time with "T", and reading parses the string with parseIso; both directions throw on the
 * wrong kind of input.
 */
package de.talnolor.data.json;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.gson.JsonDeserializationContext;
import de.talnolor.gson.JsonDeserializer;
import de.talnolor.gson.JsonElement;
import de.talnolor.gson.JsonPrimitive;
import de.talnolor.gson.JsonSerializationContext;
import de.talnolor.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Adapter class to convert between TalnolorDateTime and JSON
 *
 */
class CalendarAdapter implements JsonDeserializer, JsonSerializer
{
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    {
        // Only a bare primitive is accepted, so a JSON object or array fails here rather than
        // inside parseIso.
        if (!(json instanceof JsonPrimitive))
        {
            throw new RuntimeException("Invalid JSON format for MyCalendar");
        }
        return TalnolorDateTime.parseIso(json.getAsString());
    }

    @Override
    public JsonElement serialize(Object object, Type typeOfSrc, JsonSerializationContext context)
    {
        if (!(object instanceof TalnolorDateTime))
        {
            throw new IllegalArgumentException("Error while serializing MyCalendar.");
        }

        final TalnolorDateTime cal = (TalnolorDateTime) object;
        // The text is getDateString(), a literal "T", then formatTimeWith(true); deserialize reads
        // it back through parseIso, so the two formats must stay in agreement.
        return new JsonPrimitive(cal.getDateString() + "T" + cal.formatTimeWith(true));
    }
}
