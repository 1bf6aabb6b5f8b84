/*
 * Turns touch gestures on a MatrixView into viewport changes and callbacks. Drags shift the
 * viewport, flings go to the view's fling method, and a touch-down halts running scroll and zoom
 * animations. Single taps are routed by where they land. A tap right of the label column selects a
 * column. A tap at the top or bottom edge of the label column fires the start or end edge-tap
 * listener.
 */
package de.talnolor.ui.planner.matrix;

import android.support.v4.view.ViewCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;

class MatrixGestureListener extends GestureDetector.SimpleOnGestureListener {

    final MatrixView view;

    MatrixGestureListener(MatrixView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {

        view.scrollerStartViewport.set(view.currentViewport);
        view.scroller.forceFinished(true);
        view.zoomer.forceFinished(true);
        ViewCompat.postInvalidateOnAnimation(view);
        return true;

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        view.hasScrolled = true;
        // Scales pixel distance to viewport units: a 100 px drag across a 1000 px content width
        // showing a viewport 50 units wide moves it by 5.
        float deltaX = distanceX * view.currentViewport.width() / view.contentRect.width();
        float deltaY = distanceY * view.currentViewport.height() / view.contentRect.height();

        view.setViewportBottomLeft(view.currentViewport.left + deltaX, view.currentViewport.bottom + deltaY);
        return true;

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        view.fling((int) -velocityX, (int) velocityY);
        return true;

    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {

        float deviceX = e.getX();
        float deviceY = e.getY();

        if (view.columnSelectListener != null && deviceX > view.labelColumnWidth) {

            float x = view.toViewportX(deviceX);
            // Clamping keeps taps past the first or last column inside 0..columns.size()-1.
            int position = MatrixView.clamp(0, view.getColumnIndex(x), view.columns.size() - 1);
            view.stopMovement();
            view.columnSelectListener.onColumnSelected(position);
            return true;

        } else if (view.startEdgeTapListener != null && deviceX < view.labelColumnWidth && deviceY < view.edgeTapHeight && view.startEdgeTapEnabled) {

            // Reached only for taps inside the label column within edgeTapHeight of the top, with
            // startEdgeTapEnabled set.
            view.stopMovement();
            view.startEdgeTapListener.onStartEdgeTap();
            return true;

        } else if (view.endEdgeTapListener != null && deviceX < view.labelColumnWidth && deviceY > view.contentRect.top + view.contentRect.height() - view.edgeTapHeight && view.endEdgeTapEnabled) {

            // Reached only for taps inside the label column within edgeTapHeight of the content
            // rect's bottom, with endEdgeTapEnabled set.
            view.stopMovement();
            view.endEdgeTapListener.onEndEdgeTap();
            return true;
        }

        return false;
    }

    @Override
    public boolean onDoubleTap(final MotionEvent e) {

        float x = e.getX();

        if (x > view.labelColumnWidth) {
            // jump to the tapped column after a short delay
            float s = view.toViewportX(x);
            final int position = view.getColumnIndex(s);
            // The column index is computed now and handed to the runnable, which runs 100 ms later
            // on the view's queue.
            view.postDelayed(
                    new DoubleTapRunnable(MatrixGestureListener.this, position),
                    100);

            return true;
        }

        return false;
    }
}
