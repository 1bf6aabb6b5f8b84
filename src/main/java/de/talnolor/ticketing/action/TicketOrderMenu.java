/*
 * Builds the action menu of a favorite's detail fragment and reacts to its entries. The
 * constructor registers three entries on the fragment in this order: an unlabeled overview entry,
 * then buy and delete with string-resource labels. onMenuAction first lets the base ActionMenu
 * handle the item. It then pushes the fragment's list page for overview, shows a MessageDialog
 * with the delete prompt, or calls buyFavorite().
 */
package de.talnolor.ticketing.action;

import android.support.v7.app.AlertDialog;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.ui.screens.MessageDialog;
import de.talnolor.utils.ActionMenu;

class TicketOrderMenu extends ActionMenu {
	final FavoriteDetailFragment dialog;
	
	/**
	 * Created during field initialization with an empty label, so it already exists when the
	 * constructor adds it first.
	 */
	private MenuEntry overviewItem = new MenuEntry("", MenuEntry.ACTION_TYPE_2, 1);
	private MenuEntry buyItem;
	private MenuEntry deleteItem;
	
	// --------------------------------------------------------------------------
	
	public TicketOrderMenu(FavoriteDetailFragment dialog) {
		super(dialog.talnolorContext.getContext(), dialog.talnolorContext.getFragmentStackManager(), dialog.talnolorContext, dialog);
		this.dialog = dialog;
		dialog.addMenuEntry(overviewItem);
		buyItem = new MenuEntry(dialog.getContext().getResources().getString(R.string.haf_ticketlang_req_buyticket), MenuEntry.ACTION_TYPE_1, 1);
		deleteItem = new MenuEntry(dialog.getContext().getResources().getString(R.string.haf_ticketlang_fav_delete), MenuEntry.ACTION_TYPE_1, 2);
		dialog.addMenuEntry(buyItem);
		dialog.addMenuEntry(deleteItem);
	}
	
	// --------------------------------------------------------------------------
	
	@Override
	public void onMenuAction(MenuEntry item, TalnolorFragment dialog) {
		super.onMenuAction(item, dialog);
		// The overview entry is matched by identity and the other two with equals(); an item that
		// matches none is handled by the base class alone.
		if ( item == overviewItem ) {
			this.dialog.talnolorContext.getFragmentStackManager().pushFragmentAt(this.dialog.listPage, this.dialog.listPage, 9);
		} else if ( item.equals(deleteItem) ) {
			new MessageDialog(this.dialog.getContext(), this.dialog, this.dialog.getContext().getResources().getString(R.string.haf_ticketlang_fav_ask_del), 1).show();
		} else if ( item.equals(buyItem) ) {
			// Buying calls buyFavorite() on the detail fragment. If that throws, the exception message
			// is shown in an error dialog whose back button reopens the detail screen.
			try {
				this.dialog.buyFavorite();
			} catch ( Exception e ) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this.dialog.talnolorContext.getContext());
				builder.setMessage(e.getMessage()).setTitle(this.dialog.getContext().getResources().getString(R.string.haf_error_caption)).setNegativeButton(R.string.haf_back, new RetryBuyTicketListener(this));
				builder.show();
			}
		}
	}

}
