/*
 * Builds ViewPager pages from data-binding layouts: each page inflates its layout into the
 * container, receives its item and is bound at once. The page's root view is the key object handed
 * back to the pager. That is why destroyItem can cast it to View and remove it, and why
 * isViewFromObject compares by identity.
 */
package de.talnolor.ui.adapter.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class DataBindingPagerAdapter extends PagerAdapter {

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // attachToParent is true, so the root is already a child of the container when it is
        // returned.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()),
                getItemLayoutRes(position), container, true);
        // 58 is the binding variable id of the bound item
        binding.setVariable(58, getItem(position));
        binding.executePendingBindings();
        return binding.getRoot();
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @LayoutRes
    protected abstract int getItemLayoutRes(int position);

    protected abstract Object getItem(int position);
}
