package de.talnolor.data.subscription;

import android.support.annotation.Nullable;

import de.talnolor.data.PushSubscription;
import de.talnolor.data.request.connection.ConnectionRequest;

/**
 * A push subscription of the subscription server that does not use HCI. It is a PushSubscription
 * that also carries the JSON document sent to the server, the text of its days of operation and
 * the checksum of its connection.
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
    }

    public String getJson() {
        return json;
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
