package de.talnolor.ticketing.web.ui;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import de.talnolor.android.sbahnberlin.R;

/**
 * A menu item listener used in the ui overview for the Ticket Holder.
 */
class TicketMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final TicketViewHolder viewHolder;

    TicketMenuItemListener(TicketViewHolder holder) {
        this.viewHolder = holder;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Only the delete item is handled, and it asks for confirmation first. Returning false
        // leaves other items to other handlers.
        if (menuItem.getItemId() == R.id.ticketweb_menu_del_ticket_button) {
            viewHolder.confirmRemove();
            return true;
        }

        return false;
    }
}
