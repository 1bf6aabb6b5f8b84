/*
 * Scale animation that uses the same factors and the same pivot on both axes.
 */
package de.talnolor.maps.tilecache;

import android.view.animation.ScaleAnimation;

public class FixedScaleAnimation extends ScaleAnimation {

  public FixedScaleAnimation(float fromX, float toX, int pivotXType, float pivotXValue) {
    super(fromX, toX, fromX, toX, pivotXType, pivotXValue, pivotXType, pivotXValue);
  }

  @Override
  public boolean willChangeBounds() {
    // Reports unchanged bounds, so the animated view's layout bounds are not recomputed.
    return false;
  }
}
