package de.talnolor.ui.bottomnavigation;

import android.animation.ValueAnimator;

class DeactivateAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
  final BottomNavigationTab tab;

  DeactivateAnimatorListener(BottomNavigationTab tab) {
    this.tab = tab;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator valueAnimator) {
    // As in ActivateAnimatorListener, only the top padding moves, taking the Integer value from
    // ValueAnimator.ofInt.
    tab.container.setPadding(tab.container.getPaddingLeft(), ((Integer) valueAnimator.getAnimatedValue()),
        tab.container.getPaddingRight(), tab.container.getPaddingBottom());
  }
}
