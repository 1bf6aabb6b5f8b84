/*
 * Keeps an expand indicator image in step with an ExpandView: each expand change shows the
 * collapse icon when expanded and the expand icon when collapsed.
 */
package de.talnolor.tariff;

import android.widget.ImageView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.view.ExpandListener;
import de.talnolor.ui.view.ExpandView;

class ExpandIndicatorListener implements ExpandListener {

    private ImageView indicatorView;

    public ExpandIndicatorListener(ImageView indicatorView) {
        this.indicatorView = indicatorView;
    }

    @Override
    public void onExpandChanged(ExpandView expandView, boolean expanded) {
        indicatorView.setImageResource(expanded ? R.drawable.haf_ic_collapse : R.drawable.haf_ic_expand);
    }
}
