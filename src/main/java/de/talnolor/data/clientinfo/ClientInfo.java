package de.talnolor.data.clientinfo;

/**
 * The client information the server sends with a result: the state of this app version and an
 * optional message and link (for example to the store page of the update).
 */
public class ClientInfo {
    private final ClientInfoCode versionState;
    private final String message;
    private final String url;

    public ClientInfo(ClientInfoCode versionState, String message, String url) {
        this.versionState = versionState;
        this.message = message;
        this.url = url;
    }

    public ClientInfoCode getVersionState() {
        return versionState;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }
}
