/*
 * Copies a Leg into a JsonObject under short keys, or wraps one read back from storage, and
 * answers every Leg getter by reading the matching key. Nested values go through the shared
 * converter's adapters: the location, the attribute list and the messages. Flags are written only
 * when true, so an absent flag reads as false.
 */
package de.talnolor.data.json;

import de.talnolor.data.Journey;
import de.talnolor.data.Labeled;
import de.talnolor.data.Leg;
import de.talnolor.data.Location2;
import de.talnolor.data.ValueList;
import de.talnolor.gson.Gson;
import de.talnolor.gson.JsonArray;
import de.talnolor.gson.JsonElement;
import de.talnolor.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * Leg backed by a JsonObject. Nothing is cached, so each getter parses again, and getLocation and
 * getStops build new objects on each call.
 */
public class StopJson implements Leg {

    private final Gson gson = JsonConverter.getGson();
    private final JsonObject json;

    /**
     * Built once per class and used both to write and to read the attr list, so both directions go
     * through the same registered list adapter.
     */
    private static final Type attrsType = new StopAttrsTypeToken().getType();

    public StopJson(Leg leg) {
        json = new JsonObject();

        // Location2.class is passed so the registered location adapter handles the value whatever
        // its runtime class.
        json.add("loc", gson.toJsonTree(leg.getLocation(), Location2.class));

        JsonUtils.addString(json, "depPl", leg.getDeparturePlatform());
        JsonUtils.addString(json, "arrPl", leg.getArrivalPlatform());

        // addBoolean writes only true values and removes the key otherwise, so getBoolean reads
        // false back.
        JsonUtils.addBoolean(json, "depPlCh", leg.isDeparturePlatformChanged());
        JsonUtils.addBoolean(json, "arrPlCh", leg.isArrivalPlatformChanged());

        // Scheduled times, offsets and realtime values are always written, so a copied leg never
        // falls back to the getter defaults.
        json.addProperty("arrTime", leg.getArrivalTime());
        json.addProperty("depTime", leg.getDepartureTime());

        json.addProperty("depTimezoneOffset", leg.getDepartureTimezoneOffset());
        json.addProperty("arrTimezoneOffset", leg.getArrivalTimezoneOffset());

        json.addProperty("arrRT", leg.getRealtimeArrival());
        json.addProperty("depRT", leg.getRealtimeDeparture());

        // Each flag goes under the same key its getter reads, for example isReachable under
        // arrApprDel and isRealtime under depCancel. A copy therefore answers as the source did.
        JsonUtils.addBoolean(json, "arrApprDel", leg.isReachable());
        JsonUtils.addBoolean(json, "depApprDel", leg.isRequested());

        json.add("attr", gson.toJsonTree(leg.getStops(), attrsType));

        JsonUtils.addBoolean(json, "depCancel", leg.isRealtime());
        JsonUtils.addBoolean(json, "arrCancel", leg.hasWarning());

        JsonUtils.addBoolean(json, "addStop", leg.isAdditionalStop());

        JsonArray msg = new JsonArray();
        // Attached before the loop; the object holds the array reference, so the messages added
        // below appear in it.
        json.add("msg", msg);
        for (int i = 0; i < leg.size2(); i++) {
            msg.add(gson.toJsonTree(leg.get2(i), Journey.class));
        }

    }

    /**
     * Wraps without copying. JourneyJson.getLeg passes its own array element here, so changes flow
     * back into the journey's JSON.
     */
    public StopJson(JsonObject json) {
        this.json = json;
    }

    public JsonElement getJson() {
        return json;
    }


    @Override
    public String toString() {
        return json.toString();
    }

    @Override
    public Location2 getLocation() {
        return gson.fromJson(json.get("loc"), Location2.class);
    }

    @Override
    public String getDeparturePlatform() {
        return JsonUtils.getString(json, "depPl");
    }

    @Override
    public String getArrivalPlatform() {
        return JsonUtils.getString(json, "arrPl");
    }

    @Override
    public boolean isArrivalPlatformChanged() {
        return JsonUtils.getBoolean(json, "arrPlCh");
    }

    @Override
    public boolean isDeparturePlatformChanged() {
        return JsonUtils.getBoolean(json, "depPlCh");
    }

    @Override
    public int getArrivalTime() {
        // Unlike the realtime getters there is no default. If arrTime or depTime is missing,
        // getAsJsonPrimitive returns null and the getter throws NullPointerException.
        return json.getAsJsonPrimitive("arrTime").getAsInt();
    }

    @Override
    public int getDepartureTime() {
        return json.getAsJsonPrimitive("depTime").getAsInt();
    }

    @Override
    public int getRealtimeArrival() {
        // Returns -1 when the key is absent, for example in JSON written without realtime data.
        return JsonUtils.getInt(json, "arrRT", -1);
    }

    @Override
    public int getRealtimeDeparture() {
        return JsonUtils.getInt(json, "depRT", -1);
    }

    @Override
    public boolean isReachable() {
        return JsonUtils.getBoolean(json, "arrApprDel");
    }

    @Override
    public boolean isRequested() {
        return JsonUtils.getBoolean(json, "depApprDel");
    }

    @Override
    public ValueList<Labeled> getStops() {
        return gson.fromJson(json.get("attr"), attrsType);
    }

    @Override
    public boolean isRealtime() {
        return JsonUtils.getBoolean(json, "depCancel");
    }

    @Override
    public boolean hasWarning() {
        return JsonUtils.getBoolean(json, "arrCancel");
    }

    @Override
    public boolean isAdditionalStop() {
        return JsonUtils.getBoolean(json, "addStop");
    }

    @Override
    public int getDepartureTimezoneOffset() {
        // An absent offset reads as 0.
        return JsonUtils.getInt(json, "depTimezoneOffset", 0);
    }

    @Override
    public int getArrivalTimezoneOffset() {
        return JsonUtils.getInt(json, "arrTimezoneOffset", 0);
    }

    /**
     * Colors are not stored, so both color getters return 0.
     */
    @Override
    public int getArrivalTimeColor() {
        return 0;
    }

    @Override
    public int getDepartureTimeColor() {
        return 0;
    }

    @Override
    public int size2() {
        // A missing msg array throws here. The copying constructor always writes one, even if it
        // is empty.
        return json.getAsJsonArray("msg").size();
    }

    @Override
    public Journey get2(int i) {
        return gson.fromJson(json.getAsJsonArray("msg").get(i), Journey.class);
    }
}
