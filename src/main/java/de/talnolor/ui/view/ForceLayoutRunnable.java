/*
 * Posted after a child rebuild; it marks the owner's list for layout and requests a new layout
 * pass.
 */
package de.talnolor.ui.view;

class ForceLayoutRunnable implements Runnable {
    final ChildLayoutRunnable owner;

    ForceLayoutRunnable(ChildLayoutRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.list.forceLayout();
        owner.list.requestLayout();
    }
}
