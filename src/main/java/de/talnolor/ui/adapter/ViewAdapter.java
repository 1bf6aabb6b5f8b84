package de.talnolor.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Subclasses must supply a center view and report whether any content exists.
 */
public abstract class ViewAdapter extends BaseAdapter {

    public abstract View getCenterView(View view, ViewGroup parent);

    public abstract boolean hasContent();

}
