package de.talnolor.maps.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base of a view shown as the map screen's header. The map screen inflates it into its header stub or
 * places a given instance there, and tags it so it can be found again.
 */
public class BasicMapHeaderView extends LinearLayout {

    public BasicMapHeaderView(Context context) {
        super(context);
    }

    public BasicMapHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasicMapHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
