/*
 * Shows a date dialog with a departure/arrival radio pair and reports the chosen date through a
 * JourneyCallback. The constructor copies the reference date and builds the content view at once,
 * so datePicker, the radio buttons and contentView exist before getDialog() runs or any listener
 * reads them. The OK listener writes year, month and day into the copy, passes it to the callback
 * and calls notifyResult(). The Cancel button, a dialog cancel and a dismiss all end in
 * notifyResult() too. notifyResult() returns the screen to the caller.
 */
package de.talnolor.ui.screens;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RadioButton;

import java.util.Calendar;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.ViewlessFragment;
import de.talnolor.main.JourneyCallback;

public class DatePickerFragment extends ViewlessFragment implements View.OnClickListener
{
    /**
     * Screen that opened the picker; notifyResult() uses its type and dialog mode to decide how
     * control goes back to it.
     */
    TalnolorFragment caller;
    JourneyCallback callback;
    TalnolorDateTime date;
    boolean departure;
    DatePicker datePicker;
    RadioButton departureButton, arrivalButton;
    ViewGroup contentView;

    public DatePickerFragment(AppHost talnolorContext, TalnolorFragment caller, JourneyCallback callback, TalnolorDateTime referenceDate,
            boolean departure)
    {
        super(talnolorContext);
        this.caller = caller;
        this.callback = callback;
        // Works on its own TalnolorDateTime built from referenceDate, and only this instance is
        // changed when OK is pressed.
        date = new TalnolorDateTime(referenceDate);
        this.departure = departure;
        contentView = createContentView();
    }

    @SuppressLint("InflateParams")
    private ViewGroup createContentView()
    {
        ViewGroup content = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.haf_datepicker_dialog, null);
        datePicker = content.findViewById(R.id.picker_date);
        // Only the calendar view is shown and the spinners are hidden, so the day is picked on the
        // calendar.
        datePicker.setCalendarViewShown(true);
        datePicker.setSpinnersShown(false);
        // Calendar.MONTH is 0-based (0 = January), and DatePicker.updateDate expects the same
        // range, so the value passes through unchanged.
        datePicker.updateDate(date.getField(Calendar.YEAR), date.getField(Calendar.MONTH), date.getField(Calendar.DATE));
        departureButton = content.findViewById(R.id.radio_departure);
        departureButton.setChecked(departure);
        arrivalButton = content.findViewById(R.id.radio_arrival);
        arrivalButton.setChecked(!departure);
        // Both radio buttons report to onClick, which keeps the departure field in step with the
        // selection.
        departureButton.setOnClickListener(this);
        arrivalButton.setOnClickListener(this);
        return content;
    }

    @Override
    public Dialog getDialog()
    {
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(contentView)
                .setPositiveButton(R.string.haf_ok, new DatePickerOkListener(this))
                .setNegativeButton(R.string.haf_cancel, new DatePickerCancelListener(this))
                .create();
        // A back press or a touch outside the dialog goes to onCancel here, not to either button
        // listener.
        dialog.setOnCancelListener(this);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
        notifyResult();
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        super.onCancel(dialog);
        notifyResult();
    }

    @Override
    public void onClick(View v)
    {
        if (v == departureButton || v == arrivalButton)
        {
            // Only departureButton is read. In a radio pair, an unchecked departure button means
            // arrival is selected.
            departure = departureButton.isChecked();
        }
    }

    final void notifyResult()
    {
        // A viewless caller, or one shown as a dialog, is removed from the fragment stack. Any
        // other caller is pushed back at position 9 of the stack.
        if (caller instanceof ViewlessFragment || caller.getShowsDialog()) {
            talnolorContext.getFragmentStackManager().removeFragment(caller);
        } else {
            talnolorContext.getFragmentStackManager().pushFragmentAt(caller, caller, 9);
        }
    }
}
