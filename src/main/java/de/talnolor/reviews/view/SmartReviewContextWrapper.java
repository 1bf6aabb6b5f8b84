/*
 * Wraps a context in the dark or light smart-review theme, chosen by the config flag
 * SMARTREVIEW_STYLE_DARK, read with true as the default passed to getBoolean.
 */
package de.talnolor.reviews.view;

import android.content.Context;
import android.support.v7.view.ContextThemeWrapper;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;

class SmartReviewContextWrapper extends ContextThemeWrapper {
    SmartReviewContextWrapper(Context context) {
        super(context, AppConfig2.getInstance3().getBoolean("SMARTREVIEW_STYLE_DARK", true)
                ? R.style.HaConTheme_DarkSmartReviewStyle
                : R.style.HaConTheme_LightSmartReviewStyle);
    }
}
