/*
 * Opens a duration picker for one via slot and passes a DurationChangeListener that stores the
 * result.
 */
package de.talnolor.ui.planner.options;

import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.ui.screens.DurationPickerDialog;

/**
 * ClickListener showing the via duration selection.
 */
class ViaDurationClickListener implements View.OnClickListener {
    int index;
    final ConnectionOptions planner;

    public ViaDurationClickListener(ConnectionOptions planner, int index) {
        this.planner = planner;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        String title = planner.context.getString(R.string.haf_via_duration_title);
        // The slot number is added only when more than one via is allowed; index 1 then yields the
        // title plus 2.
        if (AppConfig2.getInstance3().getMaxVias() > 1) {
            title += " " + (index + 1);
        }

        // The picker starts at the slot's current duration. VIA_DURATION_MAX defaults to 5999 and
        // VIA_DURATION_STEP to 1 when unset.
        DurationPickerDialog dlg = new DurationPickerDialog(planner.app, planner.uiContext, title)
                .setInitialDuration(planner.request.getViaDuration(index))
                .setMaxDuration(AppConfig2.getInstance3().getInt("VIA_DURATION_MAX", 5999))
                .setMinuteStep(AppConfig2.getInstance3().getInt("VIA_DURATION_STEP", 1))
                .setListener(new DurationChangeListener(this));
        // The dialog is pushed with pushFragment, not pushFragmentAt like the other screens here.
        planner.app.getFragmentStackManager().pushFragment(dlg);
    }
}
