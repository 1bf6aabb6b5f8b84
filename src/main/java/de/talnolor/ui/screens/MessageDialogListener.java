/*
 * Forwards a MessageDialog's button clicks and cancel events to an ExitHandler as a yes/no flag
 * plus the request code the dialog was created with.
 */
package de.talnolor.ui.screens;

import android.content.DialogInterface;

import de.talnolor.main.ExitHandler;
import de.talnolor.main.ItemController;

class MessageDialogListener implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener
{
    final MessageDialog owner;
    final ExitHandler listener;
    final int requestCode;

    MessageDialogListener(MessageDialog owner, ExitHandler listener, int requestCode)
    {
        this.owner = owner;
        this.listener = listener;
        this.requestCode = requestCode;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        // For an ItemController listener, a cancel reports nothing at all. For any other listener
        // it goes through onClick with BUTTON_NEUTRAL, which is not positive and so arrives as
        // false.
        if (!(listener instanceof ItemController)) {
            // cancelling counts as a neutral answer
            onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Only BUTTON_POSITIVE gives true. Negative, neutral and forwarded cancels all give false.
        listener.handleExit(which == DialogInterface.BUTTON_POSITIVE, requestCode);
    }
}
