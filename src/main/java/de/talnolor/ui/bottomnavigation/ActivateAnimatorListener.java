/*
 * Animates a tab toward its selected state by writing each animated integer into the top padding
 * of the tab's container, keeping the other three paddings unchanged.
 */
package de.talnolor.ui.bottomnavigation;

import android.animation.ValueAnimator;

class ActivateAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
  final BottomNavigationTab tab;

  ActivateAnimatorListener(BottomNavigationTab tab) {

    this.tab = tab;
  }


  @Override
  public void onAnimationUpdate(ValueAnimator valueAnimator) {
    tab.container.setPadding(tab.container.getPaddingLeft(), ((Integer) valueAnimator.getAnimatedValue()),
        tab.container.getPaddingRight(), tab.container.getPaddingBottom());
  }
}
