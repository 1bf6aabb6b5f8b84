/*
 * Callback that TabletContentScrollView invokes when the registered scroll position is reached.
 */
package de.talnolor.app.tablet;

public interface ScrollDoneListener {
    public void onScrollDone();
}
