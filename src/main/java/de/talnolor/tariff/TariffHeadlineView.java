/*
 * Horizontal row that only inflates the tariff headline layout; TariffGroupCallbacks places one
 * between a group's remark caption and its entries. It has no setters, so its content is whatever
 * the layout defines.
 */
package de.talnolor.tariff;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import de.talnolor.android.sbahnberlin.R;

public class TariffHeadlineView extends LinearLayout {

    public TariffHeadlineView(Context context) {
        super(context);
        initLayout();
    }

    public TariffHeadlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public TariffHeadlineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    private void initLayout() {
        // tell layout manager this is a horizontal layout ViewGroup
        setOrientation(LinearLayout.HORIZONTAL);
        // inflate layout into this view
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_tariff_headline, this, true);
    }
}
