package de.talnolor.data.request.serverinfo;

/**
 * Server info request sent at startup: it asks for the connection groups and for the values of
 * the configured info keys.
 */
public class ServerInfoRequestParams extends ServerInfoParams {

    /**
     * @param requested true to ask the server for its connection groups
     */
    public void setConnectionGroupsRequested(boolean requested) {
        conGroups = requested;
    }

    /**
     * @param key a configuration key whose value the server should send
     */
    public void addInfoKey(String key) {
        properties.add(key);
    }
}
