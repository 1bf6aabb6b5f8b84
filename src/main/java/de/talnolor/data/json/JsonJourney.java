/*
 * Journey line entry built on LineJson. It adds a route string, problem state, origin and
 * destination names, a product handle, a group and an optional all-stops journey to the inherited
 * json tree. Getters parse their key lazily and cache the result in a field, so a non-null result
 * is parsed only once, and later edits to the tree are not seen after that. The copying
 * constructor writes these keys after LineJson's constructor has filled its own.
 */
package de.talnolor.data.json;

import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionGroup;
import de.talnolor.data.TalnolorDataTypes.ProblemState;
import de.talnolor.data.Journey2;
import de.talnolor.data.Product;
import de.talnolor.data.callback.ChangeCallback;
import de.talnolor.data.impl.LocationRef;
import de.talnolor.gson.JsonElement;
import de.talnolor.gson.JsonObject;
import de.talnolor.net.AsyncTaskFactory;

import java.util.ArrayList;
import java.util.List;
import de.talnolor.data.TalnolorDataTypes;

public class JsonJourney extends LineJson implements Connection{

    private de.talnolor.data.ConnectionGroup freq;
    private String lineRC;
    private ProblemState problemState;
    private String org;
    private String dest;
    private Product handle;
    private Boolean hasAllStops;
    private Journey2 allStops;

    public JsonJourney(JsonObject journeyObj) {
        super(journeyObj);
    }

    public JsonJourney(Connection connection) {
        super(connection);

        JsonUtils.addString(json, "lineRC", connection.getName3());
        json.add("problemState", gson.toJsonTree(connection.getProblemState(), ProblemState.class));
        JsonUtils.addString(json, "org", connection.getStartName());
        JsonUtils.addString(json, "dest", connection.getEndName());
        // Only the product name is stored, and getProduct rebuilds a LocationRef from that string,
        // so the original product's own type is not kept.
        json.addProperty("handle", (connection.getProduct()!=null)?connection.getProduct().getName():null);
        // "freq" and "allstops" are left out when null, and their getters test for the key before
        // parsing.
        if (connection.getGroup() != null)
            json.add("freq", gson.toJsonTree(connection.getGroup(), de.talnolor.data.ConnectionGroup.class));

        if (connection.getJourney() != null)
            json.add("allstops", new JourneyJson(connection.getJourney()).getJson());
    }

    @Override
    public JsonElement getJson() {
        return json;
    }

    @Override
    public String getName3() {
        // Null stands for "not yet read", so a key that is missing or holds null is looked up
        // again on every call.
        if (lineRC == null)
            lineRC = JsonUtils.getString(json, "lineRC");
        return lineRC;
    }

    @Override
    public ProblemState getProblemState() {
        if (problemState == null)
            problemState = gson.fromJson(json.get("problemState"), ProblemState.class);
        return problemState;
    }

    @Override
    public String getStartName() {
        if (org == null)
            org = JsonUtils.getString(json, "org");
        return org;
    }

    @Override
    public String getEndName() {
        if (dest == null)
            dest = JsonUtils.getString(json, "dest");
        return dest;
    }

    @Override
    public ConnectionGroup getGroup() {
        if (freq == null && json.get("freq") != null)
            freq = gson.fromJson(json.get("freq"), ConnectionGroup.class);
        return freq;
    }

    @Override
    public Product getProduct() {
        // A missing or non-primitive "handle" leaves the result null; this includes the JSON null
        // the constructor writes for a null product.
        if (handle == null){
            JsonElement jsonElement = json.get("handle");
            if (jsonElement != null && jsonElement.isJsonPrimitive())
                handle = new LocationRef(jsonElement.getAsString());
        }
        return handle;
    }

    /**
     * Nothing is loaded, and the callback is not called.
     */
    @Override
    public void load2(AsyncTaskFactory asyncTaskCreator, ChangeCallback changeCallback) {
    }

    @Override
    public boolean isComplete() {
        return false;
    }

    @Override
    public boolean hasRealtime() {
        // A Boolean object is used so that null can mean "not yet checked"; the result is true
        // only when "allstops" exists.
        if (hasAllStops == null)
            hasAllStops = json.get("allstops") != null;

        return hasAllStops;
    }

    @Override
    public boolean hasDetails() {
        return false;
    }

    @Override
    public Journey2 getJourney() {
        // Wraps the stored object in JourneyJson once and reuses that wrapper afterwards.
        if (allStops == null && json.get("allstops") != null)
            allStops = new JourneyJson(json.get("allstops").getAsJsonObject());

        return allStops;
    }

    @Override
    public List<String> getNames() {
        return new ArrayList<>();
    }

    @Override
    public String toString() {
        return json.toString();
    }

}
