/*
 * Dialog button handler for a failed screen parse. It replaces the current fragment with the
 * owning DialogScreen's parent screen.
 */
package de.talnolor.ticketing.action.dialog;

import android.content.DialogInterface;

class ErrorBackListener implements DialogInterface.OnClickListener
{
    final DialogScreen owner;
    ErrorBackListener (DialogScreen self)
    {
        this.owner = self;
    }
    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        owner.talnolorContext.getFragmentStackManager().replaceFragment(owner.parentScreen, null, null, 9);
    }
}
