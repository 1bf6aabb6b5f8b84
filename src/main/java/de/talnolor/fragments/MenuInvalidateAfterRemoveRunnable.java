/*
 * Asks the fragment's activity to rebuild its options menu; removeMenuEntry posts it after
 * removing an entry.
 */
package de.talnolor.fragments;

class MenuInvalidateAfterRemoveRunnable implements Runnable
{
	final TalnolorFragment fragment;

	MenuInvalidateAfterRemoveRunnable(TalnolorFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		fragment.talnolorContext.getActivity().supportInvalidateOptionsMenu();
	}
}
