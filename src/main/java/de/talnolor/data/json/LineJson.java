/*
 * Line or product description stored as a JsonObject, built either by copying a LocationInfo or by
 * wrapping existing JSON. The copying constructor writes each value under a short key, and each
 * getter reads the same key back. The getter then keeps the result in a private field so later
 * calls skip the lookup. Cached values are never refreshed, so edits made through getJson() after
 * a first read are not seen.
 */
package de.talnolor.data.json;

import de.talnolor.data.AreaBounds;
import de.talnolor.data.Journey;
import de.talnolor.data.LocationInfo;
import de.talnolor.data.StopPoint;
import de.talnolor.gson.Gson;
import de.talnolor.gson.JsonElement;
import de.talnolor.gson.JsonObject;

public class LineJson implements LocationInfo {

    protected final Gson gson = JsonConverter.getGson();
    protected final JsonObject json;

    /**
     * Read caches, one per getter. A null field means the key has not been read yet, so a missing
     * key is looked up again on every call.
     */
    private String name;
    private String id;
    private String shortName;
    private StopPoint style;

    private String category;
    private String number;

    private String line;
    private String lineId;

    private String admin;
    private String operator;

    /**
     * -1 marks the track count as not read yet; any value of zero or more is a cached result.
     */
    private int productClass = -1;

    private String infoText;
    private String infoTextShort;

    private AreaBounds stats;

    /**
     * Keys are fixed pairs with the getters: getDestinationName goes under lineId and
     * getDestinationId under line. The getters read them back the same way, so a copy returns what
     * the source returned.
     */
    public LineJson(LocationInfo line) {
        json = new JsonObject();

        // addString skips nulls, so a source value that is null leaves no key and reads back as
        // null.
        JsonUtils.addString(json, "name", line.getTitle());
        JsonUtils.addString(json, "id", line.getSubtitle());
        JsonUtils.addString(json, "nameS", line.getNote());
        
        JsonUtils.addString(json, "cat", line.getViaId());
        JsonUtils.addString(json, "nr", line.getViaName());
        
        JsonUtils.addString(json, "lineId", line.getDestinationName());
        JsonUtils.addString(json, "line", line.getDestinationId());
        // Always written, since the value is a primitive int, even when it is zero.
        json.addProperty("cls", line.getTrackCount());

        // The platform and the bounds are stored as nested objects through their registered
        // adapters, and only when present.
        if (line.getPlatform() != null) {
            json.add("style", gson.toJsonTree(line.getPlatform(), StopPoint.class));
        }

        JsonUtils.addString(json, "admin", line.getOperator());
        JsonUtils.addString(json, "op", line.getProductName());

        JsonUtils.addString(json, "itxt", line.getOriginName());
        JsonUtils.addString(json, "itxtS", line.getOriginId());

        if ("NahreisezugASDF".equals(getProductName())) {
            System.out.println();
        }
        if (line.getBounds() != null) {
            json.add("stats", gson.toJsonTree(line.getBounds(), AreaBounds.class));
        }
    }

    public LineJson(JsonObject json) {
        this.json = json;
    }

    public JsonElement getJson() {
        return json;
    }

    @Override
    public String getTitle() {
        return (name != null) ? name : (name = JsonUtils.getString(json, "name"));
    }

    @Override
    public String getSubtitle() {
        return (id != null) ? id : (id = JsonUtils.getString(json, "id"));
    }

    @Override
    public String getNote() {
        return (shortName != null) ? shortName : (shortName = JsonUtils.getString(json, "nameS"));
    }

    @Override
    public StopPoint getPlatform() {
        return (style != null) ? style : (style = JsonUtils.getStyle(json, "style"));
    }

    @Override
    public String getViaId() {
        return (category != null) ? category : (category = JsonUtils.getString(json, "cat"));
    }

    @Override
    public String getViaName() {
        return (number != null) ? number : (number = JsonUtils.getString(json, "nr"));
    }

    @Override
    public String getDestinationId() {
        return (line != null) ? line : (line = JsonUtils.getString(json, "line"));
    }

    @Override
    public String getDestinationName() {
        return (lineId != null) ? lineId : (lineId = JsonUtils.getString(json, "lineId"));
    }

    @Override
    public String getOperator() {
        return (admin != null) ? admin : (admin = JsonUtils.getString(json, "admin"));
    }

    @Override
    public String getProductName() {
        return (operator != null) ? operator : (operator = JsonUtils.getString(json, "op"));
    }

    @Override
    public int getTrackCount() {
        // An absent cls reads as 0, and that 0 is then cached because only negative values count
        // as unread.
        return (productClass >= 0) ? productClass : (productClass = JsonUtils.getInt(json, "cls", 0));
    }

    @Override
    public String getOriginName() {
        return (infoText != null) ? infoText : (infoText = JsonUtils.getString(json, "itxt"));
    }

    @Override
    public String getOriginId() {
        return (infoTextShort != null) ? infoTextShort : (infoTextShort = JsonUtils.getString(json, "itxtS"));
    }

    @Override
    public AreaBounds getBounds() {
        // With stats absent, json.get returns null and Gson's fromJson turns that into null. The
        // null is not cached.
        return (stats != null) ? stats : (stats = gson.fromJson(json.get("stats"), AreaBounds.class));
    }

    /**
     * Journeys are not part of the stored JSON, so this reports none and get2 returns null.
     */
    @Override
    public int size2() {
        return 0;
    }

    @Override
    public Journey get2(int i) {
        return null;
    }
}
