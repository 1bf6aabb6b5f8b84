/*
 * Asks a list to bring one of its rows fully on screen. SubscriptionEntryAdapter posts it to the
 * main looper after an entry click.
 */
package de.talnolor.ui.notification.adapter;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

class ScrollToViewRunnable implements Runnable {
    final SubscriptionEntryAdapter adapter;
    final int left;
    final int top;
    final View view;
    final ViewGroup group;

    ScrollToViewRunnable(SubscriptionEntryAdapter adapter, int left, int top, View view, ViewGroup group) {
        this.adapter = adapter;
        this.left = left;
        this.top = top;
        this.view = view;
        this.group = group;
    }

    @Override
    public void run() {
        // The offset comes from construction, but width and measured height are read when run. For
        // example, left 0, top 800, width 400 and height 300 give the rectangle 0, 800, 400, 1100.
        Rect rect = new Rect(left,
                top,
                left + view.getWidth(),
                top + view.getMeasuredHeight());
        group.requestRectangleOnScreen(rect);
    }
}
