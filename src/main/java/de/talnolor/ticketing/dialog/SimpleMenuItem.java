package de.talnolor.ticketing.dialog;

import android.content.Context;

/**
 * Menu item whose activation is always reported as handled. Subclass of MenuItem2.
 */
public class SimpleMenuItem extends MenuItem2
{
    public SimpleMenuItem(Context context)
    {
        super(context);
    }
    
    /**
     * Returning true indicates that clicks on this item are handled.
     */
    @Override public boolean activate()    	
    {
       // No action runs here; returning true only reports the click as handled.
       return true;
    }

}
