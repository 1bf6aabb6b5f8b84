/*
 * Dismisses the dialog it was given; setDialog must run before the first click, since onClick
 * calls dismiss on that field.
 */
package de.talnolor.ui.text;

import android.content.DialogInterface;
import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    private DialogInterface dialog;

    public void setDialog(DialogInterface dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
