/*
 * Handles a calendar tap on a connection page by logging a tracking event and exporting the page's
 * current connection. The controller is linked to the task through setTask before execute receives
 * that same controller, so each refers to the other when the export starts.
 */
package de.talnolor.ui.planner.details;

import android.view.View;

import de.talnolor.export.ExportController;
import de.talnolor.export.ExportTask;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;

class CalendarClickListener implements View.OnClickListener
{
    final ConnectionPage owner;

    CalendarClickListener(ConnectionPage owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        TrackingManager.trackEvent("calendar-pressed", new TrackingParam[0]);
        ExportController controller = new ExportController(owner.getContext());
        ExportTask exportTask = ExportTask.forConnectionWithListener(owner.getContext(), controller, owner.connection);
        controller.setTask(exportTask);
        exportTask.execute(controller);
    }
}
