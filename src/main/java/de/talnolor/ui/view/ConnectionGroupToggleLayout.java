/*
 * A RecyclerView laid out as a grid of group toggles. The column count comes from an integer
 * resource and the item spacing from an XML attribute, and both are passed to a
 * GridItemDecoration.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.utils.GridItemDecoration;

public class ConnectionGroupToggleLayout extends RecyclerView
{

    private int spacing;

    public ConnectionGroupToggleLayout(Context context)
    {
        super(context);

        init(null);
    }

    public ConnectionGroupToggleLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        init(attrs);
    }

    public ConnectionGroupToggleLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        init(attrs);
    }

    private void init(AttributeSet attrs)
    {
        // Must come first, because spacing is used for the decoration below.
        readAttributes(attrs);

        final int spanCount = getContext().getResources().getInteger(R.integer.haf_connection_toggle_column_count);
        setLayoutManager(new GridLayoutManager(getContext(), spanCount));

        final boolean iconTextLayout = getContext().getResources().getBoolean(R.bool.haf_connection_group_icon_over_text);
        final boolean staticDivider = getContext().getResources().getBoolean(R.bool.haf_connection_group_force_dividers);
        // Edge spacing is 0 only for the icon-over-text layout without forced dividers; with
        // spacing 8 that gives edge 0 and inner 8, otherwise both are 8.
        final int edgeSpacing = iconTextLayout && !staticDivider ? 0 : spacing;

        addItemDecoration(new GridItemDecoration(spanCount, edgeSpacing, spacing));
    }

    private void readAttributes(AttributeSet attrs)
    {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ConnectionGroupToggleLayout, 0, 0);
        try
        {
            // 0 when the attribute is absent, which gives no spacing at all.
            spacing = a.getDimensionPixelSize(0, 0);
        }
        finally
        {
            a.recycle();
        }
    }

}
