/*
 * Dialog button handler used when a DialogScreen's action chain fails to parse. It returns to the
 * owner's parent screen in the same way ErrorBackListener does.
 */
package de.talnolor.ticketing.action.dialog;

import android.content.DialogInterface;

class ErrorCloseListener implements DialogInterface.OnClickListener
{
    final DialogScreen owner;
    ErrorCloseListener (DialogScreen self)
    {
        this.owner = self;
    }
    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        owner.talnolorContext.getFragmentStackManager().replaceFragment(owner.parentScreen, null, null, 9);
    }
}
