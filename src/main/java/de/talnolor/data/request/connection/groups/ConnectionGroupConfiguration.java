package de.talnolor.data.request.connection.groups;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of connection requests as the server configures it (see ServerInfoHandler): its id,
 * name and icon, whether it can be scrolled, and the ids of the requests whose results it shows.
 */
public class ConnectionGroupConfiguration {
    private String id;
    private String name;
    private String icon;
    private boolean scrollable;
    /** Whether the first and last connection of the day may be searched in this group. */
    private boolean firstLastAllowed = true;
    /** Whether the group is shown without being chosen first. */
    private boolean autoShow = false;
    /**
     * Whether this group's results may use addresses as vias; the list then shows no hint about
     * address vias on its first row.
     */
    private boolean viaAddressAllowed = false;
    private List<String> requestIds = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isScrollable() {
        return scrollable;
    }

    /** A null value (not sent by the server) counts as not scrollable. */
    public void setScrollable(Boolean scrollable) {
        this.scrollable = scrollable != null && scrollable;
    }

    public boolean isFirstLastAllowed() {
        return firstLastAllowed;
    }

    public boolean isAutoShow() {
        return autoShow;
    }

    public boolean isViaAddressAllowed() {
        return viaAddressAllowed;
    }

    public List<String> getRequestIds() {
        return requestIds;
    }

    public void setRequestIds(List<String> requestIds) {
        this.requestIds = requestIds;
    }
}
