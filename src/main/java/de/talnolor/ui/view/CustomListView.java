/*
 * Lays out the items of a CustomListAdapter inside a LinearLayout. Styling for dividers, spacing,
 * margin, elevation and orientation is read from XML attributes once, at construction. setAdapter
 * registers a CustomListRefreshAdapter observer on the adapter and schedules a refresh. Each
 * refresh runs as a ChildLayoutRunnable on the main thread, and updatePending merges requests that
 * arrive close together. The fields and helpers are package-private, so code in the same package
 * can read them.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import de.talnolor.common.R;
import de.talnolor.ui.adapter.CustomListAdapter;

import java.util.concurrent.atomic.AtomicBoolean;

public class CustomListView extends LinearLayout {
    /**
     * Bound to the main looper so that scheduleRefresh, called from any thread, can hand the work
     * to the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * While this is true, scheduleRefresh returns without queuing anything, so ten calls made
     * before the pending run starts queue only one runnable.
     */
    final AtomicBoolean updatePending = new AtomicBoolean(false);
    CustomListAdapter adapter = null;
    boolean addDividers;
    boolean topDivider;
    boolean lastDivider;
    private Drawable dividerDrawable;
    int itemSpacing;
    int itemMargin;
    int itemElevation;

    private boolean clicksDisabled = false;
    ItemClickCallback onItemClickListener = null;
    private boolean longClickEnabled = false;
    ItemLongClickCallback onItemLongClickListener = null;


    public CustomListView(Context context) {
        super(context);
        init(null);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        // Attributes missing from XML fall back to the defaults below: no dividers, a null
        // drawable, and zero spacing and margin.
        TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, de.talnolor.android.sbahnberlin.R.styleable.CustomListView, 0, 0);
        try {
            addDividers = ta.getBoolean(de.talnolor.android.sbahnberlin.R.styleable.CustomListView_add_dividers, false);
            topDivider = ta.getBoolean(de.talnolor.android.sbahnberlin.R.styleable.CustomListView_top_divider, false);
            lastDivider = ta.getBoolean(de.talnolor.android.sbahnberlin.R.styleable.CustomListView_last_divider, false);
            dividerDrawable = ta.getDrawable(de.talnolor.android.sbahnberlin.R.styleable.CustomListView_haf_dividerDrawable);
            itemSpacing = ta.getDimensionPixelSize(de.talnolor.android.sbahnberlin.R.styleable.CustomListView_item_spacing, 0);
            itemMargin = ta.getDimensionPixelSize(de.talnolor.android.sbahnberlin.R.styleable.CustomListView_item_margin_left_right, 0);
            // Elevation is read only on Lollipop and later; on older versions itemElevation stays
            // 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                itemElevation = ta.getDimensionPixelSize(de.talnolor.android.sbahnberlin.R.styleable.CustomListView_item_elevation, 0);
            }
        } finally {
            ta.recycle();
        }

        // Orientation comes from the platform attribute in a second pass; without an XML value the
        // list is vertical.
        ta = getContext().getTheme().obtainStyledAttributes(attrs, new int[]{android.R.attr.orientation}, 0, 0);
        try {
            setOrientation(ta.getInt(0, LinearLayout.VERTICAL));
        } finally {
            ta.recycle();
        }
    }

    public void setAdapter(CustomListAdapter adapter) {
        this.adapter = adapter;

        if (adapter != null) {
            // A null adapter gets no observer, but a refresh is still scheduled.
            adapter.setObserver(new CustomListRefreshAdapter(this));
        }

        scheduleRefresh();
    }

    public CustomListAdapter getAdapter() {
        return adapter;
    }

    synchronized void scheduleRefresh() {
        // compareAndSet lets only one caller claim the pending slot. On the main thread the
        // runnable runs at once; on other threads it is posted.
        if (updatePending.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new ChildLayoutRunnable(this).run();
            } else {
                mainHandler.post(new ChildLayoutRunnable(this));
            }
        }
    }

    final void attachListeners(View v, int adapterIndex) {
        // The flags are checked only at this point and the listener captures adapterIndex, so
        // changing a flag later does not remove listeners that are already set.
        if (!clicksDisabled && v.isClickable()) {
            v.setOnClickListener(new ItemClickListener(this, adapterIndex));
        }

        if (longClickEnabled && v.isLongClickable()) {
            v.setOnLongClickListener(new ItemLongClickListener(this, adapterIndex));
        }
    }

    /**
     * @return A horizontal divider
     */
    View createDivider() {
        // The parent is passed only for layout params (attachToRoot is false), so the caller must
        // add the view. A drawable set in XML replaces the layout's background.
        View divider = LayoutInflater.from(getContext()).inflate(de.talnolor.android.sbahnberlin.R.layout.haf_divider_horiz, this, false);
        if (dividerDrawable != null) {
            divider.setBackground(dividerDrawable);
        }
        return divider;
    }

    public final ItemClickCallback getOnItemClickListener() {
        return onItemClickListener;
    }

    public final void setOnItemClickListener(ItemClickCallback listener) {
        onItemClickListener = listener;
    }

    public final void setOnItemLongClickListener(ItemLongClickCallback listener) {
        onItemLongClickListener = listener;
        // Long clicks are enabled exactly while a listener is set.
        longClickEnabled = listener != null;
    }

    /**
     * Force add dividers between views.
     *
     * @param addDividers Shall the dividers be added?
     */
    public final void setAddDividers(boolean addDividers) {
        this.addDividers = addDividers;
        scheduleRefresh();
    }

    /**
     * Warning! Call this before calling {@link #setAdapter(CustomListAdapter)}
     *
     * @param clicksDisabled Disables item clicks (and the default {@link ItemClickListener})
     */
    public final void setClicksDisabled(boolean clicksDisabled) {
        // Only attachListeners reads this flag, so it affects only views attached after it is set.
        this.clicksDisabled = clicksDisabled;
    }
}
