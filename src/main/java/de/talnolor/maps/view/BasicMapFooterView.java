package de.talnolor.maps.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base of a view shown as the map screen's footer. The map screen inflates it into its footer stub or
 * places a given instance there, and tags it so it can be found again.
 */
public class BasicMapFooterView extends LinearLayout {

    public BasicMapFooterView(Context context) {
        super(context);
    }

    public BasicMapFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasicMapFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
