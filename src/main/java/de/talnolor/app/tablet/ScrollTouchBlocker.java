/*
 * Touch listener that consumes every event, so the scroll view's own touch handling never runs and
 * users cannot drag it.
 */
package de.talnolor.app.tablet;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchBlocker implements View.OnTouchListener {

        final TabletContentScrollView scrollView;

        ScrollTouchBlocker(TabletContentScrollView scrollView) {
            this.scrollView = scrollView;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }

    }
