/*
 * Builds and caches the single Gson instance used by the JSON wrappers, with a custom adapter for
 * each domain type. It also converts a Connection2 to and from a JSON string through
 * JsonConnection. Wrapper classes call getGson() in their field initializers, so after the first
 * call they all share this instance.
 */
package de.talnolor.data.json;

import de.talnolor.data.AreaBounds;
import de.talnolor.data.Connection;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionGroup;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Journey;
import de.talnolor.data.Labeled;
import de.talnolor.data.Location2;
import de.talnolor.data.StopPoint;
import de.talnolor.data.TimedEntity;
import de.talnolor.data.TimedRange;
import de.talnolor.gson.Gson;
import de.talnolor.gson.GsonBuilder;
import de.talnolor.gson.JsonElement;
import de.talnolor.gson.JsonParser;

import java.lang.reflect.Type;

public class JsonConverter {

    /**
     * Null until the first getGson() call; after that the same instance is reused for the life of
     * the class.
     */
    private static Gson gson;

    /**
     * Returns the cached instance at once when present. Otherwise it registers every adapter
     * before create(), because a built Gson accepts no further registrations.
     */
    public static Gson getGson() {
        if (gson != null) {
            return gson;
        }

        GsonBuilder builder = new GsonBuilder();

        builder.registerTypeAdapter(TalnolorDateTime.class, new CalendarAdapter());
        builder.registerTypeAdapter(TimedEntity.class, new OperatingDaysAdapter());
        builder.registerTypeAdapter(TimedRange.class, new RestrictionAdapter());
        builder.registerTypeAdapter(Location2.class, new LocationAdapter());
        builder.registerTypeAdapter(Journey.class, new MessageAdapter());
        builder.registerTypeAdapter(Labeled.class, new AttributeAdapter());
        builder.registerTypeAdapter(Connection2.class, new JourneyAdapter());
        builder.registerTypeAdapter(ConnectionGroup.class, new JourneyFrequencyAdapter());
        builder.registerTypeAdapter(AreaBounds.class, new ProductStatisticsAdapter());
        builder.registerTypeAdapter(StopPoint.class, new IconAdapter());

        // Each value kind gets two registrations. An ItemRestrictionAdapter, bound to the element
        // class, handles the single wrapped value TypedValue2<X>. A ListAdapter2, handed the
        // wrapper type, handles ValueList<X>. The wrapper type must be computed first because the
        // list adapter is built from it.
        Type stringWrap = new StringWrapperTypeToken().getType();
        builder.registerTypeAdapter(stringWrap, new ItemRestrictionAdapter(String.class));
        builder.registerTypeAdapter(new StringListWrapperToken().getType(), new ListAdapter2(stringWrap));

        Type productWrap = new ProductWrapperTypeToken().getType();
        builder.registerTypeAdapter(productWrap, new ItemRestrictionAdapter(TimedEntity.class));
        builder.registerTypeAdapter(new ProductListWrapperToken().getType(), new ListAdapter2(productWrap));

        Type attrWrap = new AttrWrapperTypeToken().getType();
        builder.registerTypeAdapter(attrWrap, new ItemRestrictionAdapter(Labeled.class));
        builder.registerTypeAdapter(new AttrListWrapperToken().getType(), new ListAdapter2(attrWrap));

        gson = builder.create();
        return gson;
    }


    /**
     * Leaves the whole layout to JsonConnection and returns its toString().
     */
    public static  String toJson(Connection2 connection) {
        return new JsonConnection(connection).toString();
    }

    /**
     * Malformed text makes the parser throw. A top-level value that is not an object makes
     * getAsJsonObject throw IllegalStateException. The parsed object is wrapped, not copied.
     */
    public static  Connection2 fromJson(String json) {
        JsonElement element;
        JsonParser parser = new JsonParser();

        element = parser.parse(json);
        return new JsonConnection(element.getAsJsonObject());
    }

}
