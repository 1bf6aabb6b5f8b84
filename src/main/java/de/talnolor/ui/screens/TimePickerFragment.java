/*
 * Shows a time dialog with a departure/arrival radio pair and a custom title offering three quick
 * buttons: now, plus 15 minutes and plus one hour. Those buttons replace time with a new value and
 * call updatePickerTime(). The OK listener writes hour and minute into time and passes it to the
 * JourneyCallback. Every exit path (OK, Cancel, dialog cancel, dismiss) pushes the caller back at
 * position 9 of the fragment stack.
 */
package de.talnolor.ui.screens;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TimePicker;

import java.util.Calendar;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.ViewlessFragment;
import de.talnolor.main.JourneyCallback;

public class TimePickerFragment extends ViewlessFragment implements DialogInterface.OnCancelListener, View.OnClickListener
{
    TalnolorFragment caller;
    JourneyCallback callback;
    /**
     * Shared with the quick-button listeners, which replace it, and with the OK listener, which
     * edits and returns it.
     */
    TalnolorDateTime time;
    boolean departure;
    TimePicker timePicker;
    RadioButton departureButton, arrivalButton;
    ViewGroup contentView, titleView;

    public TimePickerFragment(AppHost talnolorContext, TalnolorFragment caller, JourneyCallback callback, TalnolorDateTime referenceTime,
            boolean departure)
    {
        super(talnolorContext);
        this.caller = caller;
        this.callback = callback;
        // Works on its own TalnolorDateTime built from referenceTime; this is the instance that is
        // edited and returned.
        time = new TalnolorDateTime(referenceTime);
        this.departure = departure;
        contentView = createContentView();
        // Built after the content view; its quick buttons call updatePickerTime(), which needs
        // timePicker.
        titleView = createTitleView();
    }

    /**
     * Each quick button gets its own listener, and every listener shares this fragment's time
     * field.
     */
    @SuppressLint("InflateParams")
    protected ViewGroup createTitleView()
    {
        ViewGroup content = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.haf_timepicker_dialog_title, null);
        ((Button)content.findViewById(R.id.button_datetime_forward_1)).setOnClickListener(new TimeNowListener(this));
        ((Button)content.findViewById(R.id.button_datetime_forward_2)).setOnClickListener(new TimeAddQuarterListener(this));
        ((Button)content.findViewById(R.id.button_datetime_forward_3)).setOnClickListener(new TimeAddHourListener(this));
        return content;
    }

    @SuppressLint("InflateParams")
    private ViewGroup createContentView()
    {
        final ViewGroup content = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.haf_timepicker_dialog, null);
        timePicker = content.findViewById(R.id.picker_time);
        // The 12/24-hour display follows the app config. The value written below is always
        // HOUR_OF_DAY (0-23) either way.
        timePicker.setIs24HourView(AppConfig2.getInstance3().is24HoursTime());
        // Must follow the assignment of timePicker above, or the picker would be null here.
        updatePickerTime();
        departureButton = content.findViewById(R.id.radio_departure);
        departureButton.setChecked(departure);
        arrivalButton = content.findViewById(R.id.radio_arrival);
        arrivalButton.setChecked(!departure);
        departureButton.setOnClickListener(this);
        arrivalButton.setOnClickListener(this);
        return content;
    }

    final void updatePickerTime()
    {
        // Only hour and minute reach the picker. The date inside time is not shown in this dialog.
        timePicker.setCurrentMinute(time.getField(Calendar.MINUTE));
        timePicker.setCurrentHour(time.getField(Calendar.HOUR_OF_DAY));
    }

    @Override
    public Dialog getDialog()
    {
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(contentView)
                .setPositiveButton(R.string.haf_ok, new TimePickerOkListener(this))
                .setNegativeButton(R.string.haf_cancel, new TimePickerCancelListener(this))
                .setCustomTitle(titleView)
                .create();
        // A back press or a touch outside the dialog goes to onCancel here.
        dialog.setOnCancelListener(this);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
        // Unlike the date picker, the caller is never removed: it is always pushed back at
        // position 9.
        talnolorContext.getFragmentStackManager().pushFragmentAt(caller, caller, 9);
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        super.onCancel(dialog);
        talnolorContext.getFragmentStackManager().pushFragmentAt(caller, caller, 9);
    }

    @Override
    public void onClick(View v)
    {
        if (v == departureButton || v == arrivalButton)
        {
            // Only departureButton is read; in the radio pair, unchecked means arrival.
            departure = departureButton.isChecked();
        }
    }
}
