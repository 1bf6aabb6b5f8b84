/*
 * Holds a subscription form as a JsonObject, either filled from another FeedbackForm or wrapped
 * around stored JSON. Enum values are stored as their names and turned back with valueOf. The
 * active flag is stored as the text true or false, and lists are rebuilt on each read. Setters
 * replace keys in the same object that getJson() returns.
 */
package de.talnolor.data.json;

import android.support.annotation.NonNull;

import de.talnolor.data.ClientChannel;
import de.talnolor.data.DetailsType;
import de.talnolor.data.FeedbackForm;
import de.talnolor.data.TypedValue3;
import de.talnolor.gson.JsonArray;
import de.talnolor.gson.JsonElement;
import de.talnolor.gson.JsonObject;
import de.talnolor.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionJson implements FeedbackForm {

    private final JsonObject json;

    public SubscriptionJson(FeedbackForm subscription) {
        this.json = new JsonObject();
        fillFrom(subscription);
    }

    /**
     * addString skips nulls, so missing text values leave no key and read back as null.
     * getChannel() must return non-null here, since name() is called on it.
     */
    private void fillFrom(FeedbackForm subscription) {
        JsonUtils.addString(json, "id", subscription.getTitle());
        JsonUtils.addString(json, "name", subscription.getMessage());
        JsonUtils.addString(json, "address", subscription.getContact());
        // Concatenation turns the boolean into the text true or false, so the key is always
        // present. isSent parses it back through getBoolean.
        JsonUtils.addString(json, "active", "" + subscription.isSent());
        JsonUtils.addString(json, "type", subscription.getChannel().name());


        JsonArray arr = new JsonArray();
        // Attached before the loop; items added to arr afterwards still appear because the object
        // holds the reference.
        json.add("subscription_types", arr);

        for (DetailsType type : subscription.getTypes()) {
            arr.add(new JsonPrimitive(type.name()));

        }
        JsonUtils.addString(json, "language", subscription.getReference());

        // Writes the options key through the public setter, so attachments have one format whether
        // they are copied in or set later.
        setAttachments(subscription.getAttachments());
    }

    public SubscriptionJson(JsonObject json) {
        this.json = json;
    }

    public JsonElement getJson() {
        return json;
    }

    @Override
    public String getTitle() {
        return JsonUtils.getString(json, "id");
    }

    @Override
    public String getMessage() {
        return JsonUtils.getString(json, "name");
    }

    @Override
    public void setTitle(String id) {
        JsonUtils.addString(json, "name", id);
    }

    @Override
    public String getContact() {
        return JsonUtils.getString(json, "address");
    }

    @Override
    public void setMessage(String name) {
        JsonUtils.addString(json, "address", name);
    }

    @Override
    public boolean isSent() {
        return JsonUtils.getBoolean(json, "active");
    }

    /**
     * Stores the same text form as fillFrom, so isSent reads it back.
     */
    @Override
    public void setEnabled(boolean active) {
        JsonUtils.addString(json, "active", "" + active);
    }

    @Override
    public ClientChannel getChannel() {
        // valueOf throws IllegalArgumentException for a name not in ClientChannel, and
        // NullPointerException when the type key is absent.
        return ClientChannel.valueOf(JsonUtils.getString(json, "type"));
    }

    @Override
    public List<DetailsType> getTypes() {
        DetailsType type;
        List<DetailsType> ret = new ArrayList<DetailsType>();

        // fillFrom always writes this key; wrapped JSON without it throws NullPointerException
        // here. Each element must name a DetailsType constant, or valueOf throws.
        JsonArray arr = json.get("subscription_types").getAsJsonArray();

        for (JsonElement el : arr) {
            type = DetailsType.valueOf(el.getAsString());
            ret.add(type);
        }

        return ret;
    }

    /**
     * Replaces the whole array rather than merging, so duplicates in the input are kept as given.
     */
    @Override
    public void setTypes(List<DetailsType> subscription_types) {
        JsonArray arr = new JsonArray();

        for (DetailsType t : subscription_types) {
            arr.add(new JsonPrimitive(t.name()));
        }

        json.add("subscription_types", arr);
    }

    @Override
    public void setContact(String language) {
        JsonUtils.addString(json, "language", language);
    }

    @Override
    public String getReference() {
        return JsonUtils.getString(json, "language");
    }

    @Override
    public List<TypedValue3> getAttachments() {
        List<TypedValue3> ret = new ArrayList<TypedValue3>();

        // fillFrom always writes options; wrapped JSON without the key throws NullPointerException
        // here.
        JsonArray arr = json.get("options").getAsJsonArray();

        for (JsonElement el : arr) {
            TypedValue3 tv = TypedValue3.fromJson(el.getAsJsonObject());
            ret.add(tv);
        }

        return ret;
    }

    /**
     * Replaces any earlier options array. Each item's own toJson decides its layout, and
     * TypedValue3.fromJson reads it back in getAttachments.
     */
    @Override
    public void setAttachments(@NonNull List<TypedValue3> attachments) {
        JsonArray arr = new JsonArray();
        json.add("options", arr);

        for (TypedValue3 tv : attachments) {
            arr.add(tv.toJson());
        }
    }

}
