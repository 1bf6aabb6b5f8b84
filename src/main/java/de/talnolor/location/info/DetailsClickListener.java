/*
 * Exports the location shown in the owner's header by running an ExportTask built for it with a
 * new ExportController on the same context; a null location makes the click do nothing.
 */
package de.talnolor.location.info;

import android.view.View;

import de.talnolor.data.Location2;
import de.talnolor.export.ExportController;
import de.talnolor.export.ExportTask;

class DetailsClickListener implements View.OnClickListener {
    final LocationInfoFragment owner;

    DetailsClickListener(LocationInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Location2 location = owner.screenModel.getHeaderData().getValue();
        if (location != null) {
            ExportTask task = ExportTask.forLocation(owner.getContext(), location);
            task.execute(new ExportController(owner.getContext()));
        }
    }
}
