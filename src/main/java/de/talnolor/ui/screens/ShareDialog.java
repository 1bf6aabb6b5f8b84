/*
 * Builds a share dialog for one connection, offering calendar, email and SMS export buttons plus
 * an optional "as arrival" checkbox. The constructor builds the whole dialog at once. createView
 * inflates the layout, hides buttons that the config turns off and binds listener objects to the
 * rest. Those listeners read context, connection and asArrival from this object, store the task
 * they start in exporter and call dismissDialog(). ShareArrivalCheckListener updates asArrival and
 * calls setNameInputVisible.
 */
package de.talnolor.ui.screens;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.data.Connection2;
import de.talnolor.export.ExportTask;
import de.talnolor.ui.text.DialogFactory;
import de.talnolor.utils.ContextUtils;

public class ShareDialog
{
    /**
     * Must be assigned before setNameInputVisible runs, since that method looks up views inside
     * it.
     */
    private ViewGroup view;
    private AlertDialog dialog;
    Context context;
    Connection2 connection;
    /**
     * Holds the export task started most recently by one of the share listeners.
     */
    ExportTask exporter;
    /**
     * The field initializer runs before the constructor body, so createView sees false here. The
     * name input therefore starts hidden and the checkbox unchecked.
     */
    boolean asArrival = false;

    public ShareDialog(Context context, Connection2 connection)
    {
        this.context = context;
        this.connection = connection;
        buildDialog();
    }

    @SuppressLint("InflateParams")
    private View createView()
    {
        AppConfig2 config = AppConfig2.getInstance3();

        // Inflated before setNameInputVisible is called below. Reversing the order would leave
        // view null inside that method.
        view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.haf_share_dialog, null);

        EditText nameInput = view.findViewById(R.id.input_name);
        setNameInputVisible(asArrival);

        Button calendar = view.findViewById(R.id.button_calendar);
        // Each export button is shown unless its config flag is false, and a flag that is not set
        // counts as true. A hidden button gets no listener.
        if (!config.getBoolean("EXPORT_DIALOG_CALENDAR", true))
        {
            calendar.setVisibility(View.GONE);
        }
        else
        {
            calendar.setOnClickListener(new ShareCalendarListener(this));
        }

        Button mail = view.findViewById(R.id.button_email);
        if (!config.getBoolean("EXPORT_DIALOG_EMAIL", true))
        {
            mail.setVisibility(View.GONE);
        }
        else
        {
            mail.setOnClickListener(new ShareEmailListener(this, nameInput));
        }

        Button sms = view.findViewById(R.id.button_sms);
        if (!config.getBoolean("EXPORT_DIALOG_SMS", true))
        {
            sms.setVisibility(View.GONE);
        }
        else
        {
            sms.setOnClickListener(new ShareSmsListener(this));
        }

        CheckBox asArrivalCheck = view.findViewById(R.id.check_as_arrival);

        // With export-arrival disabled, the checkbox is hidden, asArrival stays false, and the
        // calendar and SMS buttons are never disabled.
        if(config.isExportArrivalEnabled()){
            asArrivalCheck.setChecked(asArrival);
            // The calendar and SMS buttons are passed even when hidden. Enabling or disabling a
            // GONE button has no visible effect.
            asArrivalCheck.setOnCheckedChangeListener(new ShareArrivalCheckListener(this, calendar, sms));
        } else {
            asArrivalCheck.setVisibility(View.GONE);
        }

        return view;
    }

    final void setNameInputVisible(boolean visible){
        View container = view.findViewById(R.id.container_input_name);
        // Falls back to the input field itself when the layout has no container around it.
        if(container == null) container = view.findViewById(R.id.input_name);
        // Shown only when the export-arrival config is on and visible is true; in every other case
        // the view is GONE.
        container.setVisibility(AppConfig2.getInstance3().isExportArrivalEnabled() && visible ? View.VISIBLE : View.GONE);
    }

    private void buildDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(R.string.haf_share_connection)
                .setView(createView())
                .setNegativeButton(R.string.haf_cancel, new ShareCancelListener(this));
        // With trackingFlag set, DialogFactory creates the dialog from the builder and the title
        // resource; otherwise the builder's own create() is used.
        if (ContextUtils.trackingFlag)
        {
            dialog = DialogFactory.createDialog(builder, R.string.haf_share_connection);
        }
        else
        {
            dialog = builder.create();
        }
    }

    final void dismissDialog(){
        dialog.dismiss();
    }

    public void show(){
        dialog.show();
    }
}
