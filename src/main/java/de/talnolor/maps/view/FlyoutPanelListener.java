/*
 * Watches the flyout's sliding panel and asks the flyout's state listener to dismiss whenever the
 * panel settles in a state other than dragging or hidden, such as expanded or collapsed.
 */
package de.talnolor.maps.view;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class FlyoutPanelListener extends SlidingUpPanelLayout.SimplePanelSlideListener {

	final BasicFlyout flyout;

	FlyoutPanelListener(BasicFlyout flyout) {
		this.flyout = flyout;
	}

	@Override
	public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
		// Nothing happens while the flyout has no state listener.
		if (flyout.stateListener != null && newState != SlidingUpPanelLayout.PanelState.DRAGGING && newState != SlidingUpPanelLayout.PanelState.HIDDEN) {
			flyout.stateListener.dismiss();
		}
	}
}
