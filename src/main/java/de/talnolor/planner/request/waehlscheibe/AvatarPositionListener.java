/*
 * After a layout pass, computes where the draggable avatar should rest over the dial's center view
 * and moves it there. It is registered by DialRequestFragment and unregisters itself on its first
 * call, so each registration positions the avatar exactly once.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.view.View;
import android.view.ViewTreeObserver;

import de.talnolor.ui.draganddrop.DragAndDropLayout;
import de.talnolor.ui.view.CircularLayout;
import de.talnolor.utils.ViewUtils;

class AvatarPositionListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final DialRequestFragment fragment;
	final CircularLayout circularLayout;
	final DragAndDropLayout dragLayout;

	AvatarPositionListener(DialRequestFragment fragment, CircularLayout circularLayout, DragAndDropLayout dragLayout)
	{
		this.fragment = fragment;
		this.circularLayout = circularLayout;
		this.dragLayout = dragLayout;
	}

	@Override
	public void onGlobalLayout()
	{
		// Removing the listener first keeps it one-shot; otherwise every later layout pass would
		// recompute and reset the avatar.
		circularLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

		int[] xy;

		View centerView = circularLayout.getCenterView();

		if (centerView != null)
		{
			View centerViewCenter = ViewUtils.findDragTarget(centerView);
			if (centerViewCenter != null)
			{
				xy = new int[2];
				dragLayout.getLocationOnScreen(xy);
				// The drag layout's screen origin is subtracted below, which makes the position
				// relative to the drag layout.
				int xBase = xy[0];
				int yBase = xy[1];
				int[] xyCenter = new int[2];
				centerView.getLocationOnScreen(xyCenter);
				// x centers the avatar over the center view: for a view at screen x 300 and 100
				// wide, layout at 0 and an avatar 60 wide, 300 - 0 - (60 - 100) / 2 = 320, giving
				// the same midpoint of 350. y puts the avatar's bottom edge half the drag target's
				// height below the center view's top.
				dragLayout.setAvatarDefaultPosition(xyCenter[0] - xBase - (dragLayout.getAvatarView().getWidth() - centerView.getWidth()) / 2,
						xyCenter[1] - yBase - dragLayout.getAvatarView()
								.getHeight() + centerViewCenter.getHeight() / 2);
				dragLayout.resetAvatarPosition();
			}
			else
			{
				// Without a drag target inside the center view, the center view's own height sets
				// the vertical offset.
				xy = new int[2];
				dragLayout.getLocationOnScreen(xy);
				int xBase = xy[0];
				int yBase = xy[1];
				int[] xyCenter = new int[2];
				centerView.getLocationOnScreen(xyCenter);
				dragLayout.setAvatarDefaultPosition(xyCenter[0] - xBase - (dragLayout.getAvatarView().getWidth() - centerView.getWidth()) / 2,
						xyCenter[1] - yBase - dragLayout.getAvatarView()
								.getHeight() + centerView.getHeight() / 2);
				dragLayout.resetAvatarPosition();
			}
		}
		// This also runs when there is no center view, and then applies the default position the
		// drag layout already holds.
		dragLayout.resetAvatarPosition();
	}
}
