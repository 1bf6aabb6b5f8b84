/*
 * A TimePickerFragment whose dialog gets an added neutral "deactivate" button. The button's
 * MapDeactivateClickListener reads mainScreen and parentScreen2 back from this object. Those two
 * fields and the context must therefore be set in the constructor before getDialog is called.
 */
package de.talnolor.maps.screen;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.main.JourneyCallback;
import de.talnolor.ui.screens.TimePickerFragment;

public class MapDeactivateDialog extends TimePickerFragment {
    /**
     * The same callback passed to the superclass, kept so the click listener can reach it.
     */
    JourneyCallback mainScreen;
    private Context context;

    TalnolorFragment parentScreen2;

    public MapDeactivateDialog(AppHost host, TalnolorFragment screen, JourneyCallback callback, TalnolorDateTime time, boolean isInput) {
        super(host, screen, callback, time, isInput);
        this.mainScreen = callback;
        // Captured once here and used later by getDialog to look up the button label.
        this.context = getContext();
        this.parentScreen2 = screen;

    }

    /**
     * Relies on the superclass returning an AlertDialog; the cast fails with a ClassCastException
     * otherwise. The neutral button is set again on every call.
     */
    @Override
    public Dialog getDialog() {
        // getDialog() vom TimePickerFragment
        AlertDialog dialog = (AlertDialog) super.getDialog();
        dialog.setButton(
                AlertDialog.BUTTON_NEUTRAL,
                this.context.getString(R.string.haf_deactivate),
                new MapDeactivateClickListener(this));

        return dialog;
    }
}
