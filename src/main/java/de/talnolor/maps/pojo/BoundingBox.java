/*
 * Holds an id and four integer bounds (latitude and longitude minimums and maximums), read only
 * through getters and compared by value. equals and hashCode use the same five fields, so boxes
 * with equal fields can stand in for each other as hash keys.
 */
package de.talnolor.maps.pojo;

public class BoundingBox {
    private String id;
    private Integer minLatitude;
    /**
     * All four bounds are boxed Integers, so each may be null, and nothing here checks that a
     * minimum lies below its maximum.
     */
    private Integer maxLatitude, minLongitude, maxLongitude;

    /**
     * Gets id.
     *
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * Gets min latitude.
     *
     * @return the min latitude
     */
    public Integer getMinLatitude() {
        return minLatitude;
    }

    /**
     * Gets max latitude.
     *
     * @return the max latitude
     */
    public Integer getMaxLatitude() {
        return maxLatitude;
    }

    /**
     * Gets min longitude.
     *
     * @return the min longitude
     */
    public Integer getMinLongitude() {
        return minLongitude;
    }

    /**
     * Gets max longitude.
     *
     * @return the max longitude
     */
    public Integer getMaxLongitude() {
        return maxLongitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BoundingBox that = (BoundingBox) o;

        // Each check treats two nulls as equal and a null against a value as unequal.
        // Integer.equals compares values, so large bounds match even as distinct boxed objects.
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (minLatitude != null ? !minLatitude.equals(that.minLatitude) : that.minLatitude != null) return false;
        if (maxLatitude != null ? !maxLatitude.equals(that.maxLatitude) : that.maxLatitude != null) return false;
        if (minLongitude != null ? !minLongitude.equals(that.minLongitude) : that.minLongitude != null) return false;
        return maxLongitude != null ? maxLongitude.equals(that.maxLongitude) : that.maxLongitude == null;

    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        // Example: with only minLatitude = 1 set, result goes 0, then 1, 31, 961 and finally
        // 29791.
        result = 31 * result + (minLatitude != null ? minLatitude.hashCode() : 0);
        result = 31 * result + (maxLatitude != null ? maxLatitude.hashCode() : 0);
        result = 31 * result + (minLongitude != null ? minLongitude.hashCode() : 0);
        result = 31 * result + (maxLongitude != null ? maxLongitude.hashCode() : 0);
        return result;
    }
}
