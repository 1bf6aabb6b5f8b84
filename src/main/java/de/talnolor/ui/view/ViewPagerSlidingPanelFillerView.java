/*
 * Plain View with no behaviour of its own; it exposes the standard View constructors so it can be
 * created in code or inflated from XML.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

public class ViewPagerSlidingPanelFillerView extends View {
    public ViewPagerSlidingPanelFillerView(Context context) {
        super(context);
    }

    public ViewPagerSlidingPanelFillerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPagerSlidingPanelFillerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument View constructor exists only from API 21 on.
     */
    @RequiresApi(api = 21)
    public ViewPagerSlidingPanelFillerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
