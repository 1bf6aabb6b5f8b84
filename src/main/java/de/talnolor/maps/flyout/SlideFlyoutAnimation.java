/*
 * Translate animation that moves only vertically. The x offset stays at zero, the y movement comes
 * from the given types and values, and it runs for the given duration with a fast-out slow-in
 * curve.
 */
package de.talnolor.maps.flyout;

import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * The flyout animation for entering and leaving flyouts.
 */
public class SlideFlyoutAnimation extends TranslateAnimation {

    public SlideFlyoutAnimation(int fromType, float fromValue, int toType, float toValue, long duration) {
        super(TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0, fromType, fromValue, toType, toValue);
        setInterpolator(new FastOutSlowInInterpolator());
        setDuration(duration);
    }
}
