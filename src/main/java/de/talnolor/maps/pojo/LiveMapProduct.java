package de.talnolor.maps.pojo;

/**
 * Every field is a String, an Integer, a Boolean or a primitive, all immutable, so the shallow
 * copy from clone shares no mutable state with the original.
 */
public class LiveMapProduct implements Cloneable {
    private String id;
    private String nameKey;
    private Integer prodBitsDecimal;
    private Integer minZoomlevel;
    /**
     * Enabled unless told otherwise. If the field is later set to null, getEnabled reports false
     * rather than true.
     */
    private Boolean enabled = true;
    private String lineName;
    private String iconKey;
    private String iconWithoutRTKey;
    private Boolean iconServerColors;
    private String iconFilterKey;
    private Boolean drawHimHint;
    private String iconHimKey;
    private String iconSecondaryKey;
    private boolean hiddenInFilter;

    /**
     * Gets id.
     *
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * Gets name key.
     *
     * @return the name key
     */
    public String getNameKey() {
        return nameKey;
    }

    /**
     * Gets prod bits decimal.
     *
     * @return the prod bits decimal
     */
    public int getProdBitsDecimal() {
        // An unset value reads as 0, so no product bits are set.
        return prodBitsDecimal != null ? prodBitsDecimal : 0;
    }

    /**
     * Gets min zoomlevel.
     *
     * @return the min zoomlevel
     */
    public Integer getMinZoomlevel() {
        // Declared as Integer but never null; an unset value reads as 0.
        return minZoomlevel != null ? minZoomlevel : 0;
    }

    /**
     * Gets enabled.
     *
     * @return the enabled
     */
    public boolean getEnabled() {
        return enabled != null && enabled;
    }

    /**
     * Sets enabled.
     *
     * @param enabled the enabled
     */
    public void setEnabled(boolean enabled) {
        // Changing enabled changes equals and hashCode. A product held in a hash-based collection
        // must be removed before this call and added again after it.
        this.enabled = enabled;
    }

    /**
     * Gets line name.
     *
     * @return the line name
     */
    public String getLineName() {
        return lineName;
    }

    /**
     * Gets icon key.
     *
     * @return the icon key
     */
    public String getIconKey() {
        return iconKey;
    }

    /**
     * Gets icon without rt key.
     *
     * @return the icon without rt key
     */
    public String getIconWithoutRTKey() {
        return iconWithoutRTKey;
    }

    /**
     * Gets icon server colors.
     *
     * @return the icon server colors
     */
    public boolean getIconServerColors() {
        return iconServerColors != null && iconServerColors;
    }

    /**
     * Gets icon filter key.
     *
     * @return the icon filter key
     */
    public String getIconFilterKey() {
        return iconFilterKey;
    }

    /**
     * Gets draw him hint.
     *
     * @return the draw him hint
     */
    public boolean getDrawHimHint() {
        return drawHimHint != null && drawHimHint;
    }

    /**
     * Gets icon him key.
     *
     * @return the icon him key
     */
    public String getIconHimKey() {
        return iconHimKey;
    }

    /**
     * Is hidden in filter boolean.
     *
     * @return the boolean
     */
    public boolean isHiddenInFilter() {
        return hiddenInFilter;
    }

    /**
     * Gets icon secondary key.
     *
     * @return the icon secondary key
     */
    public String getIconSecondaryKey() {
        return iconSecondaryKey;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LiveMapProduct that = (LiveMapProduct) o;

        // The primitive field is compared first because it needs no null handling.
        if (hiddenInFilter != that.hiddenInFilter) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (nameKey != null ? !nameKey.equals(that.nameKey) : that.nameKey != null) return false;
        if (prodBitsDecimal != null ? !prodBitsDecimal.equals(that.prodBitsDecimal) : that.prodBitsDecimal != null)
            return false;
        if (minZoomlevel != null ? !minZoomlevel.equals(that.minZoomlevel) : that.minZoomlevel != null) return false;
        if (enabled != null ? !enabled.equals(that.enabled) : that.enabled != null) return false;
        if (lineName != null ? !lineName.equals(that.lineName) : that.lineName != null) return false;
        if (iconKey != null ? !iconKey.equals(that.iconKey) : that.iconKey != null) return false;
        if (iconWithoutRTKey != null ? !iconWithoutRTKey.equals(that.iconWithoutRTKey) : that.iconWithoutRTKey != null)
            return false;
        if (iconServerColors != null ? !iconServerColors.equals(that.iconServerColors) : that.iconServerColors != null)
            return false;
        if (iconFilterKey != null ? !iconFilterKey.equals(that.iconFilterKey) : that.iconFilterKey != null)
            return false;
        if (drawHimHint != null ? !drawHimHint.equals(that.drawHimHint) : that.drawHimHint != null) return false;
        if (iconHimKey != null ? !iconHimKey.equals(that.iconHimKey) : that.iconHimKey != null) return false;
        return iconSecondaryKey != null ? iconSecondaryKey.equals(that.iconSecondaryKey) : that.iconSecondaryKey == null;

    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (nameKey != null ? nameKey.hashCode() : 0);
        result = 31 * result + (prodBitsDecimal != null ? prodBitsDecimal.hashCode() : 0);
        result = 31 * result + (minZoomlevel != null ? minZoomlevel.hashCode() : 0);
        result = 31 * result + (enabled != null ? enabled.hashCode() : 0);
        result = 31 * result + (lineName != null ? lineName.hashCode() : 0);
        result = 31 * result + (iconKey != null ? iconKey.hashCode() : 0);
        result = 31 * result + (iconWithoutRTKey != null ? iconWithoutRTKey.hashCode() : 0);
        result = 31 * result + (iconServerColors != null ? iconServerColors.hashCode() : 0);
        result = 31 * result + (iconFilterKey != null ? iconFilterKey.hashCode() : 0);
        result = 31 * result + (drawHimHint != null ? drawHimHint.hashCode() : 0);
        result = 31 * result + (iconHimKey != null ? iconHimKey.hashCode() : 0);
        result = 31 * result + (iconSecondaryKey != null ? iconSecondaryKey.hashCode() : 0);
        // The primitive contributes 1 or 0 directly rather than going through Boolean.hashCode.
        result = 31 * result + (hiddenInFilter ? 1 : 0);
        return result;
    }

    /**
     * Clone live map product.
     *
     * @return the live map product
     */
    @Override
    public LiveMapProduct clone() {
        try {
            // Object.clone does not throw here because the class implements Cloneable.
            return (LiveMapProduct) super.clone();
        } catch (CloneNotSupportedException e) {
            // Reached only if Cloneable were dropped from the class. The caller would then get
            // this same instance, and changes to the "copy" would alter the original.
            return this; // never happen
        }
    }
}
