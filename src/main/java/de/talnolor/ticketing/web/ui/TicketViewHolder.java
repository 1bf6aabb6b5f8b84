/*
 * Connects one ticket row to user actions. A tap opens the ticket through WebTicketingProvider,
 * opens an error page in WebShopFragment for a failed ticket, and is ignored while the ticket is
 * loading. A long press shows a popup menu whose delete item leads through TicketMenuItemListener,
 * confirmRemove and a MessageDialog to TicketRemoveCallback. Both paths look the ticket up by
 * layout position in the adapter's current list.
 */
package de.talnolor.ticketing.web.ui;

import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.main.TalnolorApp;
import de.talnolor.ticketing.web.Ticket;
import de.talnolor.ticketing.web.WebShopFragment;
import de.talnolor.ticketing.web.WebTicketingProvider;
import de.talnolor.ui.screens.MessageDialog;

public class TicketViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, View.OnLongClickListener {
    TicketWebTicketView ticketView;

    final TicketAdapter adapter;

    public TicketViewHolder(TicketAdapter adapter, TicketWebTicketView ticketView) {
        super(ticketView);
        this.adapter = adapter;
        this.ticketView = ticketView;
        // The holder itself handles both taps and long presses on the whole row view.
        this.ticketView.setOnLongClickListener(this);
        this.ticketView.setOnClickListener(this);
    }

    /**
     * Called when a view has been clicked and held.
     *
     * @param view The view that was clicked and held.
     * @return true if the callback consumed the long click, false otherwise.
     */
    @Override
    public boolean onLongClick(View view) {
        showMenu();
        return true;
    }

    private void showMenu() {
        PopupMenu popupMenu = new PopupMenu(adapter.activity, this.ticketView);
        popupMenu.getMenuInflater().inflate(R.menu.haf_ticketweb_overview_item_menu, popupMenu.getMenu());
        // The menu is shown only if the inflated menu has at least one visible item.
        if (popupMenu.getMenu().hasVisibleItems()) {
            popupMenu.setOnMenuItemClickListener(new TicketMenuItemListener(this));
            popupMenu.show();
        }
    }

    final void confirmRemove() {
        TicketRemoveCallback handler = new TicketRemoveCallback(this);
        // The dialog reports the user's answer to the callback's handleExit, which removes the
        // ticket only when the answer is a confirmation.
        new MessageDialog(adapter.activity, handler,
                adapter.activity.getResources().getString(R.string.haf_ticket_remove_confirm), 0)
                .show();
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        Ticket ticket = adapter.tickets.get(getLayoutPosition());
        if (ticket.getState().equals(Ticket.State.LOADING)) {
            // Supress all click events while ticket is still loading
            return;
        }

        if (ticket.getState().equals(Ticket.State.FAILED)) {
            String errorCode = String.valueOf(ticket.getErrorCode());
            String errorStatus = AppConfig2.getInstance().getStringOrNull("TICKETING_WEB_ERROR_STATUS");
            // Every occurrence of the configured placeholder text in the ticket URL is replaced by
            // the error code, so code 404 puts the text 404 in its place.
            String errorUrl = ticket.getUrl().replace(errorStatus, errorCode);

            // adapter.activity must be a TalnolorApp, or these casts throw ClassCastException.
            WebShopFragment webShopFragment = new WebShopFragment(
                    (TalnolorApp) adapter.activity,
                    errorUrl,
                    "",
                    "",
                    ((TalnolorApp) adapter.activity).getFragment(true),
                    false
            );

            ((TalnolorApp) adapter.activity).replaceFragment(webShopFragment,
                    ((TalnolorApp) adapter.activity).getCurrentFragment(),
                    ((TalnolorApp) adapter.activity).getCurrentStackName(),
                    7);
        } else {
            WebTicketingProvider ticketingProvider = new WebTicketingProvider((TalnolorApp) adapter.activity);
            ticketingProvider.openTicket(ticket.getId());
        }
    }
}
