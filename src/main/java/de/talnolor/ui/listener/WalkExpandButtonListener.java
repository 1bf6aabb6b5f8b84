package de.talnolor.ui.listener;

import android.view.View;

import de.talnolor.app.AppHost;
import de.talnolor.data.GisElement;
import de.talnolor.data.callback.ChangeCallback;
import de.talnolor.ui.view.ExpandView;

/**
 * Expand button of a walk row. It keeps the open state of the walk as "selected" and tells the
 * callback after each change.
 */
public class WalkExpandButtonListener extends ExpandButtonListener {

    private final ChangeCallback callback;
    private boolean selected;

    public WalkExpandButtonListener(ExpandView expandView, GisElement walk, AppHost host, ChangeCallback callback) {
        super(expandView, walk, host);
        this.callback = callback;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public void onClick(View v) {
        selected = !selected;
        setExpanded(v, selected);
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
