/*
 * Action menu for the request dial screen that adds an edit-favorites entry with its icon to the
 * fragment's menu when constructed. Selecting that entry pushes a new DialEditFragment that
 * receives the request fragment's view models, so both screens observe the same instances. All
 * other entries go to the base ActionMenu, and refresh cancels the running connection search.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.content.res.Resources;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.utils.ActionMenu;

class DialRequestActions extends ActionMenu
{
	private MenuEntry editFavoritesAction;
	final DialRequestFragment fragment;

	DialRequestActions(DialRequestFragment fragment)
	{
		// The constructor reads the fragment's context and talnolorContext, so it has to run after
		// attach; DialRequestFragment creates it in onAttach.
		super(fragment.talnolorContext.getContext(), fragment.talnolorContext.getFragmentStackManager(), fragment.talnolorContext, fragment, null);
		this.fragment = fragment;

		Resources res = fragment.getContext().getResources();

		editFavoritesAction = new MenuEntry(res.getString(R.string.haf_action_dial_edit_favorites), MenuEntry.ACTION_TYPE_9, 1);
		editFavoritesAction.setIconRes(R.drawable.haf_ic_edit_push);
		fragment.addMenuEntry(editFavoritesAction);
	}

	@Override
	public void onMenuEntrySelected(MenuEntry ue, TalnolorFragment parent)
	{
		if (ue == editFavoritesAction)
		{
			fragment.talnolorContext.getFragmentStackManager().pushFragmentAt(
					new DialEditFragment(fragment, fragment.plannerContext),
					fragment, 7);
		}
		else
		{
			super.onMenuEntrySelected(ue, parent);
		}
	}

	@Override
	protected void refresh()
	{
		fragment.searcher.cancelLoading();
	}
}
