/*
 * Forwards a swipe that selects a history row to that row's notifyListener, where the row's type
 * applies its own delete handling.
 */
package de.talnolor.ui.history.view;

import android.view.View;

import de.talnolor.ui.view.ViewSelectionListener;

class SwipeDeleteListener implements ViewSelectionListener
{
    final HistoryItemView owner;

    SwipeDeleteListener (HistoryItemView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onViewSelected (View v)
    {
        owner.notifyListener();
    }
}
