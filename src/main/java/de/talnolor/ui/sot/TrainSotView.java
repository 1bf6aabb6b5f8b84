/*
 * Shows the SOT panel for a train: for a SOT request with SotInfo the header uses the realtime
 * text instead of the alternatives text, the position line is always hidden, and the bottom
 * divider is hidden instead of the top one.
 */
package de.talnolor.ui.sot;

import android.view.View;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;

public class TrainSotView extends SotView {

    public TrainSotView(AppHost context, View view) {
        super(context, view);
    }

    @Override
    protected void bindHeader() {
        if (request.getTrain() != null) {
            // in-train sot
            ((TextView) view.findViewById(R.id.sot_header)).setText(R.string.haf_sot_header_ontrain);
        } else {
            // sot request without booked train
            if (sot.getSotInfo() != null) {
                ((TextView) view.findViewById(R.id.sot_header)).setText(R.string.haf_sot_header_realtime);
            } else {
                ((TextView) view.findViewById(R.id.sot_header)).setText(R.string.haf_sot_header_live);
            }
        }
    }

    /**
     * Hidden unconditionally, so no SotInfo field is read here, unlike the base version.
     */
    @Override
    protected void bindPosition() {
        ((TextView) view.findViewById(R.id.sot_position)).setVisibility(View.GONE);
    }

    @Override
    protected void hideDivider() {
        if (view.findViewById(R.id.sot_divi_bot) != null) {
            view.findViewById(R.id.sot_divi_bot).setVisibility(View.GONE);
        }
    }

}
