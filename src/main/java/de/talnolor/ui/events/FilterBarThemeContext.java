/*
 * Wraps a context in the dark or light event filter bar theme, chosen by the EVENT_FILTER_BAR_DARK
 * config flag, which defaults to dark when unset.
 */
package de.talnolor.ui.events;

import android.content.Context;
import android.support.v7.view.ContextThemeWrapper;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;

class FilterBarThemeContext extends ContextThemeWrapper {

    FilterBarThemeContext(Context context) {
        super(context, (AppConfig2.getInstance3().getBoolean("EVENT_FILTER_BAR_DARK", true)) ? R.style.HaConTheme_DarkEventFilterBar : R.style.HaConTheme_LightEventFilterBar);
    }
}
