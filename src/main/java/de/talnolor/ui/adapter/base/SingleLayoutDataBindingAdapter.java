/*
 * Fixes one layout resource for every position, so all items share one view type and subclasses
 * supply only getItem.
 */
package de.talnolor.ui.adapter.base;

import android.support.annotation.LayoutRes;

public abstract class SingleLayoutDataBindingAdapter extends BaseDataBindingAdapter {

    @LayoutRes
    private final int layoutRes;

    public SingleLayoutDataBindingAdapter(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    protected int getItemLayoutRes(int position) {
        return layoutRes;
    }
}
