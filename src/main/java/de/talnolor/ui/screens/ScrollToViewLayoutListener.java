/*
 * One-shot layout listener: after the next global layout it removes itself and then asks the
 * content fragment to highlight the section.
 */
package de.talnolor.ui.screens;

import android.view.ViewTreeObserver;

class ScrollToViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ScrollToViewRunnable parent;

    ScrollToViewLayoutListener(ScrollToViewRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onGlobalLayout() {
        // stopsAdapter is laid out now => scroll to target view
        parent.outer.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        parent.outer.highlightSection();
    }
}
