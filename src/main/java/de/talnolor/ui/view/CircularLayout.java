/*
 * Places the adapter's item views at even angles around the centre and the adapter's centre view
 * in the middle. setAdapter registers an observer and rebuilds the children at once through
 * onAdapterDataChanged; onMeasure caps each child at a third of the shorter side, and onLayout
 * puts the items on a ring sized to keep the largest one inside. itemViews holds the ring children
 * in slot order, without the centre view.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.ui.adapter.ViewAdapter;

/**
 * Lays out the views of a {@link ViewAdapter} on a circle, with the adapter's center view in the
 * middle. With a fixed child count the circle always has that many slots, whatever the adapter
 * holds; the first slot sits at the start angle (degrees, 0 = right, clockwise).
 */
public class CircularLayout extends ViewGroup {

    @Nullable
    private ViewAdapter adapter;
    private CircularLayoutObserver observer;
    /**
     * Any value not above 0, such as this -1, makes the slot count follow the adapter.
     */
    private int fixedChildCount = -1;
    /**
     * 270 degrees puts the first slot at the top, since screen y grows downward.
     */
    private float startAngle = 270;
    @Nullable
    private View centerView;
    private final java.util.List<View> itemViews = new java.util.ArrayList<>();

    public CircularLayout(Context context) {
        super(context);
    }

    public CircularLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(@Nullable ViewAdapter adapter) {
        if (this.adapter != null && observer != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            observer = new CircularLayoutObserver(this);
            adapter.registerDataSetObserver(observer);
        }
        onAdapterDataChanged();
        requestLayout();
    }

    public void setFixedChildCount(int count) {
        this.fixedChildCount = count;
        requestLayout();
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
        requestLayout();
    }

    @Nullable
    public View getCenterView() {
        return centerView;
    }

    private int getSlotCount() {
        if (fixedChildCount > 0) {
            return fixedChildCount;
        }
        return adapter != null ? adapter.getCount() : 0;
    }

    /**
     * Rebuilds the children from the adapter, handing the previous views back for reuse.
     */
    void onAdapterDataChanged() {
        java.util.List<View> old = new java.util.ArrayList<>(itemViews);
        View oldCenter = centerView;
        removeAllViews();
        itemViews.clear();
        centerView = null;
        if (adapter == null) {
            return;
        }
        // Only the first min(adapter count, slot count) items are shown: with a fixed count of 4
        // and 6 items, items 4 and 5 are left out; with a fixed count of 8 and 3 items, three
        // views take the first three of eight slots.
        int count = Math.min(adapter.getCount(), getSlotCount());
        for (int i = 0; i < count; i++) {
            // Old views are offered back by position, so item i gets the view that held slot i
            // before.
            View v = adapter.getView(i, i < old.size() ? old.get(i) : null, this);
            if (v != null) {
                // addView throws when a view already has a parent, so a view returned while still
                // attached elsewhere is detached first.
                if (v.getParent() instanceof ViewGroup) {
                    ((ViewGroup) v.getParent()).removeView(v);
                }
                itemViews.add(v);
                addView(v);
            }
        }
        centerView = adapter.getCenterView(oldCenter, this);
        if (centerView != null) {
            if (centerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) centerView.getParent()).removeView(centerView);
            }
            addView(centerView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // An unspecified axis takes the other axis's size, making the layout square.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = width;
        }
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = height;
        }
        // E.g. a 300 x 600 layout lets each child be at most 100 px on each side.
        int childSpec = MeasureSpec.makeMeasureSpec(Math.max(0, Math.min(width, height) / 3), MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cx = (r - l) / 2;
        int cy = (b - t) / 2;
        int slots = getSlotCount();
        int maxChild = 0;
        for (View v : itemViews) {
            maxChild = Math.max(maxChild, Math.max(v.getMeasuredWidth(), v.getMeasuredHeight()));
        }
        // E.g. a 300 x 300 layout whose largest item is 100 px gives cx 150 and radius 100, so
        // that item's outer edge touches the border.
        float radius = Math.min(cx, cy) - maxChild / 2f;
        for (int i = 0; i < itemViews.size(); i++) {
            View v = itemViews.get(i);
            // Slots are 360/slots degrees apart, with at least one slot so there is no division by
            // zero; 4 slots from 270 give 270, 360, 450 and 540 degrees, that is top, right,
            // bottom and left.
            double angle = Math.toRadians(startAngle + i * 360.0 / Math.max(1, slots));
            int x = (int) (cx + radius * Math.cos(angle));
            int y = (int) (cy + radius * Math.sin(angle));
            int w = v.getMeasuredWidth();
            int h = v.getMeasuredHeight();
            v.layout(x - w / 2, y - h / 2, x - w / 2 + w, y - h / 2 + h);
        }
        if (centerView != null) {
            int w = centerView.getMeasuredWidth();
            int h = centerView.getMeasuredHeight();
            centerView.layout(cx - w / 2, cy - h / 2, cx - w / 2 + w, cy - h / 2 + h);
        }
    }
}
