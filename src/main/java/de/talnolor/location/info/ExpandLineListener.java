/*
 * Reacts to action clicks on an expandable line row reported through ExpandViewButtonClickListener
 * and swaps the row's arrow icon by the collapsed flag. LineListAdapter creates one for each row
 * that has named lines.
 */
package de.talnolor.location.info;

import android.view.View;
import android.widget.ImageView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.view.ExpandView;
import de.talnolor.ui.view.ExpandViewButtonClickListener;

class ExpandLineListener extends ExpandViewButtonClickListener {
    final LineListAdapter owner;

    ExpandLineListener(LineListAdapter owner, ExpandView expandView) {
        super(expandView);
        this.owner = owner;
    }

    @Override
    public void onActionClick(View view, ExpandView v, boolean collapsed) {
        ImageView imageView = view.findViewById(R.id.image_location_expand_line);
        if (imageView != null) {
            // A collapsed value of true selects the collapse drawable and false selects the expand
            // drawable; a row without the icon view is left unchanged.
            int resid = collapsed ? R.drawable.haf_ic_collapse : R.drawable.haf_ic_expand;
            imageView.setImageResource(resid);
        }
    }
}
