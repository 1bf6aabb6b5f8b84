/*
 * Draws a primary-colour ring, 2 dp thick, centred in the view's content area, either whole or as
 * the part given by setValues. Each setValues call redraws; nothing else changes the values.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;

/**
 * Ring drawn around a countdown text.
 */
public class CircledCountdownView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    /** Part of the ring to draw, as value out of max; a max of 0 (not set) draws the whole ring. */
    private int value;
    private int max;

    public CircledCountdownView(Context context) {
        this(context, null);
    }

    public CircledCountdownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircledCountdownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(ContextCompat.getColor(context, R.color.haf_primary));
    }

    /**
     * Draws value/max of the ring, clockwise from the top, e.g. 15 of 60 draws a quarter.
     */
    public void setValues(int value, int max) {
        this.value = value;
        this.max = max;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The full stroke width is taken off so the stroke, which straddles the path, stays inside
        // the content area; nothing is drawn when this leaves no positive radius.
        float radius = Math.min(w, h) / 2f - paint.getStrokeWidth();
        if (radius > 0) {
            float cx = getPaddingLeft() + w / 2f;
            float cy = getPaddingTop() + h / 2f;
            if (max == 0) {
                canvas.drawCircle(cx, cy, radius, paint);
            } else {
                // The one RectF is reused on each draw instead of being allocated.
                bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
                // The sweep is computed in float because 360f comes first, so 1 of 7 gives about
                // 51.4 degrees rather than a truncated integer; a value above max still draws at
                // most the full ring.
                canvas.drawArc(bounds, -90f, 360f * value / max, false, paint);
            }
        }
    }
}
