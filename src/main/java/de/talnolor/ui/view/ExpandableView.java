package de.talnolor.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A vertical view that can be shown expanded or collapsed. An {@link ExpandView} hands its own
 * state on to a container of this type.
 */
public abstract class ExpandableView extends LinearLayout {

    public ExpandableView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public ExpandableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public abstract void setExpanded(boolean expanded);
}
