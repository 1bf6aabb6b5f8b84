/*
 * Adds nothing to DefaultMenuItem; its constructor only passes the context on.
 */
package de.talnolor.ticketing.dialog;

import android.content.Context;

/**
 * Subclass of DefaultMenuItem.
 */
public class ExtendedMenuItem extends DefaultMenuItem
{
    public ExtendedMenuItem(Context context)
    {
        super(context);
    }
}
