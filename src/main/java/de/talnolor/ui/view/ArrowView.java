/*
 * Draws an arrow drawable, centred and rotated by the orientation that a CompassSensor reports for
 * a target GeoPoint. The sensor runs only while the view is attached, shown, has a reference point
 * and is outside the layout editor. Attach, detach, visibility, screen and setShown events start
 * or stop it. Orientation arrives through setOrientation, which merges redraw requests until the
 * next onDraw. If the sensor cannot start, the view hides itself.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.GeoPoint;
import de.talnolor.location2.CompassSensor;

public class ArrowView extends View {
    private Paint paint = new Paint();

    @Nullable
    private CompassSensor sensor;

    /**
     * Rotation in degrees applied to the arrow in onDraw.
     */
    private float orientation = 0.0f;
    private boolean sensorActive;
    /**
     * Set when an invalidate has been posted and cleared at the start of onDraw, so a burst of
     * orientation updates causes one redraw.
     */
    private boolean redrawPending;
    private Bitmap bitmap = null;
    private volatile boolean shown = false;
    private Drawable drawable;
    private Rect bounds = new Rect();
    /**
     * Intrinsic height of the drawable, used both as the preferred width and height and as the cap
     * on the drawn square.
     */
    private final int size;
    private GeoPoint referencePoint;

    @DrawableRes
    private int drawableRes;

    public ArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
        // loadAttributes must run first because it sets drawableRes.
        drawable = ContextCompat.getDrawable(getContext(), drawableRes);
        size = drawable.getIntrinsicHeight();
        paint.setFilterBitmap(true);
    }

    public ArrowView(Context context) {
        this(context, null, 0);
    }

    public ArrowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void loadAttributes(AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, de.talnolor.android.sbahnberlin.R.styleable.ArrowView, 0, 0);

        try {
            drawableRes = a.getResourceId(0, R.drawable.haf_arrow_radar);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int dx = getPaddingLeft() + getPaddingRight();
        final int dy = getPaddingTop() + getPaddingBottom();
        final int width;
        final int height;
        // Unconstrained, a 48 px drawable with 8 px padding on each side measures 64 x 64.
        if (drawable == null) {
            width = height = 0;
        } else {
            width = Math.max(size, 1);
            height = Math.max(size, 1);
        }
        setMeasuredDimension(measureSize(width + dx, widthMeasureSpec), measureSize(height + dy, heightMeasureSpec));
    }


    /**
     * EXACTLY takes the parent's size, AT_MOST the smaller of the preferred and parent size, and
     * every other mode the preferred size.
     */
    private int measureSize(int preferredSize, int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                // Take the minimum of the preferred size and what we were told
                // to be.
                result = Math.min(preferredSize, specSize);
                break;
            default:
                result = preferredSize;
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The drawn square is at most size pixels and is centred in the view. For example, w=100,
        // no padding and size 48 give x bounds 26 to 74; 10 px left padding and 0 right then shift
        // them by 5.
        int width = w - getPaddingLeft() - getPaddingRight();
        int height = h - getPaddingTop() - getPaddingBottom();
        width = Math.min(width, size);
        height = Math.min(height, size);
        final int centerX = w / 2;
        final int centerY = h / 2;
        bounds.set(centerX - width / 2, centerY - height / 2, centerX + width / 2, centerY + height / 2);
        // consider uneven padding;
        bounds.offset((getPaddingLeft() - getPaddingRight()) / 2, (getPaddingTop() - getPaddingBottom()) / 2);
        drawable.setBounds(bounds);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cleared first so an orientation change arriving during this draw schedules a new one.
        redrawPending = false;
        super.onDraw(canvas);
        // Outside the layout editor, nothing is drawn until setShown(true).
        if (!isInEditMode() && !shown) {
            return;
        }
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, bounds, paint);
        }
        // The arrow rotates about the bounds' centre, and the canvas stays rotated for the rest of
        // this draw.
        canvas.rotate(orientation, bounds.centerX(), bounds.centerY());
        drawable.draw(canvas);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startSensor();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        handleVisibility(visibility);
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        switch (screenState) {
            case SCREEN_STATE_OFF:
                stopSensor();
                break;
            case SCREEN_STATE_ON:
                startSensor();
                break;
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        handleVisibility(visibility);
    }

    /**
     * VISIBLE only requests a start, which startSensor's checks may refuse; INVISIBLE and GONE
     * stop the sensor.
     */
    private void handleVisibility(int visibility) {
        switch (visibility) {
            case VISIBLE:
                startSensor();
                break;
            case INVISIBLE:
            case GONE:
                stopSensor();
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopSensor();
    }

    /**
     * Each guard returns silently: in the layout editor, when detached, when not shown, when
     * already running, or when there is no target.
     */
    private void startSensor() {
        if (isInEditMode()) {
            return;
        }
        if (!ViewCompat.isAttachedToWindow(this)) {
            return;
        }
        if (!shown) {
            return;
        }
        if (sensorActive) {
            return;
        }
        if (referencePoint == null) {
            return;
        }
        // The CompassSensor is created once and reused across stops and restarts.
        if (sensor == null) {
            sensor = new CompassSensor(getContext(), new ArrowOrientationListener(this));
        }
        sensor.setTarget(referencePoint);
        resetSensor();
        sensorActive = sensor.start();
        // setVisibility(GONE) calls back into handleVisibility, where stopSensor does nothing
        // because sensorActive is already false.
        if (!sensorActive) {
            setVisibility(GONE);
        }
    }

    final void stopSensor() {
        // Returns at once when the sensor is not running, so repeated calls do nothing.
        if (!sensorActive) {
            return;
        }
        if (sensor != null) {
            sensor.stop();
        }
        sensorActive = false;
    }

    public void setReferencePoint(GeoPoint referencePoint) {
        this.referencePoint = referencePoint;
        // A running sensor is restarted so that the new point reaches it at once.
        stopSensor();
        startSensor();
    }

    private void resetSensor() {
        if (sensor != null) {
            sensor.pushUpdate();
        }
    }

    /**
     * if the view is disabled or out of sight, we don't want to do heavy CPU work
     * and need to stop listening for sensor updates immediately
     */
    public void setShown(boolean shown) {
        this.shown = shown;
        if (shown) {
            startSensor();
        } else {
            stopSensor();
        }
        postInvalidate();
    }

    public void setOrientation(float dir) {
        // Java's % keeps the sign, so 370 becomes 10 and -30 stays -30; canvas.rotate treats -30
        // like 330.
        orientation = dir % 360;
        scheduleRedraw();
    }

    private void scheduleRedraw() {
        if (!redrawPending) {
            redrawPending = true;
            postInvalidate();
        }
    }

    /**
     * Changes only the arrow drawable's alpha, on its 0 to 255 scale; this int overload is
     * separate from View.setAlpha(float).
     */
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

}
