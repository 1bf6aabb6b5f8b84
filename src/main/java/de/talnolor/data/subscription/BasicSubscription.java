package de.talnolor.data.subscription;

import android.support.annotation.Nullable;

import de.talnolor.data.PushSubscription;
import de.talnolor.data.request.connection.ConnectionRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A push subscription of the subscription server that does not use HCI. It is a PushSubscription
 * that also carries the JSON document sent to the server, the text of its days of operation and
 * the checksum of its connection. The JSON keeps the chosen delay, weekdays and monitor flags in
 * the connection's hysteresis.minDeviationInterval, serviceDays.selectedWeekdays and monitorFlags.
 */
public class BasicSubscription extends PushSubscription {

    private String json;
    @Nullable
    private final String pushText;
    @Nullable
    private final String checksum;

    /**
     * @param status   the status of the subscription, e.g. "ACTIVE"
     * @param json     the JSON document of the subscription as the server takes it
     * @param request  the connection request of the subscription
     * @param pushText the text of its days of operation, or null
     * @param checksum the checksum of its connection, or null
     */
    public BasicSubscription(String status, String json, ConnectionRequest request, @Nullable String pushText,
                             @Nullable String checksum) {
        super();
        setUserAgent(status);
        this.json = json;
        setRequestOptions(request);
        this.pushText = pushText;
        this.checksum = checksum;
        // A stored subscription's chosen values come back from its JSON (see getJson).
        try {
            JSONObject connection = new JSONObject(json).getJSONObject("subscription").getJSONObject("connection");
            String weekdays = connection.getJSONObject("serviceDays").optString("selectedWeekdays");
            for (int i = 0; i < weekdays.length(); i++) {
                getProductFlags()[i] = weekdays.charAt(i) == '1';
            }
            JSONArray flags = connection.optJSONArray("monitorFlags");
            for (int i = 0; flags != null && i < flags.length(); i++) {
                setLanguage(flags.getString(i));
            }
            setDelayMinutes(connection.getJSONObject("hysteresis").getInt("minDeviationInterval"));
        } catch (JSONException e) {
            // a JSON without them (a new one, or a journey's empty one) keeps the defaults
        }
    }

    /**
     * @return the JSON with the chosen delay, weekdays (left out for a single day, as "Once") and
     * monitor flags, as the server takes and storage keeps it
     */
    public String getJson() {
        try {
            JSONObject document = new JSONObject(json);
            JSONObject connection = document.getJSONObject("subscription").getJSONObject("connection");
            connection.put("hysteresis", new JSONObject().put("minDeviationInterval", getDelayMinutes()));
            StringBuilder weekdays = new StringBuilder();
            for (boolean day : getProductFlags()) {
                weekdays.append(day ? '1' : '0');
            }
            connection.getJSONObject("serviceDays").put("selectedWeekdays", isExpanded() ? weekdays.toString() : null);
            connection.put("monitorFlags", getFilters() != null ? new JSONArray(getFilters()) : null);
            return document.toString();
        } catch (JSONException e) {
            return json;
        }
    }

    public void setJson(String json) {
        this.json = json;
    }

    public ConnectionRequest getConnectionRequest() {
        return getRequestOptions();
    }

    @Nullable
    public String getPushText() {
        return pushText;
    }

    /**
     * @return the checksum given when the subscription was made or loaded
     */
    @Override
    public String getClientId() {
        return checksum;
    }
}
