/*
 * Journey section tagged "IVCS" that adds GIS fields (type, partial flag, description, long title
 * and subtitle keys) on top of the base section JSON. The reading constructor rejects any other
 * tag, which is how JsonConnection.getSection tells the section kinds apart. The copying
 * constructor writes the tag and the extra keys after the base constructor has filled its own.
 */
package de.talnolor.data.json;

import android.support.annotation.Nullable;

import de.talnolor.data.GisElement;
import de.talnolor.data.TalnolorDataTypes.IVGisType;
import de.talnolor.data.RouteInfo;
import de.talnolor.data.ProductGroup;
import de.talnolor.gson.JsonObject;

import java.util.Vector;
import de.talnolor.data.TalnolorDataTypes;

public class JsonIvConSection extends JsonConSection implements GisElement {

    public JsonIvConSection(JsonObject json) {
        super(json);
        // Another tag value throws IllegalArgumentException, which JsonConnection.getSection
        // catches before returning null.
        if (!"IVCS".equals(json.getAsJsonPrimitive("class").getAsString()))
            throw new IllegalArgumentException("JsonIVConSection: invalid 'class' value");
    }

    protected JsonIvConSection(GisElement gisElement) {
        super(gisElement);

        json.addProperty("class", "IVCS");
        json.add("gisType", gson.toJsonTree(gisElement.getGisType(), IVGisType.class));
        json.addProperty("hidden", gisElement.isPartial());
        JsonUtils.addString(json, "shortIconTag", gisElement.getDescription());
        JsonUtils.addString(json, "longIconTag", gisElement.getTitle2());
        JsonUtils.addString(json, "gisContext", gisElement.getSubtitle());
    }

    @Override
    public IVGisType getGisType() {
        return gson.fromJson(json.get("gisType"), IVGisType.class);
    }

    @Override
    public boolean isPartial() {
        return json.getAsJsonPrimitive("hidden").getAsBoolean();
    }

    @Override
    public String getTitle2() {
        // Falls back to getTitle when "longIconTag" is absent or not a primitive, for example when
        // addString left it out.
        return json.has("longIconTag") && json.get("longIconTag").isJsonPrimitive() ? json.getAsJsonPrimitive("longIconTag").getAsString() : getTitle();
    }

    @Override
    public String getDescription() {
        // An absent or non-primitive "shortIconTag" yields an empty string, not null.
        return json.has("shortIconTag") && json.get("shortIconTag").isJsonPrimitive() ? json.getAsJsonPrimitive("shortIconTag").getAsString() : "";
    }

    @Nullable
    @Override
    public String getSubtitle() {
        return json.has("gisContext") ? json.get("gisContext").getAsString() : null;
    }

    /**
     * Routes are not stored: this getter returns null and setRoutes discards its argument.
     */
    @Override
    public Vector<RouteInfo> getRoutes() {
        return null;
    }

    @Override
    public void setRoutes(Vector<RouteInfo> routeList) {
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public ProductGroup getStatus() {
        return null;
    }

    @Override
    public boolean hasRoutes() {
        return false;
    }

}
