/*
 * Builds an AlertDialog with a title, a message and two buttons. The three shorter constructors
 * all delegate to the seven-argument one and fill in a default title (warning or hint) and/or the
 * yes/no labels from resources. One MessageDialogListener serves both buttons and the cancel
 * event, so the ExitHandler receives every answer together with the id. show() displays the
 * dialog.
 */
package de.talnolor.ui.screens;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.main.ExitHandler;

/**
 * Yes/no dialog that passes the answer and its id to an {@link ExitHandler}.
 */
public final class MessageDialog
{
    /**
     * Created in the constructor, so show() can be called as soon as the object exists.
     */
    private AlertDialog dialog = null;

    public MessageDialog(Context context, ExitHandler listener, String title, String message, int id, String positiveButton,
            String negativeButton)
    {
        // The same listener is attached to both buttons; it tells positive from negative by the
        // button constant.
        MessageDialogListener dlog = new MessageDialogListener(this, listener, id);
        dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(positiveButton, dlog)
                .setNegativeButton(negativeButton, dlog).setOnCancelListener(dlog).create();
    }

    public MessageDialog(Context context, ExitHandler listener, String message, int id)
    {
        // Uses the warning title and yes/no labels; only the message and id come from the caller.
        this(context, listener, context.getResources().getString(R.string.haf_warning), message, id, context.getResources()
                .getString(R.string.haf_yes), context.getResources().getString(R.string.haf_no));
    }

    public MessageDialog(Context context, ExitHandler listener, String title, String message, int id)
    {
        // Uses the caller's title with the default yes/no labels.
        this(context, listener, title, message, id, context.getResources().getString(R.string.haf_yes), context.getResources()
                .getString(R.string.haf_no));
    }

    public MessageDialog(Context context, ExitHandler listener, String message, int id, String positiveButton, String negativeButton)
    {
        // Uses the hint title with the caller's own button labels.
        this(context, listener, context.getResources().getString(R.string.haf_hint), message, id, positiveButton, negativeButton);
    }

    public void show()
    {
        dialog.show();
    }
}
