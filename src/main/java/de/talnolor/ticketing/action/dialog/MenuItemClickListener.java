/*
 * Acts on the two long-click menu entries for one ticket: the update entry builds a request from
 * TicketVariables and pushes it onto the fragment stack at the list screen's return screen, while
 * the delete entry opens a confirmation MessageDialog whose result goes to ActionResultListener.
 */
package de.talnolor.ticketing.action.dialog;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ticketing.action.TicketDialogLoader;
import de.talnolor.ticketing.action.TicketVariables;
import de.talnolor.ui.screens.MessageDialog;

class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    final ItemLongClickListener parent;
    /**
     * Ticket of the long-pressed row; may be null, which ActionResultListener checks before
     * deleting.
     */
    final TicketSlots item;


    MenuItemClickListener(ItemLongClickListener parent, TicketSlots item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.fasttrack_button_update_ticket) {
            TicketVariables variables = new TicketVariables(this.parent.owner.talnolorContext, TicketDialogLoader.UPDATE_SCREEN);
			this.parent.owner.talnolorContext.getFragmentStackManager().pushFragmentAt(variables.createRequest(this.parent.owner.returnScreen), this.parent.owner.returnScreen, 7);
			return true;
		} else if (menuItem.getItemId() == R.id.fasttrack_button_delete_ticket) {
			ActionResultListener resultListener = new ActionResultListener(this);
			new MessageDialog(this.parent.owner.getContext(), resultListener, this.parent.owner.getContext().getResources().getString(R.string.haf_ticketlang_ticket_ask_del), 0).show();
			return true;
		}

        // Any other menu id is reported as not handled.
        return false;
    }
}
