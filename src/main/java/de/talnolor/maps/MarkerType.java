/*
 * Gives each marker type an X and a Y dimension resource whose float values are read as fractions
 * between 0 and 1.
 */
package de.talnolor.maps;

import android.content.Context;
import android.util.TypedValue;

import de.talnolor.android.sbahnberlin.R;

public enum MarkerType {
    START(R.dimen.START_X, R.dimen.START_Y),
    DESTINATION(R.dimen.DESTINATION_X, R.dimen.DESTINATION_Y),
    STOPOVER(R.dimen.STOPOVER_X, R.dimen.STOPOVER_Y),
    CHANGE(R.dimen.CHANGE_X, R.dimen.CHANGE_Y),
    NORMAL(R.dimen.NORMAL_X, R.dimen.NORMAL_Y),
    /**
     * Deactivated markers reuse the NORMAL resources.
     */
    DEACTIVATED(R.dimen.NORMAL_X, R.dimen.NORMAL_Y),
    BUBBLE(R.dimen.BUBBLE_X, R.dimen.BUBBLE_Y),
    TRAFFIC(R.dimen.TRAFFIC_X, R.dimen.TRAFFIC_Y);

    private int xDimen;
    private int yDimen;

    MarkerType(int xDimen, int yDimen) {
        this.xDimen = xDimen;
        this.yDimen = yDimen;
    }

    public float getXFraction(Context context) {
        return readFraction(context, xDimen);
    }

    public float getYFraction(Context context) {
        return readFraction(context, yDimen);
    }

    private float readFraction(Context context, int resId) {
        TypedValue out = new TypedValue();
        // The true argument resolves resource references to their final value.
        context.getResources().getValue(resId, out, true);
        float val = out.getFloat();
        // Values outside 0 to 1, e.g. 1.5, fall back to 0.5, the middle.
        if (0f <= val && val <= 1f) {
            return val;
        } else {
            return .5f;
        }
    }
}
