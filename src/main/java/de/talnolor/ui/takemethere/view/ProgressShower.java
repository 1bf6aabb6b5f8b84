/*
 * Switches a result view into its loading state: it shows the progress bar if the layout has one
 * and hides the icon, countdown text, countdown ring and duration.
 */
package de.talnolor.ui.takemethere.view;

import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

class ProgressShower implements Runnable {

    final TakeMeThereResultView resultView;

    ProgressShower(TakeMeThereResultView taMTHView) {
        resultView = taMTHView;
    }

    @Override
    public void run() {
        if (resultView.progressBar != null) resultView.progressBar.setVisibility(VISIBLE);
        resultView.iconView.setVisibility(INVISIBLE);
        resultView.countdownView.setVisibility(INVISIBLE);
        resultView.countdownIcon.setVisibility(INVISIBLE);
        resultView.durationView.setVisibility(INVISIBLE);

        resultView.invalidate();
    }
}
