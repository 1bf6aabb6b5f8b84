/*
 * Writes the given text into the RSS module's error text view through ViewUtils.setText, so the
 * error message can be set from a posted task.
 */
package de.talnolor.home.view;

import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.utils.ViewUtils;

class RssErrorTextRunnable implements Runnable {
    final HomeModuleRssView view;
    final String text;

    RssErrorTextRunnable(HomeModuleRssView view, String str) {
        this.view = view;
        text = str;
    }

    @Override
    public void run() {
        ViewUtils.setText((TextView) view.findViewById(R.id.home_module_error_text), text);
    }
}
