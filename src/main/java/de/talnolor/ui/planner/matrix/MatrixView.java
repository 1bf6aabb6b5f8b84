/*
 * Holds a viewport rectangle in content units, clamped to axis bounds taken from the cells' times,
 * and maps it to the pixel rectangle contentRect whenever it draws. Touches go to a scale detector
 * and a gesture detector whose listeners receive this view. Flings run through scroller in a pixel
 * surface sized by computeScrollSurfaceSize, and computeScroll turns its offsets back into the
 * viewport on each frame. After new data, zoomer animates the height, and a ValueAnimator over
 * viewports animates column jumps. setSearchDate must come before setMatrixConnections, because
 * every time is converted relative to the base that it sets.
 */
package de.talnolor.ui.planner.matrix;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.OverScroller;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Connection matrix: one column per connection, time running downwards, each section drawn as a
 * cell from its departure to its arrival. A label column on the left shows the times. The view can
 * be dragged, flung and zoomed vertically; taps select columns, and taps on the top or bottom of
 * the label column ask for earlier or later connections.
 *
 * The viewport is kept in content units: x counts columns, y is minus the minutes after the search
 * date, so that larger y values lie higher on the screen (earlier times at the top).
 */
public class MatrixView extends View {

    /**
     * Milliseconds. Used by the zoom animation here and by DoubleTapRunnable for its column
     * scroll.
     */
    static final int SCROLL_DURATION = 500;

    /** Minutes shown above and below the connections. */
    private static final float TIME_MARGIN = 15f;
    private static final float DEFAULT_VISIBLE_COLUMNS = 4f;
    /**
     * The viewport and the axis bounds start at these sizes: four columns wide and 120 minutes
     * high, ending at the base time.
     */
    private static final float DEFAULT_VISIBLE_MINUTES = 120f;

    /**
     * Because y is minus minutes, top is the smaller y and so the later time. getDrawY maps top to
     * the lower edge of the screen and bottom to the upper edge.
     */
    final RectF currentViewport = new RectF(0, -DEFAULT_VISIBLE_MINUTES, DEFAULT_VISIBLE_COLUMNS, 0);
    /**
     * A copy of the viewport taken when a fling starts.
     */
    final RectF scrollerStartViewport = new RectF();
    /**
     * The plotting area in pixels. It is set in onSizeChanged and leaves out the label column on
     * the left and the footer band below.
     */
    final Rect contentRect = new Rect();
    /**
     * Runs flings in the pixel space of surfaceSize. computeScroll reads it back.
     */
    final OverScroller scroller;
    /** Animates a change of the visible time span, e.g. when new connections are set. */
    final OverScroller zoomer;
    final List<MatrixColumn> columns = new ArrayList<>();

    float labelColumnWidth;
    float edgeTapHeight;
    /**
     * Both heights are in minutes. The zoom target is clamped to lie between 30 and 1440 (a full
     * day).
     */
    float minViewportHeight = 30f;
    float maxViewportHeight = 24 * 60f;
    boolean hasScrolled;
    /**
     * Edge taps are switched by setLoading and by setVisibilityEarlier and setVisibilityLater, and
     * the last of these calls wins.
     */
    boolean startEdgeTapEnabled = true;
    boolean endEdgeTapEnabled = true;

    OnColumnSelectListener columnSelectListener;
    OnStartEdgeTapListener startEdgeTapListener;
    OnEndEdgeTapListener endEdgeTapListener;

    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    /**
     * Computed at each fling and reused by computeScroll. It stays zero until the first fling, and
     * computeScroll checks for that.
     */
    private final Point surfaceSize = new Point();
    private final Paint cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final float footerHeight;
    private final float cellPadding;

    /**
     * The content extends over x from 0 to axisXMax and over y from axisYMin to axisYMax.
     * constrainViewport keeps the viewport inside these bounds.
     */
    private float axisXMax = DEFAULT_VISIBLE_COLUMNS;
    private float axisYMin = -DEFAULT_VISIBLE_MINUTES;
    private float axisYMax = 0;
    /**
     * Midnight of the search day once setSearchDate has run. Until then it is the construction
     * time, which is not a midnight.
     */
    private long baseMillis = System.currentTimeMillis();
    private Calendar currentTime;
    private boolean loading;
    private boolean errorVisible;
    private String errorText;
    /**
     * The viewport height when the current zoom started. computeScroll interpolates from it.
     */
    private float zoomStartHeight;

    public MatrixView(Context context) {
        this(context, null);
    }

    public MatrixView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatrixView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new OverScroller(context);
        zoomer = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new MatrixGestureListener(this));
        scaleDetector = new ScaleGestureDetector(context, new MatrixScaleListener(this));
        labelColumnWidth = dp(48);
        edgeTapHeight = dp(48);
        footerHeight = dp(40);
        cellPadding = dp(3);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        textPaint.setColor(Color.DKGRAY);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(dp(1));
    }

    /**
     * For example, 48 dp at a density of 2 gives 96 px.
     */
    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Note the argument order: for example, clamp(0, 7, 5) returns 5.
     */
    static int clamp(int min, int value, int max) {
        return Math.max(min, Math.min(value, max));
    }

    public void setOnColumnTapListener(OnColumnSelectListener listener) {
        this.columnSelectListener = listener;
    }

    public void setOnEarlierTapListener(OnStartEdgeTapListener listener) {
        this.startEdgeTapListener = listener;
    }

    public void setOnLaterTapListener(OnEndEdgeTapListener listener) {
        this.endEdgeTapListener = listener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // No earlier or later search can be asked for while one is running.
        startEdgeTapEnabled = !loading;
        // This overwrites any earlier setVisibilityEarlier or setVisibilityLater. To keep an edge
        // disabled, call those again after setLoading(false).
        endEdgeTapEnabled = !loading;
        redraw();
    }

    /**
     * Whether a tap on the start edge asks for earlier connections, following the earlier button.
     */
    public void setVisibilityEarlier(boolean visible) {
        startEdgeTapEnabled = visible;
        redraw();
    }

    /**
     * Whether a tap on the end edge asks for later connections, following the later button.
     */
    public void setVisibilityLater(boolean visible) {
        endEdgeTapEnabled = visible;
        redraw();
    }

    public void setErrorVisible(boolean visible) {
        this.errorVisible = visible;
        redraw();
    }

    public void setErrorText(String text) {
        this.errorText = text;
        redraw();
    }

    public void setCurrentTime(Calendar time) {
        this.currentTime = time;
        redraw();
    }

    /**
     * The day of the search; cell times are placed relative to its start.
     */
    public void setSearchDate(Calendar date) {
        // The clone leaves the caller's Calendar unchanged.
        Calendar start = (Calendar) date.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        // Nothing is recomputed or redrawn here, so axes built from earlier columns keep the old
        // base until setMatrixConnections runs again.
        baseMillis = start.getTimeInMillis();
    }

    /**
     * Replaces the columns and shows the time span of the first (atStart) or the last column.
     */
    public void setMatrixConnections(List<MatrixColumn> newColumns, boolean atStart) {
        setMatrixConnections(newColumns);
        if (!columns.isEmpty()) {
            // Example: with 10 columns and width 4 and atStart false, left is 6. If that column
            // arrives at 10:00, top is -600 - 15 = -615, so the lower screen edge falls 15 minutes
            // after that arrival.
            MatrixColumn column = columns.get(atStart ? 0 : columns.size() - 1);
            float width = currentViewport.width();
            float left = atStart ? 0 : Math.max(0, axisXMax - width);
            float top = toY(column.getEndMillis()) - TIME_MARGIN;
            currentViewport.set(left, top, left + width, top + currentViewport.height());
            // The zoom started by the one-argument overload changes only bottom, so this top stays
            // anchored while the height shrinks.
            constrainViewport();
        }
    }

    /**
     * Replaces the columns, keeping the viewport where the new data allows it.
     */
    public void setMatrixConnections(List<MatrixColumn> newColumns) {
        columns.clear();
        columns.addAll(newColumns);
        long first = Long.MAX_VALUE;
        long last = Long.MIN_VALUE;
        // Columns without cells are skipped, because their start is Long.MAX_VALUE and would hide
        // every real time.
        for (MatrixColumn column : columns) {
            if (!column.cells.isEmpty()) {
                first = Math.min(first, column.getStartMillis());
                last = Math.max(last, column.getEndMillis());
            }
        }
        // With no cells at all, the y axis falls back to the two hours ending at the base time.
        if (first == Long.MAX_VALUE) {
            axisYMax = 0;
            axisYMin = -DEFAULT_VISIBLE_MINUTES;
        } else {
            // Example: the first departure is 08:00 and the last arrival is 10:30 from midnight.
            // Then axisYMax is -480 + 15 = -465 and axisYMin is -630 - 15 = -645, a span of 180
            // minutes.
            axisYMax = toY(first) + TIME_MARGIN;
            axisYMin = toY(last) - TIME_MARGIN;
        }
        // The content is at least four columns wide, so the default width always fits even with
        // fewer connections.
        axisXMax = Math.max(columns.size(), DEFAULT_VISIBLE_COLUMNS);
        // Shrinks the visible time span to the data, animated by the zoomer.
        float targetHeight = Math.max(minViewportHeight, Math.min(axisYMax - axisYMin, maxViewportHeight));
        // The zoom only ever shrinks the height. A viewport of 120 minutes against a 180-minute
        // target stays as it is.
        if (currentViewport.height() > targetHeight) {
            zoomStartHeight = currentViewport.height();
            zoomer.forceFinished(true);
            // The zoomer's x runs from 0 to 1000 and serves only as a 0–1 fraction for
            // computeScroll.
            zoomer.startScroll(0, 0, 1000, 0, SCROLL_DURATION);
        }
        constrainViewport();
        redraw();
    }

    public void scrollToColumn(int column) {
        float width = currentViewport.width();
        // Example: column 8 with axisXMax 10 and width 4 gives left 6, so the last columns fill
        // the view.
        float left = Math.max(0, Math.min(column, axisXMax - width));
        currentViewport.set(left, currentViewport.top, left + width, currentViewport.bottom);
        fitColumnVertically(column, currentViewport);
        constrainViewport();
        redraw();
    }

    public void scrollToColumn(int column, int duration) {
        // Stops any fling or zoom, so that it does not fight the animation.
        stopMovement();
        RectF target = new RectF(currentViewport);
        float width = target.width();
        float left = Math.max(0, Math.min(column, axisXMax - width));
        target.left = left;
        target.right = left + width;
        fitColumnVertically(column, target);
        // The copy fixes the animation's start value while currentViewport changes under it. Each
        // frame's RectF comes from RectFEvaluator and goes to MatrixAnimationListener.
        ValueAnimator animator = ValueAnimator.ofObject(new RectFEvaluator(), new RectF(currentViewport), target);
        animator.setDuration(duration);
        animator.addUpdateListener(new MatrixAnimationListener(this));
        animator.start();
    }

    private void fitColumnVertically(int column, RectF viewport) {
        // Indexes outside the columns, and columns without cells, leave the vertical position
        // unchanged.
        if (column < 0 || column >= columns.size() || columns.get(column).cells.isEmpty()) {
            return;
        }
        float height = viewport.height();
        float top = toY(columns.get(column).getEndMillis()) - TIME_MARGIN;
        float bottom = Math.max(top + height, toY(columns.get(column).getStartMillis()) + TIME_MARGIN);
        // Example with height 120: for 08:00–09:00, bottom is -435 and top is -555, so the arrival
        // plus 15 minutes sits at the screen's lower edge. For 08:00–11:00, bottom is -465 and top
        // is -585, so the departure is shown and the arrival is cut off.
        viewport.top = Math.max(axisYMin, bottom - height);
        viewport.bottom = viewport.top + height;
    }

    public void redraw() {
        ViewCompat.postInvalidateOnAnimation(this);
    }

    final void stopMovement() {
        scroller.forceFinished(true);
        zoomer.forceFinished(true);
    }

    /** Column index under a viewport x value; may lie outside the columns. */
    final int getColumnIndex(float viewportX) {
        // floor rather than a cast, so -0.5 gives -1 and not 0.
        return (int) Math.floor(viewportX);
    }

    final float toViewportX(float deviceX) {
        // Example: with contentRect left 96 and width 400, and viewport left 2 and width 4, a
        // device x of 296 gives 2 + 4 × 200 / 400 = 4.
        return currentViewport.left + currentViewport.width() * (deviceX - contentRect.left) / contentRect.width();
    }

    private float toY(long millis) {
        // Example: 09:30 is 570 minutes after midnight, which gives -570.
        return -(millis - baseMillis) / 60000f;
    }

    private float getDrawX(float x) {
        return contentRect.left + contentRect.width() * (x - currentViewport.left) / currentViewport.width();
    }

    private float getDrawY(float y) {
        // y equal to viewport.top gives contentRect.bottom, so larger (earlier) y values are drawn
        // higher.
        return contentRect.bottom - contentRect.height() * (y - currentViewport.top) / currentViewport.height();
    }

    /**
     * Sets dest to the content point under the device point; false when it lies outside the
     * content.
     */
    final boolean hitTest(float x, float y, PointF dest) {
        if (!contentRect.contains((int) x, (int) y)) {
            return false;
        }
        // This is the inverse of getDrawX and getDrawY. The integer casts above only decide
        // containment.
        dest.set(currentViewport.left + currentViewport.width() * (x - contentRect.left) / contentRect.width(),
                currentViewport.top + currentViewport.height() * (y - contentRect.bottom) / -contentRect.height());
        return true;
    }

    /**
     * Keeps the viewport inside the content, shifting it rather than shrinking it where possible.
     */
    final void constrainViewport() {
        float width = Math.min(currentViewport.width(), axisXMax);
        // The height is capped at the data span, but not below minViewportHeight. If the span is
        // shorter, the top clamp below picks axisYMin and the viewport extends past axisYMax.
        // maxViewportHeight is not enforced here.
        float height = Math.min(currentViewport.height(), Math.max(axisYMax - axisYMin, minViewportHeight));
        float left = Math.max(0, Math.min(currentViewport.left, axisXMax - width));
        float top = Math.max(axisYMin, Math.min(currentViewport.top, axisYMax - height));
        currentViewport.set(left, top, left + width, top + height);
    }

    /**
     * Moves the viewport so that its left edge is x and its upper edge (the largest y) is y.
     */
    final void setViewportBottomLeft(float x, float y) {
        float width = currentViewport.width();
        float height = currentViewport.height();
        x = Math.max(0, Math.min(x, axisXMax - width));
        // y is the viewport's bottom field, meaning the upper screen edge, so it must stay at
        // least one height above axisYMin.
        y = Math.max(axisYMin + height, Math.min(y, axisYMax));
        currentViewport.set(x, y - height, x + width, y);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    private void computeScrollSurfaceSize(Point out) {
        // The whole content in pixels at the current zoom. Example: contentRect 400 × 600 px,
        // axisXMax 10 and width 4 give 1000 px. A 180-minute span at height 120 gives 900 px.
        out.set((int) (contentRect.width() * axisXMax / currentViewport.width()),
                (int) (contentRect.height() * (axisYMax - axisYMin) / currentViewport.height()));
    }

    final void fling(int velocityX, int velocityY) {
        computeScrollSurfaceSize(surfaceSize);
        scrollerStartViewport.set(currentViewport);
        int startX = (int) (surfaceSize.x * scrollerStartViewport.left / axisXMax);
        // The scroller's y grows downwards, measured from axisYMax to the viewport's upper edge.
        // Example: axisYMax -465 and bottom -495 give 30 / 180 × 900 = 150.
        int startY = (int) (surfaceSize.y * (axisYMax - scrollerStartViewport.bottom) / (axisYMax - axisYMin));
        scroller.forceFinished(true);
        // The scroll limits are surface size minus screen size, so a fling stops while the content
        // still fills the view.
        scroller.fling(startX, startY, velocityX, velocityY,
                0, Math.max(0, surfaceSize.x - contentRect.width()),
                0, Math.max(0, surfaceSize.y - contentRect.height()));
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset() && surfaceSize.x > 0 && surfaceSize.y > 0) {
            // This is the inverse of the start conversion in fling. The guard against zero avoids
            // dividing before any fling has sized the surface.
            setViewportBottomLeft(axisXMax * scroller.getCurrX() / surfaceSize.x,
                    axisYMax - (axisYMax - axisYMin) * scroller.getCurrY() / surfaceSize.y);
        }
        if (zoomer.computeScrollOffset()) {
            // The target uses the same formula as setMatrixConnections, taken from the current
            // axes. Example: start 240, target 180 and fraction 0.5 give 210.
            float targetHeight = Math.max(minViewportHeight, Math.min(axisYMax - axisYMin, maxViewportHeight));
            float fraction = zoomer.getCurrX() / 1000f;
            float height = zoomStartHeight + (targetHeight - zoomStartHeight) * fraction;
            currentViewport.bottom = currentViewport.top + height;
            constrainViewport();
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        // The gesture detector is called first in the expression, so it sees every event even when
        // the scale detector has already handled it.
        handled = gestureDetector.onTouchEvent(event) || handled;
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Until this runs, contentRect is empty and onDraw draws nothing.
        contentRect.set(getPaddingLeft() + (int) labelColumnWidth, getPaddingTop(),
                w - getPaddingRight(), h - getPaddingBottom() - (int) footerHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (contentRect.isEmpty()) {
            return;
        }
        // Labels are drawn before the clip, so they can lie in the label column.
        drawTimeLabels(canvas);
        int save = canvas.save();
        canvas.clipRect(contentRect);
        // Only columns overlapping the viewport are drawn. Example: left 2.5 and right 6.5 draw
        // indexes 2 to 6.
        for (int i = Math.max(0, (int) currentViewport.left); i < columns.size() && i < currentViewport.right; i++) {
            drawColumn(canvas, i, columns.get(i));
        }
        if (currentTime != null) {
            float y = getDrawY(toY(currentTime.getTimeInMillis()));
            canvas.drawLine(contentRect.left, y, contentRect.right, y, linePaint);
        }
        // The footers lie below contentRect, so they are drawn after the clip is removed.
        canvas.restoreToCount(save);
        drawFooters(canvas);
        // An error text takes precedence. The "…" shows only while loading with no columns.
        if (errorVisible && errorText != null) {
            canvas.drawText(errorText, contentRect.left + cellPadding, contentRect.centerY(), textPaint);
        } else if (loading && columns.isEmpty()) {
            canvas.drawText("…", contentRect.centerX(), contentRect.centerY(), textPaint);
        }
    }

    private void drawTimeLabels(Canvas canvas) {
        DateFormat format = android.text.format.DateFormat.getTimeFormat(getContext());
        // Lines are 60 minutes apart when more than 240 minutes are visible, otherwise 30.
        float step = currentViewport.height() > 240 ? 60 : 30;
        // Example: bottom -465 means 465 minutes, which rounds up to 480 with step 30, so the
        // first line is at 08:00.
        float first = (float) Math.ceil(-currentViewport.bottom / step) * step;
        for (float minutes = first; minutes <= -currentViewport.top; minutes += step) {
            float y = getDrawY(-minutes);
            canvas.drawLine(contentRect.left, y, contentRect.right, y, linePaint);
            canvas.drawText(format.format(baseMillis + (long) (minutes * 60000)), getPaddingLeft(), y, textPaint);
        }
    }

    private void drawColumn(Canvas canvas, int index, MatrixColumn column) {
        float left = getDrawX(index) + cellPadding;
        float right = getDrawX(index + 1) - cellPadding;
        for (MatrixCell cell : column.cells) {
            // rowId is used as the cell's start time and columnId as its end time. The max keeps
            // sections of zero length one pixel high.
            float top = getDrawY(toY(cell.rowId));
            float bottom = getDrawY(toY(cell.columnId));
            // The cell's typeIcon value serves as the fill colour.
            cellPaint.setColor(cell.typeIcon);
            canvas.drawRect(left, top, right, Math.max(bottom, top + 1), cellPaint);
            float textTop = top;
            if (cell.icon != null) {
                canvas.drawBitmap(cell.icon, left, top, null);
                // A label starts below the icon, by iconHeight pixels.
                textTop += cell.iconHeight;
            }
            if (cell.label != null) {
                canvas.drawText(cell.label, left, textTop + textPaint.getTextSize(), textPaint);
            }
        }
    }

    private void drawFooters(Canvas canvas) {
        // Duration, changes and price each take one text line under the column, in that order.
        float y = contentRect.bottom + textPaint.getTextSize();
        for (int i = Math.max(0, (int) currentViewport.left); i < columns.size() && i < currentViewport.right; i++) {
            MatrixColumn column = columns.get(i);
            float x = getDrawX(i) + cellPadding;
            if (column.duration != null) {
                canvas.drawText(column.duration, x, y, textPaint);
            }
            if (column.changes != null) {
                canvas.drawText(column.changes, x, y + textPaint.getTextSize(), textPaint);
            }
            if (column.price != null) {
                canvas.drawText(column.price, x, y + 2 * textPaint.getTextSize(), textPaint);
            }
        }
    }

    /**
     * Interpolates viewports for the column scroll animation.
     */
    private static final class RectFEvaluator implements TypeEvaluator<RectF> {
        @Override
        public RectF evaluate(float fraction, RectF start, RectF end) {
            // Each edge moves linearly. Example: left 2 to 6 at fraction 0.5 gives 4. A new RectF
            // leaves start and end untouched.
            return new RectF(start.left + (end.left - start.left) * fraction,
                    start.top + (end.top - start.top) * fraction,
                    start.right + (end.right - start.right) * fraction,
                    start.bottom + (end.bottom - start.bottom) * fraction);
        }
    }
}
