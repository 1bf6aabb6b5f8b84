/*
 * Routes clicks on a dialog toolbar's menu to the fragment's onOptionsItemSelected, so they are
 * handled like options menu items.
 */
package de.talnolor.fragments;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

class ToolbarMenuClickListener implements Toolbar.OnMenuItemClickListener
{
	final TalnolorFragment fragment;

	ToolbarMenuClickListener(TalnolorFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item)
	{
		return fragment.onOptionsItemSelected(item);
	}
}
