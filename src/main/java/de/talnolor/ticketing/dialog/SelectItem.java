/*
 * Offers a list of choices in an alert dialog and shows the chosen entry as the sub label.
 * setItems2 supplies parallel arrays of display texts and values, and selectedIndex links them, so
 * getValue returns the value at the chosen position.
 */
package de.talnolor.ticketing.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

public class SelectItem extends MenuItem2
{
    private String[] values;
    String[] items;
    /**
     * -1 means nothing is chosen; createView moves it to 0 when items exist, so the first entry
     * shows by default.
     */
    int selectedIndex = -1;

    public SelectItem(Context context)
    {
        super(context);
    }

    @Override
    public View createView()
    {
        View view = super.createView();
        if (selectedIndex < 0 && items != null && items.length > 0)
        {
            selectedIndex = 0;
        }
        if (selectedIndex >= 0)
        {
            setProperty(ItemProperty.SubLabel, items[selectedIndex]);
            updateSubLabel();
        }
        return view;
    }

    @Override
    public void setProperty(ItemProperty property, String value)
    {
        if (property == ItemProperty.Preset)
        {
            // Matches against values, so setItems2 must be called before Preset; with no values
            // yet the preset is ignored, and among duplicates the last match wins.
            if (values != null)
            {
                for (int i = 0; i < values.length; i++)
                {
                    if (TextUtils.equals(values[i], value))
                    {
                        selectedIndex = i;
                    }
                }
            }
        }
        else
        {
            super.setProperty(property,value);
        }
    }

    public void setItems2(String[] items, String[] values)
    {
        this.items = items;
        this.values = values;
    }

    @Override
    public boolean activate()
    {
        if (items != null)
        {
            new AlertDialog.Builder(context).setItems(items, new SelectItemClickListener(this)).setTitle(
                    getProperty(ItemProperty.Label)).show();
        }
        return true; // true means this item supports reacting on click on item 
    }

    @Override
    public String getValue()
    {
        return selectedIndex >= 0 ? values[selectedIndex] : null;
    }
}
