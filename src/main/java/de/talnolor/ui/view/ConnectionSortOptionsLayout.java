/*
 * Gives a RecyclerView a grid whose column count equals the number of connection sort modes in
 * MainConfig.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import de.talnolor.app.MainConfig;

public class ConnectionSortOptionsLayout extends RecyclerView {

    public ConnectionSortOptionsLayout(Context context) {
        super(context);
        initLayout();
    }

    public ConnectionSortOptionsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public ConnectionSortOptionsLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    private void initLayout() {
        // At least one sort mode must be configured, because GridLayoutManager rejects a span
        // count below 1. With one item per mode, three modes give three columns.
        setLayoutManager(new GridLayoutManager(getContext(), MainConfig.getInstance().getConnectionSortModes().length));
    }
}
