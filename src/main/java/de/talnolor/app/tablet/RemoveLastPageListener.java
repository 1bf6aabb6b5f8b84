/*
 * Runs after the scroll that follows appending one page: it removes the fragments of the page
 * before the first visible one, clears the listener and refreshes the options menu.
 */
package de.talnolor.app.tablet;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

class RemoveLastPageListener implements ScrollDoneListener {
    final TabletPageManager controller;

    RemoveLastPageListener(TabletPageManager controller) {
        this.controller = controller;
    }

    @Override
    public void onScrollDone() {
        FragmentManager fm = controller.app.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.disallowAddToBackStack();
        // With 4 page views and 2 visible pages idx is 1; a negative idx means no page lies before
        // the visible ones, and only the fragments are removed, not the view.
        int idx = controller.container.getChildCount() - controller.pageCount - 1;
        if (idx >= 0) {
            TabletPageManager.removePageFragments(controller,
                    65536 + idx, ft);
        }
        ft.commitAllowingStateLoss();
        fm.executePendingTransactions();
        controller.scrollView.clearScrollDoneListener();
        controller.app.supportInvalidateOptionsMenu();
    }
}
