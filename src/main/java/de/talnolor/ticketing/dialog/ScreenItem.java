package de.talnolor.ticketing.dialog;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Base of all dialog screen items. Properties are set as strings by key, and each item ignores
 * keys it does not handle. setIntProperty and setDrawableProperty do nothing here, so only
 * subclasses that override them keep such values.
 */
public abstract class ScreenItem
{
    /**
     * Value of the item, returned by {@link #getValue()} unless a subclass overrides it.
     */
    private String value;

    /**
     * Creates a view for the specified item.
     *
     * @return Newly created view
     */
    public abstract View createView();

    /**
     * Function returning a property set in the item.
     *
     * @param property Property to look for
     * @return Property value
     */
    public abstract String getProperty(ItemProperty property);

    /**
     * Register integer properties on the item.
     *
     * @param indicator Property to set
     * @param value     The value to set
     */
    public void setIntProperty(ItemProperty indicator, int value)
    {
	
    }

    /**
     * Register drawable property on the item.
     *
     * @param indicator Property to set as drawable
     * @param drawable  The used drawable
     */
    public void setDrawableProperty(ItemProperty indicator, Drawable drawable){
    	
    }

    /**
     * Register properties on the item. Study ItemProperty enum definitions for details.
     *
     * @param property Property to set
     * @param value    The value to set
     */
    public abstract void setProperty(ItemProperty property, String value);

    /**
     * Returns the value set in the item. Can be overwritten by implementations depending on
     * specific behavior.
     *
     * @return Value set in item or user redefined value.
     */
    public String getValue()
    {
    	return value;
    }

    /**
     * Function for updating value.
     *
     * @param value New value for this item
     */
    public void setValue(String value)
    {
        this.value = value;
    }

    /**
     * Implement in item subclass if an action should be triggered on click on the item.
     *
     * @return true if click on item has been handled, otherwise false
     */
    public boolean activate()
    {
        // By default a click on the item is not handled.
        return false;
    }
}
