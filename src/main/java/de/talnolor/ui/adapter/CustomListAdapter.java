/*
 * Defines the row count, row views and an optional footer for a list. A single observer is
 * notified on refresh.
 */
package de.talnolor.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.proguard.Keep;
import de.talnolor.ui.view.ListUpdateListener;

/**
 * Works like a ListAdapter but does not inherit anything.
 */
@Keep
public abstract class CustomListAdapter {

    private ListUpdateListener observer;

    public abstract int getCount();

    public abstract View getView(int position, ViewGroup parent);

    @Nullable
    public abstract View getFooterView(ViewGroup parent);

    /**
     * Does nothing until an observer has been set.
     */
    public final void refresh() {
        if (observer != null) {
            observer.onUpdate();
        }
    }

    /**
     * Only one observer is kept; a new call replaces the old one.
     */
    public final void setObserver(ListUpdateListener observer) {
        this.observer = observer;
    }

}
