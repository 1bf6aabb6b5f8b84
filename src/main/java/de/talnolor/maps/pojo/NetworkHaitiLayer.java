package de.talnolor.maps.pojo;

/**
 * The configured network layer: a tile layer that the user can switch off. A null enabled flag
 * means the configuration does not say.
 */
public class NetworkHaitiLayer extends HaitiLayer {

    private Boolean enabled;

    public Boolean getEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        NetworkHaitiLayer that = (NetworkHaitiLayer) o;
        return enabled != null ? enabled.equals(that.enabled) : that.enabled == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (enabled != null ? enabled.hashCode() : 0);
        return result;
    }
}
