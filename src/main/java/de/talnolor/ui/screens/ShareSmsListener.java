/*
 * Starts the plain connection export used by the SMS button and then closes the share dialog.
 * Unlike the email export, it passes no arrival flag and no name.
 */
package de.talnolor.ui.screens;

import android.view.View;

import de.talnolor.export.ExportController;
import de.talnolor.export.ExportTask;

class ShareSmsListener implements View.OnClickListener
{
    final ShareDialog owner;

    ShareSmsListener(ShareDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        owner.exporter = ExportTask.forConnection(owner.context, owner.connection);
        owner.exporter.execute(new ExportController(owner.context, owner.exporter));
        owner.dismissDialog();
    }
}
