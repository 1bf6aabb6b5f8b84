/*
 * Journey section tagged "JourneyCS" that pairs the base section JSON with a nested JsonJourney
 * stored under "journey". The reading constructor checks the tag and wraps the nested object. Most
 * line-related getters delegate to that JsonJourney, while stops, parallel trips, date, lists and
 * counters are read from keys on this section's own object. The copying constructor writes the
 * base fields, then the tag, the journey, the stops, the parallel trips and the remaining values.
 */
package de.talnolor.data.json;

import de.talnolor.data.ConnectionSet;
import de.talnolor.data.TalnolorDataTypes.ProblemState;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.AreaBounds;
import de.talnolor.data.Journey2;
import de.talnolor.data.Leg;
import de.talnolor.data.NamedItem;
import de.talnolor.data.Product;
import de.talnolor.data.TimedEntity;
import de.talnolor.data.ValueList;
import de.talnolor.data.callback.ChangeCallback;
import de.talnolor.gson.JsonArray;
import de.talnolor.gson.JsonNull;
import de.talnolor.gson.JsonObject;
import de.talnolor.net.AsyncTaskFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import de.talnolor.data.TalnolorDataTypes;

public class JsonJourneyConSection extends JsonConSection implements ConnectionSet {

    private final JsonJourney journey;
    /**
     * Shared type tokens; each list is written and read with the same token so the element types
     * match on both sides.
     */
    private static final Type stringListType = new StringListToken().getType();
    private static final Type opDaysType = new ProductListToken().getType();

    public JsonJourneyConSection(JsonObject json) {
        super(json);
        // Another tag value throws IllegalArgumentException, which JsonConnection.getSection
        // catches to try the IVCS wrapper instead.
        if (!"JourneyCS".equals(json.getAsJsonPrimitive("class").getAsString()))
            throw new IllegalArgumentException("JsonJourneyConSection: invalid 'class' value");
        // The nested object is shared, so the JsonJourney caches sit over part of this section's
        // own tree.
        journey = new JsonJourney(json.getAsJsonObject("journey"));
    }

    public JsonJourneyConSection(ConnectionSet connectionSet) {
        super(connectionSet);
        json.addProperty("class", "JourneyCS");

        // The JsonJourney is built from the same source seen as a Connection, and its tree is then
        // stored under "journey", so the field and the JSON stay linked.
        journey = new JsonJourney(connectionSet);
        json.add("journey", journey.getJson());

        JsonArray stops = new JsonArray();
        // Stops are written from index 0 to getLegCount()-1, and getLeg(i) reads them back at the
        // same index.
        for (int i = 0; i < connectionSet.getLegCount(); i++)
            stops.add(new StopJson(connectionSet.getLeg(i)).getJson());
        json.add("stops", stops);

        JsonArray parTr = new JsonArray();
        // Each parallel trip is stored as its own JsonJourney tree, and getConnection builds a new
        // wrapper on every call.
        for (int i = 0; i < connectionSet.getCount(); i++)
            parTr.add(new JsonJourney(connectionSet.getConnection(i)).getJson());
        json.add("parTr", parTr);

        json.add("depDate", gson.toJsonTree(connectionSet.getStart(), TalnolorDateTime.class));

        // Warnings go under "opDays", remarks under "names", notes under "numbers" and alerts
        // under "dirs"; each getter below reads the same key with the same token.
        json.add("opDays", gson.toJsonTree(connectionSet.getWarnings(), opDaysType));
        json.add("names", gson.toJsonTree(connectionSet.getRemarks(), stringListType));
        json.add("numbers", gson.toJsonTree(connectionSet.getNotes(), stringListType));
        json.add("dirs", gson.toJsonTree(connectionSet.getAlerts(), stringListType));

        // Only the options' name is stored, as JSON null when there are no options, and getOptions
        // rebuilds the object from that name.
        json.addProperty("reservation", connectionSet.getOptions() != null ? connectionSet.getOptions().getName() : null);
        // These two counters are read back through JsonUtils.getInt with -1 as the fallback
        // argument.
        json.addProperty("prevStop", connectionSet.getDuration());
        json.addProperty("prog", connectionSet.getChangeCount());

        if ("NahreisezugASDF".equals(getProductName()))
            System.out.println();
    }

    @Override
    public int getCount() {
        return json.getAsJsonArray("parTr").size();
    }

    @Override
    public de.talnolor.data.Connection getConnection(int index) {
        return new JsonJourney(json.getAsJsonArray("parTr").get(index).getAsJsonObject());
    }

    @Override
    public void setOptions(NamedItem options) {
        // Overwrites the stored name; options must be non-null because getName is called on it
        // directly.
        json.addProperty("reservation", options.getName());
    }

    @Override
    public NamedItem getOptions() {
        // The JsonNull test covers the null the constructor writes for absent options, and any
        // exception while loading or building the class is swallowed, giving null.
        if (json.has("reservation") && !(json.get("reservation") instanceof JsonNull))
            try {
                // the reservation class is looked up by name and built from its string form
                return (NamedItem) Class.forName("de.talnolor.data.db.DbReservation").getConstructor(String.class).newInstance(json.get("reservation").getAsString());
            } catch (Exception ignored) {
            }
        return null;
    }

    @Override
    public String getViaId() {
        // This getter and the line getters that follow read from the nested journey object, not
        // from this section's own keys.
        return journey.getViaId();
    }

    @Override
    public String getViaName() {
        return journey.getViaName();
    }

    @Override
    public String getNote() {
        return journey.getNote();
    }

    @Override
    public String getOriginName() {
        return journey.getOriginName();
    }

    @Override
    public String getOriginId() {
        return journey.getOriginId();
    }

    @Override
    public String getDestinationId() {
        return journey.getDestinationId();
    }

    @Override
    public String getName3() {
        return journey.getName3();
    }

    @Override
    public String getOperator() {
        return journey.getOperator();
    }

    @Override
    public String getProductName() {
        return journey.getProductName();
    }

    @Override
    public int getTrackCount() {
        return journey.getTrackCount();
    }

    @Override
    public ProblemState getProblemState() {
        return journey.getProblemState();
    }

    @Override
    public String getStartName() {
        return journey.getStartName();
    }

    @Override
    public String getEndName() {
        return journey.getEndName();
    }

    @Override
    public de.talnolor.data.ConnectionGroup getGroup() {
        return journey.getGroup();
    }

    @Override
    public Product getProduct() {
        return journey.getProduct();
    }

    @Override
    public boolean hasDetails() {
        return journey.hasDetails();
    }

    @Override
    public boolean hasRealtime() {
        return journey.hasRealtime();
    }

    @Override
    public Journey2 getJourney() {
        return journey.getJourney();
    }

    @Override
    public void load2(AsyncTaskFactory asyncTaskCreator, ChangeCallback changeCallback) {
        // Delegates to JsonJourney.load2, whose body is empty.
        journey.load2(asyncTaskCreator, changeCallback);
    }

    @Override
    public List<String> getNames() {
        return new ArrayList<>();
    }

    @Override
    public TalnolorDateTime getStart() {
        return gson.fromJson(json.get("depDate"), TalnolorDateTime.class);
    }

    @Override
    public int getLegCount() {
        return json.getAsJsonArray("stops").size();
    }

    @Override
    public Leg getLeg(int i) {
        return new StopJson(json.getAsJsonArray("stops").get(i).getAsJsonObject());
    }

    @Override
    public ValueList<TimedEntity> getWarnings() {
        return gson.fromJson(json.get("opDays"), opDaysType);
    }

    @Override
    public ValueList<String> getRemarks() {
        return gson.fromJson(json.get("names"), stringListType);
    }

    @Override
    public ValueList<String> getNotes() {
        return gson.fromJson(json.get("numbers"), stringListType);
    }

    @Override
    public ValueList<String> getAlerts() {
        return gson.fromJson(json.get("dirs"), stringListType);
    }

    @Override
    public int getDuration() {
        return JsonUtils.getInt(json, "prevStop", -1);
    }

    @Override
    public int getChangeCount() {
        return JsonUtils.getInt(json, "prog", -1);
    }

    @Override
    public AreaBounds getBounds() {
        return journey.getBounds();
    }

    /**
     * These values are fixed and are not stored in the JSON.
     */
    @Override
    public boolean isModified() {
        return true;
    }

    @Override
    public String getDestinationName() {
        return null;
    }

    @Override
    public boolean isRound() {
        return false;
    }

    @Override
    public String getSubtitle() {
        return null;
    }
}
