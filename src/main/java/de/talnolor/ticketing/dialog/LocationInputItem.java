/*
 * Makes the input row's text field read only; activating the row opens a compact location search
 * seeded with the ReqData query and the current value. The search's LocationCallback writes the
 * chosen name back through setValue. VarStatNo and ReqData are stored here and can be read through
 * getProperty.
 */
package de.talnolor.ticketing.dialog;

import android.content.Context;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.screens.LocationSearchBuilder;
import de.talnolor.ui.screens.LocationSearchFragment;

/**
 * Item providing for location searches. Activation opens a location search using the query
 * defined in property ReqData; the name of the selected location becomes the value.
 */
public class LocationInputItem extends InputItem
{
    private String varStatNo;
    private String reqData;

    final TalnolorFragment dataSource;
    final AppHost app;

    public LocationInputItem(Context context, TalnolorFragment dataSource, AppHost app)
    {
        super(context);
        this.dataSource = dataSource;
        this.app = app;
    }

    @Override
    public void setProperty(ItemProperty property, String value)
    {
        // InputItem first handles Label, Variable, Type, Preset and MaxLength; the two extra
        // properties are then stored here.
        super.setProperty(property, value);
        if (property == ItemProperty.VarStatNo)
        {
            this.varStatNo = value;
        }
        else if (property == ItemProperty.ReqData)
        {
            this.reqData = value;
        }
    }

    @Override
    public String getProperty(ItemProperty property)
    {
        if (property == ItemProperty.VarStatNo)
        {
            return varStatNo;
        }
        else if (property == ItemProperty.ReqData)
        {
            return reqData;
        }
        else
        {
            return super.getProperty(property);
        }
    }

    @Override
    protected boolean isEditable()
    {
        // Locks the text field so the value changes only through the location search.
        return false;
    }

    @Override
    public boolean activate()
    {
        LocationCallback callback = new LocationCallback(this);

        // getValue gives the current text, or the preset, or "" when neither is set, so the search
        // starts with what the row already shows.
        LocationSearchFragment screen = new LocationSearchBuilder(app.getContext(), dataSource, callback)
                .setCompactMode(true)
                .setInitialQuery(reqData)
                .setCloseEnabled(false)
                .setInitialText(getValue())
                .setHint(context.getString(R.string.haf_hint_start))
                .build();
        screen.setTitle(context.getString(R.string.haf_hint_start));

        app.getFragmentStackManager().pushFragmentAt(screen, dataSource, 7);

        return true;
    }
}
