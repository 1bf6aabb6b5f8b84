/*
 * Carries string keys, an integer mask, a list of category strings, an id, a deprecated flag and a
 * filter attribute on top of what Zoomable holds, read through getters only. equals first requires
 * the exact same class and equal inherited state, then compares the eight own fields. hashCode
 * seeds from the inherited hash and folds in the same eight fields, so the two stay consistent.
 */
package de.talnolor.maps.pojo;

import java.util.ArrayList;
import java.util.List;

public class LocationLayer extends Zoomable {
    private String haitiKey;
    private String nameKey;
    private String iconKey;
    /**
     * getProductMask returns this boxed Integer unchanged, so null reaches callers when it is
     * unset.
     */
    private Integer productMask;
    /**
     * Starts as an empty ArrayList. getPoiCategory returns this list itself, so edits through it
     * change equals and hashCode.
     */
    private List<String> poiCategory = new ArrayList<>();
    private String id;
    /**
     * The deprecated getEnabled returns this boxed value as is, so it may be null.
     */
    private Boolean enabled;
    private String filterAttribute;

    /**
     * Gets haiti key.
     *
     * @return the haiti key
     */
    public String getHaitiKey() {
        return haitiKey;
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
     * Gets icon key.
     *
     * @return the icon key
     */
    public String getIconKey() {
        return iconKey;
    }

    /**
     * Gets product mask.
     *
     * @return the product mask
     */
    public Integer getProductMask() {
        return productMask;
    }

    /**
     * Gets poi category.
     *
     * @return the poi category
     */
    public List<String> getPoiCategory() {
        return poiCategory;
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
     * Gets enabled.
     *
     * @return the enabled
     */
    @Deprecated
    public Boolean getEnabled() {
        return enabled;
    }

    /**
     * Gets filter attribute.
     *
     * @return the filter attribute
     */
    public String getFilterAttribute() {
        return filterAttribute;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class check comes before super.equals so the cast below cannot fail, and a subclass
        // instance never matches.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        LocationLayer that = (LocationLayer) o;

        if (haitiKey != null ? !haitiKey.equals(that.haitiKey) : that.haitiKey != null) return false;
        if (nameKey != null ? !nameKey.equals(that.nameKey) : that.nameKey != null) return false;
        if (iconKey != null ? !iconKey.equals(that.iconKey) : that.iconKey != null) return false;
        // Integer.equals compares values, so two equal masks match even as distinct boxed objects.
        if (productMask != null ? !productMask.equals(that.productMask) : that.productMask != null) return false;
        if (poiCategory != null ? !poiCategory.equals(that.poiCategory) : that.poiCategory != null) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (enabled != null ? !enabled.equals(that.enabled) : that.enabled != null) return false;
        return filterAttribute != null ? filterAttribute.equals(that.filterAttribute) : that.filterAttribute == null;

    }

    @Override
    public int hashCode() {
        // Example: with super.hashCode() = 2 and every own field null, the result is 2 multiplied
        // by 31 eight times.
        int result = super.hashCode();
        result = 31 * result + (haitiKey != null ? haitiKey.hashCode() : 0);
        result = 31 * result + (nameKey != null ? nameKey.hashCode() : 0);
        result = 31 * result + (iconKey != null ? iconKey.hashCode() : 0);
        result = 31 * result + (productMask != null ? productMask.hashCode() : 0);
        result = 31 * result + (poiCategory != null ? poiCategory.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (enabled != null ? enabled.hashCode() : 0);
        result = 31 * result + (filterAttribute != null ? filterAttribute.hashCode() : 0);
        return result;
    }
}
