/*
 * Asks the fragment's activity to rebuild its options menu; clearMenuEntries posts it after
 * removing every entry.
 */
package de.talnolor.fragments;

class MenuInvalidateAfterClearRunnable implements Runnable
{
	final TalnolorFragment fragment;

	MenuInvalidateAfterClearRunnable(TalnolorFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		fragment.talnolorContext.getActivity().supportInvalidateOptionsMenu();
	}
}
