/*
 * Asks the fragment's activity to rebuild its options menu; addMenuEntry posts it after adding an
 * entry.
 */
package de.talnolor.fragments;

class MenuInvalidateAfterAddRunnable implements Runnable
{
	final TalnolorFragment fragment;

	MenuInvalidateAfterAddRunnable(TalnolorFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		fragment.talnolorContext.getActivity().supportInvalidateOptionsMenu();
	}
}
