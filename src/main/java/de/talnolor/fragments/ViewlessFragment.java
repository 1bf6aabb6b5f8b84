/*
 * Fragment without a content view. It needs a non-null AppHost, because the inherited constructor
 * throws on null.
 */
package de.talnolor.fragments;

import android.view.View;

import de.talnolor.app.AppHost;

public abstract class ViewlessFragment extends TalnolorFragment
{
	public ViewlessFragment(AppHost talnolorContext)
	{
		super(talnolorContext);
	}

	@Override
	public final View getContentView()
	{
		return null;
	}
}
