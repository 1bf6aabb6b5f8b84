/*
 * Routes button clicks to one ExpandView through ExpandViewButtonClickListener and adds no
 * behavior of its own on action clicks.
 */
package de.talnolor.tariff;

import android.view.View;

import de.talnolor.ui.view.ExpandView;
import de.talnolor.ui.view.ExpandViewButtonClickListener;

class ExpandViewListener extends ExpandViewButtonClickListener {
    public ExpandViewListener(ExpandView expandView) {
        super(expandView);
    }

    @Override
    public void onActionClick(View eventSource, ExpandView expandView, boolean expanded) {
    }
}
