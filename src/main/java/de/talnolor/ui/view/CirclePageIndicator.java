/*
 * Draws one dot per page of an attached ViewPager, filling the dot at currentPage and outlining
 * the rest. The page count is read from the pager's adapter on every measure and draw, so the view
 * needs requestLayout after that count changes, which setViewPager and reset do. currentPage is
 * set by setViewPager, setCurrentItem, reset and the pager's onPageSelected callback.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;

/**
 * Row of dots below a {@link ViewPager}, one per page, with the current page filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    @Nullable
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Dot radius of 4 dp in pixels; e.g. density 2 gives 8 px, and the outline stroke is a
        // third of that.
        radius = 4 * getResources().getDisplayMetrics().density;
        int color = ContextCompat.getColor(context, R.color.haf_primary);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(radius / 3);
        strokePaint.setColor(color);
    }

    /**
     * Follows the given pager from its current page on. Null detaches the indicator.
     */
    public void setViewPager(@Nullable ViewPager pager) {
        setViewPager(pager, pager != null ? pager.getCurrentItem() : 0);
    }

    public void setViewPager(@Nullable ViewPager pager, int initialPosition) {
        // Re-attaching the pager already followed only moves to the position, so the listener is
        // not registered twice.
        if (viewPager == pager && pager != null) {
            setCurrentItem(initialPosition);
            return;
        }
        if (viewPager != null) {
            // The old pager must lose the listener, or its page changes would keep moving these
            // dots.
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
        }
        currentPage = initialPosition;
        // A new pager can bring a different page count, and so a different width.
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int item) {
        if (viewPager != null) {
            viewPager.setCurrentItem(item);
        }
        currentPage = item;
        invalidate();
    }

    /**
     * Goes back to the first page and redraws for the pager's current page count.
     */
    public void reset() {
        currentPage = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    int getPageCount() {
        // No pager or no adapter counts as zero pages: the view then measures to its padding plus
        // one pixel and draws nothing.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // Each dot is 2*radius wide with a 2*radius gap, plus one pixel against truncation; e.g.
        // radius 8 and 3 pages give 48 + 32 + 1 = 81 px plus padding.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * radius * 2 + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        float step = 4 * radius;
        float totalWidth = (count - 1) * step;
        // Centres the row in the content area: with radius 8, 3 pages and 100 px of content, step
        // 32 and totalWidth 64 put the centres at 18, 50 and 82 px past the left padding.
        float startX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f - totalWidth / 2f;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float x = startX + i * step;
            // A currentPage outside 0..count-1, such as after the adapter shrinks, leaves every
            // dot outlined.
            canvas.drawCircle(x, y, radius, i == currentPage ? fillPaint : strokePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
