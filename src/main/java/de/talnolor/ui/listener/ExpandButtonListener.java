package de.talnolor.ui.listener;

import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;

import de.talnolor.app.AppHost;
import de.talnolor.data.JourneySection;
import de.talnolor.ui.view.ExpandView;

/**
 * Expand button of a section row: a click opens or closes the {@link ExpandView} and gives the
 * button the description of what the next click does.
 */
public class ExpandButtonListener implements View.OnClickListener {

    protected final ExpandView expandView;
    @Nullable
    protected final JourneySection section;
    protected final AppHost host;
    @StringRes
    private int showDescription;
    @StringRes
    private int hideDescription;

    public ExpandButtonListener(ExpandView expandView, @Nullable JourneySection section, AppHost host) {
        this.expandView = expandView;
        this.section = section;
        this.host = host;
    }

    /**
     * @param show description while the view is closed (the click shows the content)
     * @param hide description while the view is open (the click hides the content)
     */
    public void setContentDescriptions(@StringRes int show, @StringRes int hide) {
        this.showDescription = show;
        this.hideDescription = hide;
    }

    @Override
    public void onClick(View v) {
        setExpanded(v, !expandView.isExpanded());
    }

    protected final void setExpanded(View button, boolean expanded) {
        expandView.setExpanded(expanded);
        int description = expanded ? hideDescription : showDescription;
        if (description != 0 && button != null) {
            button.setContentDescription(button.getContext().getString(description));
        }
    }
}
