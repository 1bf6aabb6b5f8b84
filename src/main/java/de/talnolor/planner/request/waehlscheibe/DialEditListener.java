/*
 * Handles edit-screen dial events. onItemLongClick, which receives slot taps through
 * DialEditItemListener, opens the take-me-there editor for that item; the item may be the empty
 * placeholder or null. An avatar tap opens the avatar edit screen, and onItemClick is ignored.
 * Both actions use objects the fragment creates in onAttach.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.support.annotation.Nullable;

import de.talnolor.data.location.TakeMeThereItem;

class DialEditListener implements DialSelectionListener
{
	final DialEditFragment fragment;

	DialEditListener(DialEditFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(@Nullable TakeMeThereItem item)
	{
		// not used here
	}

	@Override
	public void onItemLongClick(@Nullable TakeMeThereItem item)
	{
		fragment.takeMeThereAction.openTakeMeThere(item, fragment);
	}

	@Override
	public void onAvatarClick()
	{
		fragment.avatarProvider.openEditScreen(fragment);
	}
}
