/*
 * Starts an export of the share dialog's connection as a link, including the arrival flag and the
 * typed name, and then closes the dialog.
 */
package de.talnolor.ui.screens;

import android.view.View;
import android.widget.EditText;

import de.talnolor.export.ExportController;
import de.talnolor.export.ExportTask;

class ShareEmailListener implements View.OnClickListener
{
    final ShareDialog owner;
    final EditText nameInput;

    ShareEmailListener(ShareDialog owner, EditText nameInput)
    {
        this.owner = owner;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(View v)
    {
        // The only export that receives asArrival and the name. If the name field is empty, an
        // empty string is passed.
        owner.exporter = ExportTask.forConnectionWithLink(owner.context, owner.connection, owner.asArrival, nameInput.getText().toString());
        owner.exporter.execute(new ExportController(owner.context, owner.exporter));
        owner.dismissDialog();
    }
}
