/*
 * Passes the confirmed avatar's icon to the edit screen's dial adapter, which stores it for the
 * center view; null updates leave the previous image.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.planner.kidsapp.avatar.KidsAppAvatar;

class AvatarObserver implements Observer<KidsAppAvatar>
{
	final DialEditFragment fragment;

	AvatarObserver(DialEditFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onChanged(@Nullable KidsAppAvatar avatar)
	{
		if (avatar != null)
		{
			fragment.dialAdapter.setAvatarImage(avatar.getIcon());
		}
	}
}
