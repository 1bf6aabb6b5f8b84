/*
 * Reads the vertical span of a scale gesture; getCurrentSpanY needs Honeycomb or newer.
 */
package de.talnolor.ui.planner.matrix;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ScaleGestureDetector;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MatrixUtils {
    public static float currentSpanY(ScaleGestureDetector detector) {
        return detector.getCurrentSpanY();
    }
}
