package de.talnolor.maps.google;

/**
 * Calls updatable.update from both interface methods, so the owner's overlay is refreshed
 * whichever method fires.
 */
class AnimationCallback implements com.google.android.gms.maps.d {

    final AnimateCameraCallback owner;

    AnimationCallback(AnimateCameraCallback owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        this.owner.updatable.update();
    }

    @Override
    public void b() {
        this.owner.updatable.update();
    }
}
