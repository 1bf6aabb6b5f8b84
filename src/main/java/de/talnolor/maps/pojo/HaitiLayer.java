/*
 * Carries string settings, a host count and an online flag on top of the state inherited from
 * Zoomable, exposed only through getters. Equality and hashing combine the inherited checks with
 * all eight own fields. A field added here has to go into both methods for them to stay
 * consistent.
 */
package de.talnolor.maps.pojo;

public class HaitiLayer extends Zoomable {

    private String url;
    private String retinaUrl;
    private String key;
    private String id;
    private Integer maxHosts;
    private String hostFormat;
    private String hosts;
    /**
     * isOnlyOnline hands this boxed value back unchanged, so callers must handle null as well as
     * true and false.
     */
    private Boolean onlyOnline;

    /**
     * Gets url.
     *
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * Gets retina url.
     *
     * @return the retina url
     */
    public String getRetinaUrl() {
        return retinaUrl;
    }

    /**
     * Gets key.
     *
     * @return the key
     */
    @Deprecated
    public String getKey() {
        return key;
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
     * Gets max hosts.
     *
     * @return the max hosts
     */
    @Deprecated
    public Integer getMaxHosts() {
        return maxHosts;
    }

    /**
     * Gets host format.
     *
     * @return the host format
     */
    @Deprecated
    public String getHostFormat() {
        return hostFormat;
    }

    /**
     * Gets hosts.
     *
     * @return the hosts
     */
    public String getHosts() {
        return hosts;
    }

    /**
     * Is only online boolean.
     *
     * @return the boolean
     */
    public Boolean isOnlyOnline() {
        return onlyOnline;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than a class comparison, so an instance of a subclass can pass
        // this test. The inherited check then runs before any own field is compared.
        if (!(o instanceof HaitiLayer)) return false;

        if (!super.equals(o)) return false;

        HaitiLayer that = (HaitiLayer) o;

        // Own fields are compared null-safely in declaration order, and the first difference
        // returns false.
        if (url != null ? !url.equals(that.url) : that.url != null) return false;
        if (retinaUrl != null ? !retinaUrl.equals(that.retinaUrl) : that.retinaUrl != null) return false;
        if (key != null ? !key.equals(that.key) : that.key != null) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (maxHosts != null ? !maxHosts.equals(that.maxHosts) : that.maxHosts != null) return false;
        if (hostFormat != null ? !hostFormat.equals(that.hostFormat) : that.hostFormat != null) return false;
        if (hosts != null ? !hosts.equals(that.hosts) : that.hosts != null) return false;
        return onlyOnline != null ? onlyOnline.equals(that.onlyOnline) : that.onlyOnline == null;

    }

    @Override
    public int hashCode() {
        // Starts from the inherited hash, matching the super.equals call. Each own field then
        // folds in as 31 * result + its hash, with null counting as 0.
        int result = super.hashCode();
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (retinaUrl != null ? retinaUrl.hashCode() : 0);
        result = 31 * result + (key != null ? key.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (maxHosts != null ? maxHosts.hashCode() : 0);
        result = 31 * result + (hostFormat != null ? hostFormat.hashCode() : 0);
        result = 31 * result + (hosts != null ? hosts.hashCode() : 0);
        result = 31 * result + (onlyOnline != null ? onlyOnline.hashCode() : 0);
        return result;
    }

}
