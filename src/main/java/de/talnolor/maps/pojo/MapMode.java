/*
 * Describes one selectable display mode of a map. It stores an id, several lookup keys, two key
 * lists, three system-mode flags and an optional OfflineSupport. Map keeps these in its modes list
 * and compares them through the equals defined here.
 */
package de.talnolor.maps.pojo;

import java.util.ArrayList;
import java.util.List;

public class MapMode {

    private String id;
    private String nameKey;
    /**
     * Both key lists start empty rather than null, and their getters return these same instances,
     * so changes made by a caller stay in this object.
     */
    private List<String> configKeys = new ArrayList<>();
    private List<String> retinaConfigKeys = new ArrayList<>();
    private String hostKey;
    /**
     * These three flags are tri-state, and their getters return them unchanged, null included.
     */
    private Boolean systemModeMap;
    private Boolean systemModeSatellite;
    private Boolean systemModeList;
    private String noticeKey;
    private OfflineSupport offlineSupport;

    public String getId() {
        return id;
    }

    public String getNameKey() {
        return nameKey;
    }

    public List<String> getConfigKeys() {
        return configKeys;
    }

    public List<String> getRetinaConfigKeys() {
        return retinaConfigKeys;
    }

    public String getHostKey() {
        return hostKey;
    }

    public Boolean getSystemModeMap() {
        return systemModeMap;
    }

    public Boolean getSystemModeSatellite() {
        return systemModeSatellite;
    }

    public Boolean getSystemModeList() {
        return systemModeList;
    }

    public String getNoticeKey() {
        return noticeKey;
    }

    public OfflineSupport getOfflineSupport() {
        return offlineSupport;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MapMode mapMode = (MapMode) o;
        if (id != null ? !id.equals(mapMode.id) : mapMode.id != null) return false;
        if (nameKey != null ? !nameKey.equals(mapMode.nameKey) : mapMode.nameKey != null) return false;
        if (configKeys != null ? !configKeys.equals(mapMode.configKeys) : mapMode.configKeys != null) return false;
        if (retinaConfigKeys != null ? !retinaConfigKeys.equals(mapMode.retinaConfigKeys) : mapMode.retinaConfigKeys != null)
            return false;
        if (hostKey != null ? !hostKey.equals(mapMode.hostKey) : mapMode.hostKey != null) return false;
        if (systemModeMap != null ? !systemModeMap.equals(mapMode.systemModeMap) : mapMode.systemModeMap != null)
            return false;
        if (systemModeSatellite != null ? !systemModeSatellite.equals(mapMode.systemModeSatellite) : mapMode.systemModeSatellite != null)
            return false;
        if (systemModeList != null ? !systemModeList.equals(mapMode.systemModeList) : mapMode.systemModeList != null)
            return false;
        if (noticeKey != null ? !noticeKey.equals(mapMode.noticeKey) : mapMode.noticeKey != null) return false;
        // OfflineSupport.equals also calls the equals of its superclass, so the inherited state
        // takes part in whether two modes are equal.
        return offlineSupport != null ? offlineSupport.equals(mapMode.offlineSupport) : mapMode.offlineSupport == null;

    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (nameKey != null ? nameKey.hashCode() : 0);
        result = 31 * result + (configKeys != null ? configKeys.hashCode() : 0);
        result = 31 * result + (retinaConfigKeys != null ? retinaConfigKeys.hashCode() : 0);
        result = 31 * result + (hostKey != null ? hostKey.hashCode() : 0);
        result = 31 * result + (systemModeMap != null ? systemModeMap.hashCode() : 0);
        result = 31 * result + (systemModeSatellite != null ? systemModeSatellite.hashCode() : 0);
        result = 31 * result + (systemModeList != null ? systemModeList.hashCode() : 0);
        result = 31 * result + (noticeKey != null ? noticeKey.hashCode() : 0);
        result = 31 * result + (offlineSupport != null ? offlineSupport.hashCode() : 0);
        return result;
    }
}
