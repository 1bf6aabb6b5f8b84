/*
 * Shows a popup menu anchored at the long-pressed row, inflated from the ticket list long-click
 * menu, and routes its item clicks to a MenuItemClickListener that holds that row's ticket.
 */
package de.talnolor.ticketing.action.dialog;

import android.support.v7.widget.PopupMenu;
import android.view.View;
import android.widget.AdapterView;

import de.talnolor.android.sbahnberlin.R;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final TicketListScreen owner;

    ItemLongClickListener(TicketListScreen owner) {
        this.owner = owner;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> pParent, View pView, int pPosition, long pId) {
        PopupMenu menu = new PopupMenu(this.owner.getContext(), pView);
        menu.getMenuInflater().inflate(R.menu.haf_fasttrack_ticket_list_longclick, menu.getMenu());
        TicketSlots ticket = (TicketSlots)pParent.getAdapter().getItem(pPosition);
        if (menu.getMenu().hasVisibleItems()) {
            menu.setOnMenuItemClickListener(new MenuItemClickListener(this, ticket));
            menu.show();
        }

        // Returns true even when no menu was shown, so every long press is consumed and no
        // ordinary item click follows it.
        return true;
    }
}
