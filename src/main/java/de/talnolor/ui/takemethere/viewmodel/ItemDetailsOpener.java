/*
 * Opens the map-based edit screen for a tapped item: it takes the fragment currently on top of the
 * stack, builds a MapItemEditScreen for the item with that fragment as parent, and pushes it onto
 * the stack above it.
 */
package de.talnolor.ui.takemethere.viewmodel;

import de.talnolor.app.AppHost;
import de.talnolor.data.location.TakeMeThereItem;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.takemethere.edit.MapItemEditScreen;
import de.talnolor.ui.takemethere.view.EditItemClickListener;

/**
 * Opens the edit screen for a TakeMeThere item.
 */
public class ItemDetailsOpener implements EditItemClickListener {
	private AppHost appContext;

	public ItemDetailsOpener(AppHost appContext) {
		this.appContext = appContext;
	}

	@Override
	public void onEditClick(TakeMeThereItem item) {
		TalnolorFragment current = appContext.getFragmentStackManager().getFragment(true);
		MapItemEditScreen editScreen = new MapItemEditScreen(appContext, current, item);
		appContext.getFragmentStackManager().pushFragmentAt(editScreen, current, 7);
	}
}
