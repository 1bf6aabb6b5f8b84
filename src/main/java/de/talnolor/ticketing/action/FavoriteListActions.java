package de.talnolor.ticketing.action;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.ui.screens.MessageDialog;
import de.talnolor.utils.ActionMenu;

/**
 * Class to define the menu entries of the ticket favorite list page: the
 * possible actions on the entire list, as opposed to individual items on it.
 * 
 */
class FavoriteListActions extends ActionMenu {
	final FavoriteListFragment favoriteListPage;
	
	// Menu entries of this page
	private MenuEntry favoritesTab, deleteAllItem;
	
	/**
	 * Registers two entries on the page: an unlabelled favorites tab and a delete-all entry.
	 * onMenuEntrySelected tells them apart by these references.
	 */
	public FavoriteListActions(FavoriteListFragment page) {
		super(page.talnolorContext.getContext(), page.talnolorContext.getFragmentStackManager(), page.talnolorContext, page);
		
		favoriteListPage = page;
		
		favoritesTab = new MenuEntry("", MenuEntry.ACTION_TYPE_2, 1);
		page.addMenuEntry(favoritesTab);
		deleteAllItem = new MenuEntry(
				page.getContext().getResources()
						.getString(R.string.haf_text_push_deleteall),
						MenuEntry.ACTION_TYPE_1, 2);
		page.addMenuEntry(deleteAllItem);
	}
	
	@Override
	public void onMenuEntrySelected(MenuEntry me, TalnolorFragment actionFrag) {
		// The base class handles every selection first; entries other than these two get no extra
		// handling here.
		super.onMenuEntrySelected(me, actionFrag);
		if (me == favoritesTab) {
			// go back to the parent page
			favoriteListPage.talnolorContext.getFragmentStackManager().pushFragmentAt(favoriteListPage.parentPage,
					favoriteListPage.parentPage, 9);
		} else if (me.equals(deleteAllItem)) {
			// Nothing is deleted yet. The dialog's callback deletes only when the user confirms.
			DeleteAllCallback callback = new DeleteAllCallback(this);
			MessageDialog confirm = new MessageDialog(
					favoriteListPage.getContext(), callback,
					favoriteListPage
							.getContext()
							.getResources()
							.getString(R.string.haf_ticketlang_favs_ask_del), 0);
			confirm.show();
		}
	}
}// end FavoriteListActions
