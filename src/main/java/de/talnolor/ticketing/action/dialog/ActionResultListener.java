/*
 * Deletes the long-pressed ticket once the confirmation dialog exits with a positive action, then
 * gives the list view a new TicketListAdapter so the list is rebuilt without it; any exception
 * raised while deleting is shown in an error dialog whose back button is handled by
 * ErrorDialogClickListener.
 */
package de.talnolor.ticketing.action.dialog;

import android.support.v7.app.AlertDialog;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.main.ExitHandler;

class ActionResultListener implements ExitHandler {

    /**
     * Menu listener holding the chosen ticket; its parent chain leads to the ticket list screen.
     */
    final MenuItemClickListener parent;


    ActionResultListener(MenuItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void handleExit(boolean pAction, int pExitCode) {
        try {
			if (pAction && this.parent.item != null) {
				TicketListScreen.deleteTicket(this.parent.parent.owner.talnolorContext, this.parent.item.getTicketId());
				this.parent.parent.owner.listView.setAdapter(new TicketListAdapter(this.parent.parent.owner));
			}
        } catch (Exception e) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this.parent.parent.owner.talnolorContext.getContext());
            builder.setMessage(e.getMessage()).setTitle(this.parent.parent.owner.getContext().getResources().getString(R.string.haf_error_caption)).setNegativeButton(R.string.haf_back, new ErrorDialogClickListener(this)
			);
            builder.show();
        }

    }
}
