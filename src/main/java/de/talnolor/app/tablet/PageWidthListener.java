/*
 * Resizes page views after layout passes: the scroll view width is split evenly over the page
 * count, every container child gets that width, and the view jumps without animation so the last
 * pageCount pages show.
 */
package de.talnolor.app.tablet;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class PageWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final TabletPageManager controller;

    PageWidthListener(TabletPageManager controller) {
        this.controller = controller;
    }

    @Override
    public void onGlobalLayout() {
        // animateScroll turns scrolling off until SlideAnimationListener turns it back on, so
        // widths are left alone while a width animation runs.
        if (!controller.scrollView.getScrollable()) {
            return;
        }
        // With no pages the width is set to zero, which also avoids dividing by zero below.
        if (controller.pageCount == 0) {
            controller.pageWidth = 0;
        } else if (controller.pageWidth != controller.scrollView.getWidth()
                / controller.pageCount) {
            controller.pageWidth = controller.scrollView.getWidth() / controller.pageCount;
            // update widths of pages
            for (int i = 0; i < controller.container.getChildCount(); i++) {
                View v = controller.container.getChildAt(i);
                ViewGroup.LayoutParams p = v.getLayoutParams();
                p.width = controller.pageWidth;
                v.setLayoutParams(p);
            }
            controller.scrollView.clearScrollDoneListener();
            // Example: an 800 px scroll view with 2 pages and 5 children gives width 400 and x =
            // (5 - 2) * 400 = 1200.
            controller.scrollView.scrollToPosition(
                    (controller.container.getChildCount() - controller.pageCount)
                            * controller.pageWidth, 0, false);
        }
    }
}
