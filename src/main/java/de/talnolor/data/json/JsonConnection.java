/*
 * Stores a whole connection as a JSON tree and exposes it through Connection2. The copying
 * constructor writes the top-level fields, then the sections into "cs" and the journeys into
 * "msg". Each section is written by toSectionJson according to its runtime type. getSection
 * reverses this by trying the journey-section wrapper first and then the individual-section
 * wrapper, each of which checks a "class" tag. Checksums are read from the tree when stored and
 * computed from this object otherwise, and equals and hashCode are both based on them.
 */
package de.talnolor.data.json;

import de.talnolor.data.TalnolorDataTypes.Alternatives;
import de.talnolor.data.TalnolorDataTypes.ChangeRating;
import de.talnolor.data.TalnolorDataTypes.ConnectionChecksumType;
import de.talnolor.data.TalnolorDataTypes.ConnectionErrorType;
import de.talnolor.data.TalnolorDataTypes.ConnectionGisType;
import de.talnolor.data.TalnolorDataTypes.ProblemState;
import de.talnolor.data.TalnolorDataTypes.ReservationState;
import de.talnolor.data.TalnolorDataTypes.SubscriptionState;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Journey;
import de.talnolor.data.JourneySection;
import de.talnolor.data.Leg;
import de.talnolor.data.RouteDataSource;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionChecksums;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.GisElement;
import de.talnolor.data.SotInfo;
import de.talnolor.data.TimedEntity;
import de.talnolor.gson.Gson;
import de.talnolor.gson.JsonArray;
import de.talnolor.gson.JsonObject;
import de.talnolor.data.TalnolorDataTypes;

public class JsonConnection implements Connection2 {

    private final Gson gson = JsonConverter.getGson();
    private final JsonObject json;

    public JsonConnection(JsonObject json) {
        this.json = json;
    }

    /**
     * Copies a connection. Each key must pair with its getter. For example, the trip duration is
     * stored under "dur", the duration under "dist" and the number of changes under "trCnt".
     */
    public JsonConnection(Connection2 connection) {
        json = new JsonObject();
        // StopJson turns the endpoints into JSON so getDeparture and getArrival can rewrap "depSt"
        // and "arrSt".
        json.add("depSt", new StopJson(connection.getDeparture()).getJson());
        json.add("arrSt", new StopJson(connection.getArrival()).getJson());
        json.add("depDate", gson.toJsonTree(connection.getStart(), TalnolorDateTime.class));
        json.addProperty("dur", connection.getTripDuration());
        // getChangeCount reads this key through JsonUtils.getInt with -1 as its fallback argument,
        // whereas getters such as getTripDuration call getAsJsonPrimitive directly.
        json.addProperty("useableTime", connection.getChangeCount());
        json.addProperty("dist", connection.getDuration());
        json.addProperty("trCnt", connection.getNumberOfChanges());
        json.add("opDays", gson.toJsonTree(connection.getTimeKey(), TimedEntity.class));
        json.addProperty("ecoValue", connection.getPrice());
        // "id" is written only for a non-null ticket name, and getTicketName tests has("id") so
        // the missing key gives null instead of throwing.
        if (connection.getTicketName() != null)
            json.addProperty("id", connection.getTicketName());
        json.add("gisType", gson.toJsonTree(connection.getGisType(), ConnectionGisType.class));
        json.addProperty("impAttrAvail", connection.isCancelled());
        // Values that may be null go through JsonUtils.addString, and their getters read them back
        // through JsonUtils.getString.
        JsonUtils.addString(json, "recKey", connection.getRouteText());
        json.addProperty("badElIdx", connection.getOccupancy());
        json.add("problemState", gson.toJsonTree(connection.getProblemState(), ProblemState.class));
        json.add("altState", gson.toJsonTree(connection.getAlternatives(), Alternatives.class));
        json.add("chgRating", gson.toJsonTree(connection.getChangeRating(), ChangeRating.class));
        json.addProperty("hint", connection.getFareCount());
        json.addProperty("sotAllowed", connection.isBookable());
        json.addProperty("isPrefRoute", connection.isReservable());
        // Storing the source's checksums makes getChecksum and getRemarks return these values
        // instead of recomputing them from the copy.
        JsonUtils.addString(json, "checksum", connection.getChecksum());
        JsonUtils.addString(json, "checksumAnyDay", connection.getRemarks());
        json.add("error", gson.toJsonTree(connection.getErrorType(), ConnectionErrorType.class));
        json.add("reservationState", gson.toJsonTree(connection.getReservationState(), ReservationState.class));

        // Sections are written in index order, so getSection(i) on the copy corresponds to
        // getSection(i) of the source.
        JsonArray arr = new JsonArray();
        json.add("cs", arr);
        for (int i = 0; i < connection.getLegCount(); i++)
            arr.add(toSectionJson(connection.getSection(i)).toJsonElement());

        arr = new JsonArray();
        json.add("msg", arr);
        for (int i = 0; i < connection.size2(); i++)
            arr.add(gson.toJsonTree(connection.get2(i), Journey.class));
    }

    /**
     * Picks the wrapper by runtime type, testing ConnectionSet before GisElement, so a section
     * that implements both is stored as a "JourneyCS" section; any other section goes through the
     * base class and gets no "class" tag.
     */
    private JsonConSection toSectionJson(JourneySection journeySelection) {
        if (journeySelection instanceof ConnectionSet)
            return new JsonJourneyConSection((ConnectionSet) journeySelection);
        if (journeySelection instanceof GisElement)
            return new JsonIvConSection((GisElement) journeySelection);

        return new JsonConSection(journeySelection);
    }

    @Override
    public String toString() {
        return json.toString();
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
    public TalnolorDateTime getStart() {
        return gson.fromJson(json.get("depDate"), TalnolorDateTime.class);
    }

    @Override
    public int getTripDuration() {
        return json.getAsJsonPrimitive("dur").getAsInt();
    }

    @Override
    public int getChangeCount() {
        return JsonUtils.getInt(json, "useableTime", -1);
    }

    @Override
    public int getDuration() {
        return json.getAsJsonPrimitive("dist").getAsInt();
    }

    @Override
    public int getNumberOfChanges() {
        return json.getAsJsonPrimitive("trCnt").getAsInt();
    }

    @Override
    public int getLegCount() {
        return json.getAsJsonArray("cs").size();
    }

    @Override
    public JourneySection getSection(int index) {
        // The sub-object is handed to the wrapper without copying.
        JsonObject sec = json.getAsJsonArray("cs").get(index).getAsJsonObject();
        // Each wrapper constructor throws IllegalArgumentException for a mismatched "class" tag. A
        // "JourneyCS" object therefore becomes a journey section, an "IVCS" object becomes an
        // individual section, and any other tag value returns null.
        try {
            return new JsonJourneyConSection(sec);
        } catch (IllegalArgumentException e1) {
            try {
                return new JsonIvConSection(sec);
            } catch (IllegalArgumentException e2) {
                return null;
            }
        }
    }

    @Override
    public TimedEntity getTimeKey() {
        return gson.fromJson(json.get("opDays"), TimedEntity.class);
    }

    @Override
    public double getPrice() {
        return json.getAsJsonPrimitive("ecoValue").getAsDouble();
    }

    @Override
    public String getTicketName() {
        if (json.has("id")) return json.getAsJsonPrimitive("id").getAsString();
        else return null;
    }

    @Override
    public ConnectionGisType getGisType() {
        return gson.fromJson(json.get("gisType"), ConnectionGisType.class);
    }

    @Override
    public boolean isCancelled() {
        return json.getAsJsonPrimitive("impAttrAvail").getAsBoolean();
    }

    @Override
    public String getRouteText() {
        return JsonUtils.getString(json, "recKey");
    }

    @Override
    public int getOccupancy() {
        return json.getAsJsonPrimitive("badElIdx").getAsInt();
    }

    @Override
    public ProblemState getProblemState() {
        return gson.fromJson(json.get("problemState"), ProblemState.class);
    }

    @Override
    public Alternatives getAlternatives() {
        return gson.fromJson(json.get("altState"), Alternatives.class);
    }

    @Override
    public ChangeRating getChangeRating() {
        return gson.fromJson(json.get("chgRating"), ChangeRating.class);
    }

    @Override
    public SubscriptionState getSubscriptionState() {
        // Not stored in the JSON; this is always NO.
        return SubscriptionState.NO;
    }

    @Override
    public int getFareCount() {
        return json.getAsJsonPrimitive("hint").getAsInt();
    }

    @Override
    public boolean isBookable() {
        return json.getAsJsonPrimitive("sotAllowed").getAsBoolean();
    }

    @Override
    public boolean isReservable() {
        return json.getAsJsonPrimitive("isPrefRoute").getAsBoolean();
    }

    /**
     * Route data and reservation are not held in the JSON, so both return null.
     */
    @Override
    public RouteDataSource getRouteData() {
        return null;
    }

    @Override
    public SotInfo getReservation() {
        return null;
    }

    @Override
    public ReservationState getReservationState() {
        return gson.fromJson(json.get("reservationState"), ReservationState.class);
    }

    @Override
    public int size2() {
        return json.getAsJsonArray("msg").size();
    }

    @Override
    public Journey get2(int index) {
        return gson.fromJson(json.getAsJsonArray("msg").get(index), Journey.class);
    }

    @Override
    public String getChecksum() {
        // Example: a copy made from a connection with a non-null checksum returns that stored
        // string, while a tree without "checksum" computes a NORMAL checksum from this object's
        // own getters on every call.
        String value = JsonUtils.getString(json, "checksum");
        if (value == null)
            value = ConnectionChecksums.checksum(this, ConnectionChecksumType.NORMAL);
        return value;
    }

    @Override
    public String getRemarks() {
        // The same fallback, but computed with the ANYDAY checksum type.
        String value = JsonUtils.getString(json, "checksumAnyDay");
        if (value == null)
            value = ConnectionChecksums.checksum(this, ConnectionChecksumType.ANYDAY);
        return value;
    }

    @Override
    public ConnectionErrorType getErrorType() {
        // A missing "error" key makes Gson.fromJson return null, which is mapped to OK, so this
        // getter never returns null.
        ConnectionErrorType type = gson.fromJson(json.get("error"), ConnectionErrorType.class);
        if (type == null)
            type = ConnectionErrorType.OK;
        return type;
    }

    @Override
    public boolean equals(Object o) {
        // Any two Connection2 objects with matching checksums are equal, so copies of one
        // connection compare equal; identity comparison is used only when this object's checksum
        // is null.
        if (this == o) return true;
        if (!(o instanceof Connection2)) return false;
        if (getChecksum() != null)
            return getChecksum().equals(((Connection2) o).getChecksum());
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Hashes the same checksum that equals compares, so equal objects get equal hash codes.
        String checksum = getChecksum();
        if (checksum != null)
            return checksum.hashCode();
        return super.hashCode();
    }

}
