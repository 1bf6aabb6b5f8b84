package de.talnolor.ui.planner.details;

import de.talnolor.fragments.ViewlessFragment;

/**
 * Stands in as the parent screen of a details page. It leads back to the screen that opened the
 * page and, once started with the page, brings the page's views up to date.
 */
class LifecycleHelper extends ViewlessFragment {

    final ConnectionPage page;

    LifecycleHelper(ConnectionPage page) {
        super(page.talnolorContext);
        this.page = page;
        setParentScreen(page.parentScreen);
    }

    /**
     * Called from the page's onStart.
     */
    void start() {
        page.updateDetails();
    }
}
