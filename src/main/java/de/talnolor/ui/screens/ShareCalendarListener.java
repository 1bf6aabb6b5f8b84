/*
 * Starts a calendar export of the share dialog's connection and then closes the dialog.
 */
package de.talnolor.ui.screens;

import android.view.View;

import de.talnolor.export.ExportController;
import de.talnolor.export.ExportTask;

class ShareCalendarListener implements View.OnClickListener
{
    final ShareDialog owner;

    ShareCalendarListener(ShareDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        // The controller is created first because the task is built with it as its listener.
        // setTask then links the controller back to the task, so both refer to each other before
        // execute starts.
        ExportController ctl = new ExportController(owner.context);
        owner.exporter = ExportTask.forConnectionWithListener(owner.context, ctl, owner.connection);
        ctl.setTask(owner.exporter);
        owner.exporter.execute(ctl);
        owner.dismissDialog();
    }
}
