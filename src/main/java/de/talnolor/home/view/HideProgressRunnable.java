/*
 * Hides the module's progress indicator, the view with id home_module_progress in contentView, by
 * passing false to ViewUtils.setVisibleOrGone; ShowProgressRunnable passes true.
 */
package de.talnolor.home.view;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.utils.ViewUtils;

class HideProgressRunnable implements Runnable {

    final HomeModuleView moduleView;

    HideProgressRunnable(HomeModuleView moduleView) {
        this.moduleView = moduleView;
    }

    @Override
    public void run() {
        ViewUtils.setVisibleOrGone(moduleView.contentView.findViewById(R.id.home_module_progress), false);
    }
}
