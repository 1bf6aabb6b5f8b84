/*
 * Dialog for picking a duration in minutes, with one hour picker and one minute picker. The
 * builder-style setters store a value and reapply all limits through applyLimits, which clamps the
 * settings and reconfigures both pickers. OK delivers hours times 60 plus minutes, capped at
 * maxDuration, and reset delivers 0. Both then return to resultTarget, and cancelling returns
 * there without delivering anything.
 */
package de.talnolor.ui.screens;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.ViewlessFragment;

public class DurationPickerDialog extends ViewlessFragment {

    private int initialDuration = 0;
    /**
     * 5999 minutes is 99 hours 59 minutes, which matches the default hour range 0..99.
     */
    private int maxDuration = 5999;
    private int minuteStep = 1;
    private View content;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;
    private DurationListener listener;
    private final TalnolorFragment resultTarget;
    private String dialogTitle;

    public DurationPickerDialog(AppHost appHost, TalnolorFragment resultTarget, String title) {
        super(appHost);
        this.resultTarget = resultTarget;
        this.dialogTitle = title;
        // Must run before any setter, since applyLimits() configures the pickers it creates.
        inflateContent();
    }

    public DurationPickerDialog setInitialDuration(int initialDuration) {
        this.initialDuration = initialDuration;
        applyLimits();
        return this;
    }

    public DurationPickerDialog setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
        applyLimits();
        return this;
    }

    public DurationPickerDialog setMinuteStep(int minuteStep) {
        this.minuteStep = minuteStep;
        applyLimits();
        return this;
    }

    private void applyLimits() {
        // maxDuration is clamped to 1..5999, and initialDuration is then capped at it.
        if (maxDuration < 1) maxDuration = 1;
        else if (maxDuration >= 6000) maxDuration = 5999;

        if (initialDuration > maxDuration) initialDuration = maxDuration;

        // A step of 60 or more becomes 30. The loop then lowers the step until it divides 60; for
        // example, 7 becomes 6, giving 00, 06 and so on up to 54.
        if (minuteStep < 1) minuteStep = 1;
        else if (minuteStep >= 60) minuteStep = 30;
        while (60 % minuteStep > 0) minuteStep--;

        hourPicker.setMinValue(0);
        // Hours run up to maxDuration / 60. With a maximum of 90 that is 0..1, yet 1:59 is still
        // selectable at step 1, and getSelectedDuration caps it to 90.
        hourPicker.setMaxValue(maxDuration / 60);
        hourPicker.setValue(initialDuration / 60);

        minutePicker.setMinValue(0);
        // The minute picker holds indices, not minutes: index i stands for i * minuteStep, and the
        // label array has exactly one entry per index.
        minutePicker.setMaxValue(60 / minuteStep - 1);
        String[] minuteChoices = new String[60 / minuteStep];
        for (int i = 0; i < minuteChoices.length; i++) {
            int minute = i * minuteStep;
            minuteChoices[i] = ((minute < 10) ? "0" : "") + minute;
        }
        minutePicker.setDisplayedValues(minuteChoices);
        makeInputsNumeric(minutePicker); // numeric input for the minute text field
        // Remainder minutes round down to a step. For example, 7 minutes at step 5 gives index 1,
        // shown as 05.
        minutePicker.setValue((initialDuration % 60) / minuteStep);
    }

    private void makeInputsNumeric(ViewGroup vg) {
        for (int i = 0; i < vg.getChildCount(); i++) {
            View v = vg.getChildAt(i);
            if (v instanceof ViewGroup) {
                makeInputsNumeric((ViewGroup) v);
            } else if (v instanceof EditText) {
                EditText et = (EditText) v;
                et.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        }
    }

    public DurationPickerDialog setListener(DurationListener listener) {
        this.listener = listener;
        return this;
    }

    final int getSelectedDuration()
    {
        // Clearing focus commits text still being typed into either picker before the values are
        // read.
        hourPicker.clearFocus();
        minutePicker.clearFocus();
        // Example: hour 2 and minute index 3 at step 15 give 165 minutes.
        return Math.min(maxDuration, hourPicker.getValue() * 60 + minutePicker.getValue() * minuteStep);
    }
    /**
     * These are defaults until applyLimits() runs. Without a setter call, the minute picker stays at
     * step 1 showing 0..59.
     */
    private void inflateContent() {
        content = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.haf_dialog_duration_picker, null);
        hourPicker = (NumberPicker) content.findViewById(R.id.number_hours);
        minutePicker = (NumberPicker) content.findViewById(R.id.number_minutes);

        //Set initial values
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(99);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
    }

    @Override
    public Dialog getDialog() {
        // A new dialog is built on each call around the same content view.
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(content)
                .setPositiveButton(R.string.haf_ok, new OkClickListener(this))
                .setNegativeButton(R.string.haf_reset, new ResetClickListener2(this))
                .setTitle(dialogTitle)
                .create();
        dialog.setOnCancelListener(new DurationCancelListener(this));
        return dialog;
    }

    final void deliverResult(int duration) {
        // The listener is optional, and navigation back to resultTarget happens either way.
        if (listener != null) listener.onDurationSelected(duration);
        this.returnToTarget();
    }

    final void returnToTarget() {
        talnolorContext.getFragmentStackManager().pushFragmentAt(resultTarget, resultTarget, 9);
    }
}
