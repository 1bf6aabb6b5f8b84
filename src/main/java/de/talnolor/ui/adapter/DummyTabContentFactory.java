package de.talnolor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Gives every tab an empty, zero-sized view; the real content is a fragment in the pager.
 */
class DummyTabContentFactory implements TabHost.TabContentFactory {
    private final Context context;

    DummyTabContentFactory(Context context) {
        this.context = context;
    }

    @Override
    public View createTabContent(String tag) {
        View v = new View(context);
        v.setMinimumWidth(0);
        v.setMinimumHeight(0);
        return v;
    }
}
