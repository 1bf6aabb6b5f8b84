package de.talnolor.data.request.serverinfo;

import java.util.ArrayList;
import java.util.List;

/**
 * What a server info request asks for: the values of some configuration keys, the regions and
 * the connection groups. Nothing is asked for until a subclass sets it.
 */
public class ServerInfoParams {

    /**
     * Keys whose configuration values the server should send.
     */
    protected final List<String> properties = new ArrayList<>();
    protected boolean regions;
    protected boolean conGroups;

    public List<String> getProperties() {
        return properties;
    }

    public boolean getRegions() {
        return regions;
    }

    public boolean getConGroups() {
        return conGroups;
    }
}
