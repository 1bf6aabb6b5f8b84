package de.talnolor.maps.view;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class FlyoutPanelListener implements com.sothree.slidinguppanel.e {

	final BasicFlyout flyout;

	FlyoutPanelListener(BasicFlyout flyout) {
		this.flyout = flyout;
	}

	@Override
	public void a(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
		// Fires only once the panel settles. Dragging and hidden states do not dismiss the
		// listener.
		if (flyout.stateListener != null && newState != SlidingUpPanelLayout.PanelState.DRAGGING && newState != SlidingUpPanelLayout.PanelState.HIDDEN) {
			flyout.stateListener.dismiss();
		}
	}
}
