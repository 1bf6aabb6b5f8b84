/*
 * Shows the confirmed avatar's icon as the face of the draggable avatar in the request screen's
 * drag layout; null updates are ignored, so the current face stays.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.planner.kidsapp.avatar.KidsAppAvatar;

class AvatarFaceObserver implements Observer<KidsAppAvatar>
{
	final DialRequestFragment fragment;

	AvatarFaceObserver(DialRequestFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onChanged(@Nullable KidsAppAvatar avatar)
	{
		if (avatar != null)
		{
			fragment.dragLayout.setAvatarFace(avatar.getIcon());
		}
	}
}
