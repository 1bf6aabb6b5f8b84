/*
 * Journey stored as a JsonObject, either copied from another Journey2 or wrapped around parsed
 * JSON. The copying constructor writes each part under a short key: the start as depDate, each leg
 * as a StopJson object inside stops, the lists through the shared converter, and every message
 * into msg. Getters read those keys back and build new objects on each call, with nothing cached.
 * Each direction goes through the adapters registered in JsonConverter, so writing and reading
 * must use the same types.
 */
package de.talnolor.data.json;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Journey;
import de.talnolor.data.Journey2;
import de.talnolor.data.Labeled;
import de.talnolor.data.Leg;
import de.talnolor.data.RouteSet;
import de.talnolor.data.TimedEntity;
import de.talnolor.data.ValueList;
import de.talnolor.data.callback.ChangeCallback;
import de.talnolor.gson.Gson;
import de.talnolor.gson.JsonArray;
import de.talnolor.gson.JsonElement;
import de.talnolor.gson.JsonObject;
import de.talnolor.net.AsyncTaskFactory;

import java.lang.reflect.Type;

public class JourneyJson implements Journey2 {

    /**
     * Shared instance from JsonConverter; it carries the custom adapters that the keys below
     * depend on.
     */
    private final Gson gson = JsonConverter.getGson();

    private final JsonObject json;


    /**
     * These types are used both to write and to read their lists, so the same registered adapters
     * handle each direction.
     */
    private static final Type nameListType = new NameListTypeToken().getType();
    private static final Type opDaysType = new OpDaysTypeToken().getType();

    public JourneyJson(Journey2 journey) {
        json = new JsonObject();

        // TalnolorDateTime.class is passed explicitly so the registered date adapter is used
        // whatever the runtime class of the start.
        json.add("depDate", gson.toJsonTree(journey.getStart(), TalnolorDateTime.class));

        JsonArray stops = new JsonArray();
        // Each leg is copied into its own JSON object, and getLeg later wraps that same object
        // again.
        for (int l = 0; l < journey.getLegCount(); l++) {
            stops.add(new StopJson(journey.getLeg(l)).getJson());
        }
        json.add("stops", stops);

        // This is the same ValueList<Labeled> type that getStops uses for reading, so one
        // attribute list adapter serves both directions.
        Type target = new AttrsSerializeToken(this).getType();
        json.add("attr", gson.toJsonTree(journey.getStops(), target));

        json.add("opDays", gson.toJsonTree(journey.getWarnings(), opDaysType));
        json.add("names", gson.toJsonTree(journey.getRemarks(), nameListType));

        json.add("numbers", gson.toJsonTree(journey.getNotes(), nameListType));
        json.add("dirs", gson.toJsonTree(journey.getAlerts(), nameListType));

        JsonArray msg = new JsonArray();
        // The array is attached before it is filled. The object holds the array reference, so
        // messages added later still end up in the output.
        json.add("msg", msg);
        for (int i = 0; i < journey.size2(); i++) {
            msg.add(gson.toJsonTree(journey.get2(i), Journey.class));
        }
    }

    /**
     * Wraps the given object without copying, so later changes to it show through every getter. A
     * missing key fails only when a getter reads it.
     */
    public JourneyJson(JsonObject json) {
        this.json = json;
    }

    public JsonElement getJson() {
        return json;
    }

    @Override
    public TalnolorDateTime getStart() {
        return gson.fromJson(json.get("depDate"), TalnolorDateTime.class);
    }

    @Override
    public int getLegCount() {
        // If stops is missing, getAsJsonArray returns null and this throws NullPointerException.
        // The copying constructor always writes the key.
        return json.getAsJsonArray("stops").size();
    }

    @Override
    public Leg getLeg(int i) {
        // The returned leg wraps the stored element itself, so changes made through its getJson()
        // alter this journey's JSON.
        return new StopJson(json.getAsJsonArray("stops").get(i).getAsJsonObject());
    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public boolean isRound() {
        return false;
    }

    @Override
    public void load(AsyncTaskFactory asyncTaskFactory, final ChangeCallback callback) {

    }

    @Override
    public ValueList<Labeled> getStops() {
        Type target = new AttrsDeserializeToken(this).getType();
        return gson.fromJson(json.get("attr"), target);
    }

    @Override
    public ValueList<TimedEntity> getWarnings() {
        return gson.fromJson(json.get("opDays"), opDaysType);
    }

    @Override
    public ValueList<String> getRemarks() {
        return gson.fromJson(json.get("names"), nameListType);
    }

    @Override
    public ValueList<String> getNotes() {
        return gson.fromJson(json.get("numbers"), nameListType);
    }

    @Override
    public ValueList<String> getAlerts() {
        return gson.fromJson(json.get("dirs"), nameListType);
    }

    @Override
    public RouteSet getRouteSet() {
        return null;
    }

    @Override
    public void setRouteSet(RouteSet routeSet) {

    }

    @Override
    public int getDuration() {
        // The copying constructor writes neither prevStop nor the prog key that getChangeCount
        // reads. A copied journey therefore returns -1 for both unless the wrapped JSON supplies
        // them.
        return JsonUtils.getInt(json, "prevStop", -1);
    }

    @Override
    public int getChangeCount() {
        return JsonUtils.getInt(json, "prog", -1);
    }

    @Override
    public int size2() {
        return json.getAsJsonArray("msg").size();
    }

    @Override
    public Journey get2(int i) {
        // Each call parses the element again through the Journey adapter and returns a fresh
        // object.
        return gson.fromJson(json.getAsJsonArray("msg").get(i), Journey.class);
    }
}
