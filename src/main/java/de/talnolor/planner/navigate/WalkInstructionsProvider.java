/*
 * Supplies the walking-step texts: a fixed resource line as the default, and for a section a
 * resource string filled with its duration and parsed as HTML.
 */
package de.talnolor.planner.navigate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.JourneySection;
import de.talnolor.formatter.TextFormatter;

/**
 * Provides the walking-instruction texts. The stop text carries the section's duration.
 */
public class WalkInstructionsProvider implements TextFormatter {

    @NonNull
    private Context context;

    public WalkInstructionsProvider(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public CharSequence getDefaultText() {
        // getText keeps any styling stored in the string resource, which getString would drop.
        return context.getText(R.string.haf_kids_navigate_walk_to);
    }

    @Override
    public CharSequence getStopText(JourneySection section) {
        return Html.fromHtml(context.getString(
                R.string.haf_kids_navigate_additional_duration,
                section.getSectionDuration()
        ));
    }
}
