/*
 * Counterpart of HideProgressRunnable: makes the home_module_progress view in the module's
 * contentView visible, so contentView must be set when it runs.
 */
package de.talnolor.home.view;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.utils.ViewUtils;

class ShowProgressRunnable implements Runnable {

    final HomeModuleView moduleView;

    ShowProgressRunnable(HomeModuleView moduleView) {
        this.moduleView = moduleView;
    }

    @Override
    public void run() {
        ViewUtils.setVisibleOrGone(moduleView.contentView.findViewById(R.id.home_module_progress), true);
    }
}
