/*
 * Finishes a backward page step once the scroll view reports that scrolling is done: with more
 * than one page it passes the stack entries at indexes pageCount - 1 and pageCount - 2 to the app,
 * otherwise it removes the current stack.
 */
package de.talnolor.app.tablet;

import java.util.Stack;

import de.talnolor.fragments.TalnolorFragment;

class BackPageListener implements ScrollDoneListener {

    final TabletPageManager controller;

    BackPageListener(TabletPageManager controller) {
        this.controller = controller;
    }

    @Override
    public void onScrollDone() {
        if (controller.pageCount > 1) {
            Stack<TalnolorFragment> stack = controller.app.getStack(
                    controller.app.getCurrentStackName());
            controller.app.pushFragmentAt(stack.get(controller.pageCount - 1),
                    stack.get(controller.pageCount - 2),
                    7);
        } else { // last page -> removes the stack
            controller.app.removeStack(controller.app.getCurrentStackName());
        }
        // Runs in both branches and drops every page view from index pageCount on.
        controller.trimPages(controller.pageCount);
    }

}
