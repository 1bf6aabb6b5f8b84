/*
 * Combined date and time picker shown as an alert dialog. The dialog holds selectedDate and
 * isDeparture. A day pager, a time picker, two radio buttons and up to three quick-action buttons
 * edit that state through small listener classes that read and write its package-private fields.
 * setSelectedDate pushes a date into the time picker and pager, and page changes flow back the
 * other way through DatePageChangeListener. The accept or quick-action paths hand the result to
 * dateCallback, and each exit path returns to resultTarget through the fragment stack manager.
 */
package de.talnolor.ui.screens;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TimePicker;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.ViewlessFragment;
import de.talnolor.main.JourneyCallback;
import de.talnolor.tracking.TrackingManager;

import static java.util.Calendar.HOUR_OF_DAY;
import static java.util.Calendar.MINUTE;

public class DateTimePickerDialog extends ViewlessFragment {

    TalnolorFragment resultTarget;
    private ViewGroup content;
    /**
     * This is the current selection. Its day drives the pager, and its hour and minute are
     * refreshed from the time picker when a page is selected or the dialog is accepted.
     */
    TalnolorDateTime selectedDate;
    TimePicker timePicker;
    boolean isDeparture;
    ViewPager datePager;
    DatePagerAdapter pagerAdapter;
    View earlierButton, laterButton;
    RadioButton radioDeparture;
    private RadioButton radioArrival;
    JourneyCallback dateCallback;
    private AlertDialog dialog;
    private DateItemClickListener dateItemListener;
    private final RadioClickListener radioClickListener = new RadioClickListener(this);

    public DateTimePickerDialog(
            @NonNull AppHost appHost,
            @NonNull TalnolorFragment resultTarget,
            @NonNull JourneyCallback dateCallback,
            @NonNull TalnolorDateTime initialDate,
            boolean initialIsDeparture
    ) {
        super(appHost);
        this.resultTarget = resultTarget;
        this.dateCallback = dateCallback;
        this.selectedDate = new TalnolorDateTime(initialDate);
        this.isDeparture = initialIsDeparture;
        dateItemListener =new DateItemClickListener(this);
        // This must run last, because buildContentView reads isDeparture, selectedDate and
        // dateItemListener and also uses the field-initialised radioClickListener.
        content = buildContentView();
    }

    @Override
    public void applyPendingStyle() {
        super.applyPendingStyle();
        TrackingManager.trackEvent("datetimepicker-opened");
    }

    /**
     * Sets which of the departure and arrival radio buttons are visible.
     * @param showDepartureRadio If true, the departure radio button is shown.
     * @param showArrivalRadio If true, the arrival radio button is shown.
     */
    public void setRadioVisibility(boolean showDepartureRadio, boolean showArrivalRadio)
    {
        //If both are set to false, there would be no way to choose between departure and arrival
        if(!showDepartureRadio && !showArrivalRadio)
        {
            // The exception is thrown before any view changes, so the radios keep their previous
            // visibility.
            throw new IllegalArgumentException("At least departure or arrival must be enabled");
        }

        radioDeparture.setVisibility(showDepartureRadio ? View.VISIBLE : View.GONE);
        radioArrival.setVisibility(showArrivalRadio ? View.VISIBLE : View.GONE);
    }

    private ViewGroup buildContentView() {
        //Inflate content view
        ViewGroup content = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.haf_combined_datetimepicker_dialog, null);

        //Configure Timepicker
        timePicker = (TimePicker) content.findViewById(R.id.picker_time);
        // The app configuration decides whether the picker shows 24-hour time.
        timePicker.setIs24HourView(AppConfig2.getInstance3().is24HoursTime());

        radioDeparture = (RadioButton) content.findViewById(R.id.radio_departure);
        radioDeparture.setChecked(isDeparture);
        radioArrival = (RadioButton) content.findViewById(R.id.radio_arrival);
        radioArrival.setChecked(!isDeparture);

        radioDeparture.setOnClickListener(radioClickListener);
        radioArrival.setOnClickListener(radioClickListener);

        //Initialize quick actions
        Button forwardButton = content.findViewById(R.id.button_datetime_forward_1);
        if(forwardButton != null) {
            // Button labels and minute offsets come from two parallel resource arrays, indexed 0,
            // 1 and 2 for the three buttons. A button missing from the layout is simply skipped.
            forwardButton.setText(getContext().getResources().getStringArray(R.array.haf_names_datetime_forward)[0]);
            forwardButton.setOnClickListener(
                    new ForwardClickListener(this,getContext().getResources().getIntArray(R.array.haf_values_datetime_forward)[0])
            );
        }
        Button  forwardButton2 = content.findViewById(R.id.button_datetime_forward_2);
        if(forwardButton2 != null){
                forwardButton2.setText(getContext().getResources().getStringArray(R.array.haf_names_datetime_forward)[1]);
                forwardButton2.setOnClickListener(
                        new ForwardClickListener(this,getContext().getResources().getIntArray(R.array.haf_values_datetime_forward)[1])
                );
        }
        Button forwardButton3 = content.findViewById(R.id.button_datetime_forward_3);
        if(forwardButton3 != null){
            forwardButton3.setText(getContext().getResources().getStringArray(R.array.haf_names_datetime_forward)[2]);
            forwardButton3.setOnClickListener(
                    new ForwardClickListener(this,getContext().getResources().getIntArray(R.array.haf_values_datetime_forward)[2])
            );
        }

        //Initialize pager
        datePager = (ViewPager) content.findViewById(R.id.pager_date);
        datePager.addOnPageChangeListener(new DatePageChangeListener(this));
        // The adapter starts with selectedDate as its base day at position 731, while the pager is
        // still on page 0.
        pagerAdapter = new DatePagerAdapter(getContext(), selectedDate, dateItemListener);
        datePager.setAdapter(pagerAdapter);

        earlierButton = content.findViewById(R.id.button_earlier);
        earlierButton.setOnClickListener(new EarlierClickListener(this));
        laterButton = content.findViewById(R.id.button_later);
        laterButton.setOnClickListener(new LaterClickListener(this));

        // This sets the time picker first and then moves the pager from page 0 to 731. The
        // resulting page change reads the picker back into selectedDate and toggles earlierButton
        // and laterButton, which are assigned just above.
        updatePickerTime();
        return content;
    }

    private void updatePickerTime() {
        //Set time
        timePicker.setCurrentMinute(selectedDate.getField(MINUTE));
        timePicker.setCurrentHour(selectedDate.getField(HOUR_OF_DAY));
        //Find proper position for date
        showSelectedDate();
    }

    private void showSelectedDate() {
        //If the selected date is already shown in the view pager, we don't need to do anything. Otherwise, we move the pager to it and rebase the adapter if it is out of range.
        if (pagerAdapter.getDateForPosition(datePager.getCurrentItem()).getDaysSince1980() == selectedDate.getDaysSince1980()) {
            return;
        } else {
            // Example: with the base at day 10,000 and the selection at day 10,800, the position
            // would be 1,531. That is past the last page, 1,460, so the adapter is rebased to the
            // selection and the position becomes 731.
            int newPos = pagerAdapter.getPositionForDate(selectedDate);
            if(newPos < 0 || newPos >= pagerAdapter.getCount())
            {
                pagerAdapter.setBaseDate(selectedDate);
                newPos = pagerAdapter.getPositionForDate(selectedDate);
            }
            // The pager jumps without animation, and the resulting page change feeds the date and
            // picker time back through DatePageChangeListener.
            datePager.setCurrentItem(newPos,false);
        }
    }

    void setSelectedDate(@NonNull TalnolorDateTime date) {
        // This stores the instance it is given, not a copy, and then syncs the time picker and
        // pager to it.
        selectedDate = date;
        updatePickerTime();
    }

    @Override
    public Dialog getDialog() {
        // The dialog is built once and reused, so the content view is attached to a single dialog.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(getContext())
                    .setView(content)
                    .setPositiveButton(R.string.haf_ok, new AcceptClickListener(this))
                    .setNegativeButton(R.string.haf_cancel, new CancelClickListener(this))
                    .create();
            // Cancelling the dialog, for example with the back key, reaches onCancel below.
            dialog.setOnCancelListener(this);
        }
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Dismissal and cancellation both return to resultTarget, as the button listeners also do.
        talnolorContext.getFragmentStackManager().pushFragmentAt(resultTarget, resultTarget, 9);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        talnolorContext.getFragmentStackManager().pushFragmentAt(resultTarget, resultTarget, 9);
    }


}
