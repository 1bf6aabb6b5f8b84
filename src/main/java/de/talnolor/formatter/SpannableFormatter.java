package de.talnolor.formatter;

import android.support.annotation.NonNull;
import android.text.Spannable;

import de.talnolor.data.Leg;

/**
 * Turns a leg into styled text in several variants. Every variant except formatEmpty requires a
 * non-null leg. formatEmpty supplies the text when there is no leg at all.
 */
public interface SpannableFormatter {

    /**
     * Builds spannable text from given leg.
     *
     * @param leg the leg to build spannable text from
     * @return spannable text
     */
    Spannable formatItem(@NonNull Leg leg, boolean showTerminalAt);

    /**
     * Builds spannable text from given leg.
     *
     * @param leg the leg to build spannable text from
     * @return spannable text
     */
    Spannable formatItemWithFlag(@NonNull Leg leg, boolean showCrossedOut, boolean boldConnection);

    /**
     * Builds spannable text from given leg.
     *
     * @param leg the leg to build spannable text from
     * @return spannable text
     */
    Spannable formatItemWithFlags(@NonNull Leg leg, boolean showTerminalAt, boolean showCrossedOut, boolean showConnectionAt);

    /**
     * Builds spannable text without a leg.
     *
     * @return spannable text
     */
    Spannable formatEmpty(boolean showConnectionAt);

    /**
     * Builds secondary spannable text from given leg.
     *
     * @param leg the leg to build spannable text from
     * @return spannable text
     */
    Spannable formatSecondary(@NonNull Leg leg, boolean showConnection);

}
