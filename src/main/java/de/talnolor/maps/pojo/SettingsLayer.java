/*
 * Holds one quick-selection settings entry, an id and an optional enabled flag, compared by value
 * on both fields with null matching only null.
 */
package de.talnolor.maps.pojo;

/**
 * A settings entry of the quick selection, chosen by its id (e.g. "TRAFFIC", "VIEW_MODE", "TIME").
 */
public class SettingsLayer {

    private String id;
    private Boolean enabled;

    public String getId() {
        return id;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SettingsLayer that = (SettingsLayer) o;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        return enabled != null ? enabled.equals(that.enabled) : that.enabled == null;
    }

    @Override
    public int hashCode() {
        // Mixes the id and enabled hashes with factor 31, null counting as 0, so it agrees with
        // equals.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (enabled != null ? enabled.hashCode() : 0);
        return result;
    }
}
