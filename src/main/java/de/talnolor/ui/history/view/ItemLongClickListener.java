/*
 * Opens a history row's item menu on long press and returns true so the long click counts as
 * consumed.
 */
package de.talnolor.ui.history.view;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener
{
    final HistoryItemView owner;

    ItemLongClickListener (HistoryItemView owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick (View v)
    {
        owner.showItemMenu();
        return true;
    }
}
