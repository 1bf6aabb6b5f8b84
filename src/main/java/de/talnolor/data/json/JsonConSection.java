/*
 * Wraps a JSON object as a journey section. The JsonObject constructor adopts an existing tree,
 * and the copying constructor writes any JourneySection into a new one. Every getter reads its
 * value back from that tree on each call, with nothing cached. Stops go through StopJson,
 * enum-like and list values go through the shared Gson instance, and the "msg" array holds
 * serialised Journey entries that size2 and get2 read. Subclasses reuse the protected json and
 * gson fields and add their own keys after this constructor has run.
 */
package de.talnolor.data.json;

import android.support.annotation.Nullable;

import de.talnolor.data.TalnolorDataTypes.ChangeRating;
import de.talnolor.data.Journey;
import de.talnolor.data.JourneySection;
import de.talnolor.data.Labeled;
import de.talnolor.data.Leg;
import de.talnolor.data.RouteSet;
import de.talnolor.data.StopPoint;
import de.talnolor.data.ValueList;
import de.talnolor.data.callback.ChangeCallback;
import de.talnolor.gson.Gson;
import de.talnolor.gson.JsonArray;
import de.talnolor.gson.JsonElement;
import de.talnolor.gson.JsonObject;
import de.talnolor.net.AsyncTaskFactory;

import java.lang.reflect.Type;
import de.talnolor.data.TalnolorDataTypes;

public class JsonConSection implements JourneySection {

    /**
     * Shared converter from JsonConverter, also used by subclasses for their own keys, so its
     * adapters decide how enums and lists are written and read.
     */
    protected final Gson gson = JsonConverter.getGson();
    protected final JsonObject json;

    /**
     * Adopts the given object as is, with no check of its keys; a getter whose key is absent gets
     * null from getAsJsonPrimitive, so calling getAsInt or getAsBoolean on it throws.
     */
    protected JsonConSection(JsonObject json) {
        this.json = json;
    }

    /**
     * Copies a section into a fresh object. Each key written here must match the key its getter
     * reads back. For example, the departure delay is stored under "dist" and read from "dist",
     * and the change duration goes to "chgDur".
     */
    protected JsonConSection(JourneySection conSection) {
        json = new JsonObject();
        // A null title leaves "name" out entirely instead of writing JSON null.
        if (conSection.getTitle() != null) {
            json.addProperty("name", conSection.getTitle());
        }
        json.add("depSt", new StopJson(conSection.getDeparture()).getJson());
        json.add("arrSt", new StopJson(conSection.getArrival()).getJson());
        json.addProperty("dist", conSection.getDepartureDelay());
        json.addProperty("dur", conSection.getSectionDuration());
        // Likewise "style" is left out for a null platform.
        if (conSection.getPlatform() != null) {
            json.add("style", gson.toJsonTree(conSection.getPlatform(), StopPoint.class));
        }

        json.add("chgRating", gson.toJsonTree(conSection.getChangeRating(), ChangeRating.class));
        json.addProperty("prefRote", conSection.isReachable());
        json.addProperty("chgDur", conSection.getChangeDuration());

        // The token's type is ValueList<Labeled>, the same type the reading token in getStops
        // uses, so the list is written and read with matching element types.
        Type type = new SectionAttrsTypeToken(this).getType();
        json.add("attr", gson.toJsonTree(conSection.getStops(), type));

        // The array is attached before it is filled; add keeps the reference, so the entries
        // appended below appear inside json.
        JsonArray arr = new JsonArray();
        json.add("msg", arr);
        // Copies every Journey of the source from index 0 to size2()-1, in order, so get2(i) on
        // the copy matches get2(i) of the source.
        for (int i = 0; i < conSection.size2(); i++) {
            arr.add(gson.toJsonTree(conSection.get2(i), Journey.class));
        }
    }

    public JsonElement toJsonElement() {
        return json;
    }

    @Override
    public String toString() {
        return json.toString();
    }

    @Nullable
    @Override
    public String getTitle() {
        return JsonUtils.getString(json, "name");
    }

    @Override
    public Leg getDeparture() {
        return new StopJson(json.getAsJsonObject("depSt"));
    }

    @Override
    public Leg getArrival() {
        return new StopJson(json.getAsJsonObject("arrSt"));
    }

    @Override
    public int getDepartureDelay() {
        return json.getAsJsonPrimitive("dist").getAsInt();
    }

    @Override
    public int getSectionDuration() {
        return json.getAsJsonPrimitive("dur").getAsInt();
    }

    @Override
    public StopPoint getPlatform() {
        return JsonUtils.getStyle(json, "style");
    }

    @Override
    public ChangeRating getChangeRating() {
        return gson.fromJson(json.get("chgRating"), ChangeRating.class);
    }

    @Override
    public ValueList<Labeled> getStops() {
        Type type = new SectionAttrsReadType(this).getType();
        // Deserialises a new list on every call, so changes made to the returned list never reach
        // the JSON.
        return gson.fromJson(json.get("attr"), type);
    }

    @Override
    public boolean isReachable() {
        return json.getAsJsonPrimitive("prefRote").getAsBoolean();
    }

    @Override
    public int getChangeDuration() {
        return json.getAsJsonPrimitive("chgDur").getAsInt();
    }

    /**
     * The section is already held entirely in JSON, so there is nothing to fetch: the callback is
     * told of success at once, and a null callback is allowed.
     */
    @Override
    public void load(AsyncTaskFactory asyncTaskCreator, ChangeCallback callback) {
        if (callback != null) callback.onSuccess();
    }

    @Override
    public int size2() {
        return json.getAsJsonArray("msg").size();
    }

    @Override
    public Journey get2(int index) {
        // Builds a fresh Journey from the stored element on each call; an index outside the array
        // throws.
        return gson.fromJson(json.getAsJsonArray("msg").get(index), Journey.class);
    }


    @Override
    public void setRouteSet(RouteSet routeSet) {
    }

    @Override
    public RouteSet getRouteSet() {
        return null;
    }

    @Override
    public boolean isComplete() {
        return false;
    }

    /**
     * The timing values below are not held in the JSON, so each returns -1.
     */
    @Override
    public int getDuration2() {
        return -1;
    }

    @Override
    public int getChangeTime() {
        return -1;
    }

    @Override
    public int getMinChangeTime() {
        return -1;
    }

    @Override
    public int getWalkTime() {
        return -1;
    }

    @Override
    public boolean isLoaded() {
        return false;
    }


}
