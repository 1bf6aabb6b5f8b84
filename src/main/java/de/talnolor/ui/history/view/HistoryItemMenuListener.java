/*
 * Passes popup menu clicks on to the history item view. The boolean the view returns tells the
 * popup whether the click was handled.
 */
package de.talnolor.ui.history.view;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

class HistoryItemMenuListener implements PopupMenu.OnMenuItemClickListener {

    final HistoryItemView view;

    HistoryItemMenuListener(HistoryItemView view) {
        this.view = view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return view.onMenuItemSelected(item);
    }

}
