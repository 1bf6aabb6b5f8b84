/*
 * Menu handler for TariffFragment. At construction it registers one menu entry on the fragment.
 * When that entry is selected, it pushes the stored page fragment onto the fragment stack after
 * the base handling.
 */
package de.talnolor.tariff;

import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.utils.ActionMenu;

class TariffPage extends ActionMenu
{
	final TariffFragment owner;
	private final MenuEntry pageId = new MenuEntry("", MenuEntry.ACTION_TYPE_2, 1);
	private TalnolorFragment page;

	public TariffPage(TariffFragment frag, TalnolorFragment page)
	{
		super(frag.talnolorContext.getContext(), frag.talnolorContext.getFragmentStackManager(), frag.talnolorContext, frag);
		this.owner = frag;
		this.page = page;
		frag.addMenuEntry(this.pageId);

	}


	@Override
	public void onMenuEntrySelected(MenuEntry entry, TalnolorFragment fragment)
	{
		super.onMenuEntrySelected(entry, fragment);
		// Compared by identity, so only the MenuEntry object created here triggers the push.
		if (entry == this.pageId)
		{
			owner.talnolorContext.getFragmentStackManager().pushFragmentAt(this.page, this.page, 9);
		}
	}

}
