package de.talnolor.cloud.model;

import de.talnolor.gson.JsonObject;
import de.talnolor.gson.annotations.Expose;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user part of a login response.
 */
public class UserDto {

    @Expose
    private String id;

    @Expose
    private String userToken;

    @Expose
    private ValidType validType;

    @Expose
    private String organisation;

    @Expose
    private String organisationId;

    @Expose
    private JsonObject rights;

    @Expose
    private JsonObject pushUser;

    public String getId() {
        return id;
    }

    public String getUserToken() {
        return userToken;
    }

    public ValidType getValidType() {
        return validType;
    }

    public String getOrganisation() {
        return organisation;
    }

    public String getOrganisationId() {
        return organisationId;
    }

    /**
     * @return the user's rights, or null if the response had none
     */
    public JSONObject getRights() throws JSONException {
        return rights != null ? new JSONObject(rights.toString()) : null;
    }

    /**
     * @return the user's push identity, or null if the response had none
     */
    public JSONObject getPushUser() throws JSONException {
        return pushUser != null ? new JSONObject(pushUser.toString()) : null;
    }
}
