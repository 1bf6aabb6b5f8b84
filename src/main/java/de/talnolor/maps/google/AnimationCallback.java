/*
 * Sends the end of a camera animation to the owner's stored Updatable, so the same update runs
 * whether the animation finished or not.
 */
package de.talnolor.maps.google;

import com.google.android.gms.maps.GoogleMap;

class AnimationCallback implements GoogleMap.CancelableCallback {

    final AnimateCameraCallback owner;

    AnimationCallback(AnimateCameraCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        this.owner.updatable.update();
    }

    /**
     * The Google map calls onCancel when an animation is stopped early, and the update still runs
     * then.
     */
    @Override
    public void onCancel() {
        this.owner.updatable.update();
    }
}
