/*
 * Holds the reachability layer settings as a value object whose fields are only read through
 * getters; equals and hashCode both cover all four fields and treat two nulls as equal.
 */
package de.talnolor.maps.pojo;

/**
 * Reachability layer settings: the tile urls, the calculation service url and the largest
 * travel time in minutes. Every value may be null.
 */
public class Reachability {

    private String url;
    private String retinaUrl;
    private String calculationUrl;
    private Integer maxDuration;

    public String getUrl() {
        return url;
    }

    public String getRetinaUrl() {
        return retinaUrl;
    }

    public String getCalculationUrl() {
        return calculationUrl;
    }

    public Integer getMaxDuration() {
        return maxDuration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means an instance of a subclass never equals a plain Reachability.
        if (o == null || getClass() != o.getClass()) return false;
        Reachability that = (Reachability) o;
        // Each field check returns false at the first mismatch; a null field matches only another
        // null field.
        if (url != null ? !url.equals(that.url) : that.url != null) return false;
        if (retinaUrl != null ? !retinaUrl.equals(that.retinaUrl) : that.retinaUrl != null) return false;
        if (calculationUrl != null ? !calculationUrl.equals(that.calculationUrl) : that.calculationUrl != null)
            return false;
        return maxDuration != null ? maxDuration.equals(that.maxDuration) : that.maxDuration == null;
    }

    @Override
    public int hashCode() {
        // Combines the field hashes with the usual factor 31, a null field counting as 0, so
        // objects that are equal by equals get the same hash.
        int result = url != null ? url.hashCode() : 0;
        result = 31 * result + (retinaUrl != null ? retinaUrl.hashCode() : 0);
        result = 31 * result + (calculationUrl != null ? calculationUrl.hashCode() : 0);
        result = 31 * result + (maxDuration != null ? maxDuration.hashCode() : 0);
        return result;
    }
}
