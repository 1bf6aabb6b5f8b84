/*
 * Waits for the fragment's view to finish layout and then retries the pending camera action
 * through applyOrDefer. It unregisters itself when it fires or when the view detaches.
 */
package de.talnolor.maps.google;

import android.view.View;
import android.view.ViewTreeObserver;

class ViewReadyListener implements View.OnAttachStateChangeListener, ViewTreeObserver.OnGlobalLayoutListener {

    final GoogleMapFragment fragment;

    ViewReadyListener(GoogleMapFragment googleMapFragment) {
        this.fragment = googleMapFragment;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        View view = this.fragment.getView();
        if(view != null) {
            // It is removed before the check, so each registration handles a single layout pass.
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // Visibility 0 is View.VISIBLE. A hidden or gone view leaves pendingAction unchanged.
            if(this.fragment.isViewLaidOut() && view.getVisibility() == 0 && this.fragment.pendingAction != null) {
                this.fragment.applyOrDefer(this.fragment.pendingAction);
            }
        }
    }
}
