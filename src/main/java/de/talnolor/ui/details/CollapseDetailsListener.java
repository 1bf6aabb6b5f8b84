package de.talnolor.ui.details;

import android.support.annotation.Nullable;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.JourneySection;
import de.talnolor.ui.listener.ExpandButtonListener;
import de.talnolor.ui.view.ExpandView;

/**
 * Header button of an expandable details block: a click shows or hides the details.
 */
public class CollapseDetailsListener extends ExpandButtonListener {

    public CollapseDetailsListener(ExpandView expandView, @Nullable JourneySection section, AppHost host) {
        super(expandView, section, host);
        setContentDescriptions(R.string.haf_descr_details_show, R.string.haf_descr_details_hide);
    }
}
