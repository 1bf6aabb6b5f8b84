/*
 * Groups a list of LocationLayer entries with a URL, an id, two deprecated Boolean flags and a
 * provider string. setLocationLayer is the only mutator and keeps the list non-null. equals and
 * hashCode cover all six fields, including the list contents.
 */
package de.talnolor.maps.pojo;

import java.util.ArrayList;
import java.util.List;

public class LocationGroup {
    private String url;
    /**
     * Starts as an empty ArrayList, so getLocationLayer never returns null through this class's
     * own methods.
     */
    private List<LocationLayer> locationLayer = new ArrayList<>();
    private String id;
    private Boolean supportsTimeRequest;
    private Boolean supportsViewModes;
    private String alternativeProvider;

    /**
     * Gets url.
     *
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * Sets location layer.
     *
     * @param locationLayer the location layer
     */
    public void setLocationLayer(List<LocationLayer> locationLayer) {
        // A null argument is ignored and the current list kept. A non-null list is stored as
        // given, not copied, so later changes by the caller show up here and in equals and
        // hashCode.
        if (locationLayer != null) {
            this.locationLayer = locationLayer;
        }
    }

    /**
     * Gets location layer.
     *
     * @return the location layer
     */
    public List<LocationLayer> getLocationLayer() {
        // Returns the stored list itself, so callers can add or remove layers through it.
        return locationLayer;
    }

    /**
     * Gets id.
     *
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * Gets supports time request.
     *
     * @return the supports time request
     */
    @Deprecated
    public Boolean getSupportsTimeRequest() {
        return supportsTimeRequest;
    }

    /**
     * Gets supports view modes.
     *
     * @return the supports view modes
     */
    @Deprecated
    public Boolean getSupportsViewModes() {
        return supportsViewModes;
    }

    /**
     * Gets alternative provider.
     *
     * @return the alternative provider
     */
    public String getAlternativeProvider() {
        return alternativeProvider;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only exact LocationGroup instances compare equal.
        if (o == null || getClass() != o.getClass()) return false;

        LocationGroup that = (LocationGroup) o;

        if (url != null ? !url.equals(that.url) : that.url != null) return false;
        // Layer lists must hold equal LocationLayer entries in the same order to match.
        if (locationLayer != null ? !locationLayer.equals(that.locationLayer) : that.locationLayer != null)
            return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (supportsTimeRequest != null ? !supportsTimeRequest.equals(that.supportsTimeRequest) : that.supportsTimeRequest != null)
            return false;
        if (supportsViewModes != null ? !supportsViewModes.equals(that.supportsViewModes) : that.supportsViewModes != null)
            return false;
        return alternativeProvider != null ? alternativeProvider.equals(that.alternativeProvider) : that.alternativeProvider == null;

    }

    @Override
    public int hashCode() {
        int result = url != null ? url.hashCode() : 0;
        // The list hash depends on every layer's hash, which in turn includes the inherited state
        // of each layer.
        result = 31 * result + (locationLayer != null ? locationLayer.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (supportsTimeRequest != null ? supportsTimeRequest.hashCode() : 0);
        result = 31 * result + (supportsViewModes != null ? supportsViewModes.hashCode() : 0);
        result = 31 * result + (alternativeProvider != null ? alternativeProvider.hashCode() : 0);
        return result;
    }

}
