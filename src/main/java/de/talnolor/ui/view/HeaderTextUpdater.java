/*
 * Runnable that copies the header's start, target, time, duration, transfer and price texts into
 * its views, collapses the extra info block when none of its views is visible, then triggers the
 * header's start update and sets an overall content description.
 */
package de.talnolor.ui.view;

import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.utils.ViewUtils;

class HeaderTextUpdater implements Runnable {
    final ConnectionHeaderView header;

    HeaderTextUpdater(ConnectionHeaderView header) {
        this.header = header;
    }

    @Override
    public void run() {
        ViewUtils.setText(header.startDescrView, (CharSequence) header.getStartDescription());
        ViewUtils.setTextOrHide(header.startView,
                header.getStartName(), header.getStartFullDescription());

        ViewUtils.setText(header.targetDescrView, (CharSequence) header.getTargetDescription());
        ViewUtils.setTextOrHide(header.targetView,
                header.getTargetName(), header.getTargetFullDescription());

        ViewUtils.setText(header.dateView, (CharSequence) header.getStartTime());
        ViewUtils.setText(header.durationView, (CharSequence) header.getDuration());
        ViewUtils.setText(header.transfersView, (CharSequence) header.getChangesDescription());

        ViewUtils.setText(header.priceView, (CharSequence) header.getPriceText());

        // A null view counts as not visible, so the container conn_header_ext_info_container is
        // hidden when price, duration and transfers are all absent or not visible; visibility is
        // read after the texts above are set.
        if ((header.priceView == null || header.priceView.getVisibility() != View.VISIBLE)
                && (header.durationView == null || header.durationView.getVisibility() != View.VISIBLE)
                && (header.transfersView == null || header.transfersView.getVisibility() != View.VISIBLE)) {
            final View ext = header.findViewById(R.id.conn_header_ext_info_container);
            if (ext != null) {
                ext.setVisibility(View.GONE);
            }
        }

        header.postStartUpdate();

        // Set a content description for the whole header.
        header.setContentDescription(header.getFromToDescription());
    }
}
