package de.talnolor.ui.view;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List view subclass that lays out its children again whenever its size changes,
 * e.g. when the software keyboard is shown or removed, on API level 25 and lower.
 */
public class KeyboardWorkaroundListView extends ListView {

    public KeyboardWorkaroundListView(Context context) {
        super(context);
    }

    public KeyboardWorkaroundListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardWorkaroundListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * invokes layoutChildren on resize unless a layout pass is already running
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // N_MR1 is API level 25. The layout pass check keeps layoutChildren from running inside a
        // layout pass that is already in progress.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && !ViewCompat.isInLayout(this)) {
            layoutChildren();
        }
    }

}
