/*
 * Sets the action bar's up indicator to the given drawable, but only when the current fragment
 * stack holds more than one fragment. If there is no action bar, or the stack has one fragment or
 * none, nothing changes.
 */
package de.talnolor.fragments;

import android.support.v7.app.ActionBar;

class HomeIndicatorRunnable implements Runnable
{
	final TalnolorFragment fragment;
	final int homeIconRes;

	HomeIndicatorRunnable(TalnolorFragment fragment, int homeIconRes)
	{
		this.fragment = fragment;
		this.homeIconRes = homeIconRes;
	}

	@Override
	public void run()
	{
		final ActionBar actionBar = fragment.talnolorContext.getActivity().getSupportActionBar();
		if (actionBar == null)
		{
			return;
		}
		final int count = fragment.talnolorContext.getFragmentStackManager().getStack(fragment.talnolorContext.getFragmentStackManager().getCurrentStackName()).size();
		if (count > 1)
		{
			actionBar.setHomeAsUpIndicator(homeIconRes);
		}
	}
}
