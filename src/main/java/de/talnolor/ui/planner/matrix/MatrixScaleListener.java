/*
 * Implements vertical pinch zoom for a MatrixView. Only the vertical finger span is used, the
 * viewport height is scaled by the previous span over the current one, and the width stays fixed.
 * Zooming in is refused below minViewportHeight and zooming out above maxViewportHeight.
 */
package de.talnolor.ui.planner.matrix;

import android.graphics.PointF;
import android.support.v4.view.ViewCompat;
import android.view.ScaleGestureDetector;

class MatrixScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final MatrixView view;

    MatrixScaleListener(MatrixView view) {
        this.view = view;
    }

    private float lastSpan;
    private PointF focusPoint = new PointF();

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        lastSpan = MatrixUtils.currentSpanY(detector);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {

        float span = MatrixUtils.currentSpanY(detector);

        boolean zoomIn = span - lastSpan > 0;
        boolean zoomOut = !zoomIn;

        if (view.currentViewport.height() < view.minViewportHeight && zoomIn) {
            return false;
        }

        if (view.currentViewport.height() > view.maxViewportHeight && zoomOut) {
            return false;
        }

        float newWidth = view.currentViewport.width();
        // Fingers spreading from 100 to 200 px give 100/200, so a height of 40 units becomes 20.
        float newHeight = lastSpan / span * view.currentViewport.height();

        float focusX = detector.getFocusX();
        float focusY = detector.getFocusY();
        view.hitTest(focusX, focusY, focusPoint);

        // Places the viewport so the point found by hitTest stays under the focus at the new size;
        // y is measured up from contentRect.bottom.
        view.currentViewport.set(
                focusPoint.x - (focusX - view.contentRect.left) * newWidth / view.contentRect.width(),
                focusPoint.y - (view.contentRect.bottom - focusY) * newHeight / view.contentRect.height(),
                0,
                0);

        view.currentViewport.right = view.currentViewport.left + newWidth;
        view.currentViewport.bottom = view.currentViewport.top + newHeight;
        view.constrainViewport();
        ViewCompat.postInvalidateOnAnimation(view);
        lastSpan = span;

        return true;
    }
}
