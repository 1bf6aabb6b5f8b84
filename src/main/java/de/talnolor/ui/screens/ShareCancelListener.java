/*
 * Handles the share dialog's Cancel button by dismissing the dialog without starting any export.
 */
package de.talnolor.ui.screens;

import android.content.DialogInterface;

class ShareCancelListener implements DialogInterface.OnClickListener
{
    final ShareDialog owner;

    ShareCancelListener(ShareDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        owner.dismissDialog();
    }
}
