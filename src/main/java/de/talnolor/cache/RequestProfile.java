/*
 * Holds a named, timestamped set of connection request parameters, with an id derived from its
 * content. The public constructor sets the creation time and hashes the profile's JSON into the
 * id. The package constructor restores all fields from that JSON, which toJson writes and
 * RequestProfileManager stores. Equality and hash codes go through the id, and ordering goes by
 * creation time.
 */
package de.talnolor.cache;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.utils.ByteArrayTools;
import de.talnolor.utils.TextUtils2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestProfile implements Comparable {
    private String id;
    private String name = "";
    private long createTime;
    private ConnectionRequest requestParams;

    @Override
    public int compareTo(@NonNull Object another) {
        return compareByTime((RequestProfile) another);
    }

    public RequestProfile(@NonNull ConnectionRequest requestParams) {
        createTime = System.currentTimeMillis();

        if (requestParams == null) {
            throw new IllegalArgumentException("RequestParams dürfen nicht null sein!");
        }

        this.requestParams = requestParams;
        // The id is computed once, here, after the creation time and parameters are set and while
        // name is still empty. Later setName or setRequestParams calls do not change it. Two
        // profiles with equal parameters created in different milliseconds get different ids.
        id = generateId();
    }

    RequestProfile(@NonNull String serialized) {
        if (serialized == null) {
            throw new IllegalArgumentException("String zur Wiederherstellung darf nicht null sein!");
        }

        fromJson(serialized);
    }

    @NonNull
    private String generateId() {
        // id is still unset here, so it does not feed into its own hash.
        String string = toJson();

        MessageDigest md;
        try {
            md = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            Log.e("RequestProfile", "Error while generating ID! Falling back to MD5...");

            try {
                md = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e1) {
                Log.e("RequestProfile", "Error while generating ID! No Fallback left!");
                throw new RuntimeException(e);
            }
        }

        md.reset();
        byte[] digest = md.digest(TextUtils2.encodeUtf8(string));
        // The digest, 20 bytes for SHA-1 or 16 for MD5, is returned as Base64 text.
        return ByteArrayTools.encodeBase64(digest);
    }

    public String getId() {
        return this.id;
    }

    @NonNull
    public String getName() {
        return this.name;
    }

    public RequestProfile setName(@Nullable String name) {
        this.name = (name != null) ? name : "";
        return this;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    @NonNull
    public ConnectionRequest getRequestParams() {
        return this.requestParams;
    }

    public void setRequestParams(@NonNull ConnectionRequest params) {
        if (params == null) {
            throw new IllegalArgumentException("RequestParams dürfen nicht null sein!");
        }

        this.requestParams = params;
    }

    @NonNull
    String toJson() {
        JSONObject object = new JSONObject();

        try {
            object.put("name", this.name);
            object.put("reqParams", this.requestParams.serialize(getVersion()));
            // createTime is written as a string and read back with Long.valueOf.
            object.put("createTime", String.valueOf(this.createTime));
            object.put("id", this.id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }

    private void fromJson(@NonNull String serialized) {
        try {
            JSONObject object = new JSONObject(serialized);
            this.name = object.optString("name", "");
            // reqParams and id must be present. A JSONException is only printed: fields read
            // before it keep their new values and the rest stay at their defaults. A missing
            // createTime becomes 0.
            this.requestParams = new ConnectionRequest(
                    TextUtils2.encodeUtf8(object.getString("reqParams")));
            this.createTime = Long.valueOf(object.optString("createTime", "0"));
            this.id = object.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public int compareByTime(@NonNull RequestProfile other) {
        return Long.compare(getCreateTime(), other.getCreateTime());
    }

    @Override
    public int hashCode() {
        return this.getId().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RequestProfile) {
            return this.getId().equals(((RequestProfile) o).getId());
        } else if (o instanceof ConnectionRequest) {
            // A ConnectionRequest counts as equal when its serialized form at getVersion() matches
            // this profile's parameters.
            return this.getRequestParams().serialize(getVersion()).equals(
                    ((ConnectionRequest) o).serialize(getVersion()));
        }

        return false;
    }

    public static int getVersion() {
        return 279;
    }

}
