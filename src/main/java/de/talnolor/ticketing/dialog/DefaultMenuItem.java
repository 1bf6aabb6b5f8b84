package de.talnolor.ticketing.dialog;

import android.content.Context;

/**
 * Simply displays a title and sub label and offers no further functionality.
 */
public class DefaultMenuItem extends MenuItem2
{
    /**
     * Adds nothing to MenuItem2, so a click is reported as not handled.
     */
    public DefaultMenuItem(Context context)
    {
        super(context);
    }
}
