/*
 * Builds an AlertDialog with push and reminder checkboxes whose first states come from the
 * "ConnectionDetails" store. The constructor builds the whole dialog, so show() can be called at
 * any time afterwards. When OK is pressed, NavigateOptionsClickListener reads the package-private
 * checkbox and settings fields, saves the states back and calls the callback. Cancel has no
 * listener and neither saves nor calls back.
 */
package de.talnolor.ui.screens;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;

public class NavigateOptionsDialog {
    private final Context context;
    private final Activity activity;
    private AlertDialog dialog;
    final NavigateOptionsCallback callback;
    KeyValueStore settings;
    /**
     * Either checkbox may be null if the layout lacks its id; every reader checks for that.
     */
    CheckBox pushCheck;
    CheckBox reminderCheck;

    public NavigateOptionsDialog(Activity activity, Context context, @StringRes int title, boolean pushEnabled, boolean reminderEnabled, NavigateOptionsCallback callback) {
        this.activity = activity;
        this.context = context;
        this.callback = callback;
        // Must be opened before buildDialog, because createView reads the saved flags through
        // readFlag.
        this.settings = StorageManager.open("ConnectionDetails");
        buildDialog(title, pushEnabled, reminderEnabled);
    }

    private void buildDialog(@StringRes int title, boolean pushEnabled, boolean reminderEnabled) {
        // The enabled flags are passed to the OK listener as well, so hidden options are neither
        // saved nor reported as checked.
        this.dialog = new AlertDialog.Builder(this.context).setTitle(title).setView(createView(pushEnabled, reminderEnabled)).setPositiveButton(R.string.haf_ok, new NavigateOptionsClickListener(this, pushEnabled, reminderEnabled)).setNegativeButton(R.string.haf_cancel, null).create();
    }

    @SuppressLint("InflateParams")
    private View createView(boolean pushEnabled, boolean reminderEnabled) {
        ViewGroup container = (ViewGroup) this.activity.getLayoutInflater().inflate(R.layout.haf_dialog_navigate_options, null);
        this.pushCheck = (CheckBox) container.findViewById(R.id.check_push);
        this.reminderCheck = (CheckBox) container.findViewById(R.id.check_reminder);
        if (this.pushCheck != null) {
            // A disabled option is hidden with GONE but still gets its saved state; the OK
            // listener then ignores it.
            if (!pushEnabled) {
                this.pushCheck.setVisibility(View.GONE);
            }
            this.pushCheck.setChecked(readFlag("NavigateOptionPush"));
        }
        if (this.reminderCheck != null) {
            if (!reminderEnabled) {
                this.reminderCheck.setVisibility(View.GONE);
            }
            this.reminderCheck.setChecked(readFlag("NavigateOptionReminder"));
        }
        return container;
    }

    /**
     * A missing key counts as true, so both options start checked until a choice has been saved
     * once.
     */
    private boolean readFlag(String key) {
        if (this.settings.containsKey(key)) {
            return Boolean.parseBoolean(this.settings.get(key));
        }
        return true;
    }

    public void show() {
        this.dialog.show();
    }
}
