package de.talnolor.maps.pojo;

/**
 * Zoom range shared by the configured layers. Both values may be null when the configuration
 * leaves them out; callers handle null themselves.
 */
public class Zoomable {

    private Integer minZoomlevel;
    private Integer maxZoomlevel;

    public Integer getMinZoomlevel() {
        return minZoomlevel;
    }

    public Integer getMaxZoomlevel() {
        return maxZoomlevel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Zoomable zoomable = (Zoomable) o;
        if (minZoomlevel != null ? !minZoomlevel.equals(zoomable.minZoomlevel) : zoomable.minZoomlevel != null)
            return false;
        return maxZoomlevel != null ? maxZoomlevel.equals(zoomable.maxZoomlevel) : zoomable.maxZoomlevel == null;
    }

    @Override
    public int hashCode() {
        int result = minZoomlevel != null ? minZoomlevel.hashCode() : 0;
        result = 31 * result + (maxZoomlevel != null ? maxZoomlevel.hashCode() : 0);
        return result;
    }
}
