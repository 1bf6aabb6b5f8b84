/*
 * Supplies texts for the walk to a station. These are a fixed fallback line, a stop name made of
 * the product title followed by a departure time sentence, and a duration detail parsed as HTML.
 */
package de.talnolor.planner.navigate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.SpannableStringBuilder;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.JourneySection;
import de.talnolor.formatter.StopFormatter;
import de.talnolor.ui.text.ProductTitleFormatter;
import de.talnolor.utils.StringUtils;

public class WalkToStationInstructionsProvider implements StopFormatter {

    @NonNull
    private Context context;

    public WalkToStationInstructionsProvider(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public CharSequence getEmptyText() {
        return context.getText(R.string.haf_kids_navigate_walk_to_station);
    }

    @Override
    public CharSequence getStopName(JourneySection section) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // The title goes first into the same builder, so the time sentence follows it and any
        // spans the title formatter adds are kept.
        ProductTitleFormatter.create(context, section).appendTitle(sb);
        sb.append(context.getString(
                R.string.haf_kids_navigate_afterstation_product_text,
                StringUtils.formatTimeOrPlaceholder(
                        context,
                        section.getDeparture().getDepartureTime(),
                        true
                )
        ));
        return sb;
    }

    @Override
    public CharSequence getStopDetail(JourneySection section) {
        // Uses the same duration resource as the walking step, filled with this section's
        // duration.
        return Html.fromHtml(context.getString(
                R.string.haf_kids_navigate_additional_duration,
                section.getSectionDuration()
        ));
    }
}
