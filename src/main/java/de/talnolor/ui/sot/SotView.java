/*
 * Fills and shows a SOT panel inside an existing view tree from a ConnectionSet2 and its request
 * options. setSot supplies the data that setHidden checks; only when the panel is shown does
 * setHidden run four overridable bind steps: header, date, position line and divider. Subclasses
 * replace single steps, and views are looked up by id on every bind.
 */
package de.talnolor.ui.sot;

import android.content.res.Resources;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.SotInfo;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.utils.TextFormatter;

/**
 * Implementierung des SotViews, die Views werden direkt im View-Tree gesucht.
 * Je nach SOT-Mode wird das gefundene Layout unterschiedlich befüllt.
 */
public class SotView {
    protected AppHost context;
    protected View view;

    protected ConnectionSet2 sot;
    protected ConnectionRequest request;

    public SotView(AppHost context, View sotView) {
        this.context = context;
        this.view = sotView;
    }

    public void setSot(ConnectionSet2 s) {
        this.sot = s;
        // A null set keeps the earlier request; setHidden tests sot first, so that stale request
        // is then never read.
        if (s != null)
            this.request = s.getRequestOptions();
    }

    /**
     * Ein- bzw. Ausblenden der Ansicht, je nach vorhandenen Sot-Infos
     */
    public void setHidden(boolean hidden) {
        // Without a root view the call does nothing, neither hiding nor binding.
        if (view != null) {
            // Shown only with a start time and either a SOT request or a booked train. The bind
            // methods rely on these checks and read sot and request unguarded.
            if (hidden || sot == null || sot.getStartTime() == null || (!request.isSotRequest() && request.getTrain() == null)) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                bindHeader();
                bindDate();
                bindPosition();
                hideDivider();
            }
        }
    }

    protected void bindDate() {
        TextView timeview = (TextView) view.findViewById(R.id.sot_date);
        // Example text: formatted date, a comma and space, then the short time of the start.
        String text = TextFormatter.formatDate(context.getContext(), sot.getStartTime()) + ", ";
        text += TextFormatter.formatTimeShort(context.getContext(), sot.getStartTime());
        timeview.setText(text);
    }

    protected void bindHeader() {
        // A booked train wins; otherwise the header tells a SOT request with SotInfo from one
        // without.
        if (request.getTrain() != null) {
            // in-train sot
            ((TextView) view.findViewById(R.id.sot_header)).setText(R.string.haf_sot_header_ontrain);
        } else {
            // sot request without booked train
            if (sot.getSotInfo() != null) {
                ((TextView) view.findViewById(R.id.sot_header)).setText(R.string.haf_sot_header_alternativen);
            } else {
                ((TextView) view.findViewById(R.id.sot_header)).setText(R.string.haf_sot_header_live);
            }
        }
    }

    protected void bindPosition() {
        TextView positionView = (TextView) view.findViewById(R.id.sot_position);
        SotInfo info = sot.getSotInfo();
        // No SotInfo or mode UNKNOWN hides the position line; every other mode picks a string
        // resource filled from SotInfo fields.
        if (info == null || info.getSotMode() == TalnolorDataTypes.SotMode.UNKNOWN) {
            positionView.setVisibility(View.GONE);
        } else {
            Resources res = context.getContext().getResources();
            String position;
            String trainNr = info.getSotText();
            String openNr = info.getSotWarning();
            String left = info.getSotLink();
            String stopLabel = info.getSotLabel();
            String stopDetails = info.getSotNote();
            switch (info.getSotMode()) {
                case IN_TRAIN: {
                    position = res.getString(R.string.haf_sot_pos_train, trainNr, openNr, left);
                    break;
                }
                case AT_CHANGE_STOP: {
                    // Example: with a non-empty note the label and note fill the longer resource;
                    // a null or empty note uses the label-only variant.
                    if (stopDetails != null && stopDetails.length() > 0) {
                        position = res.getString(R.string.haf_sot_pos_changestop_fp, stopLabel, stopDetails);
                    } else {
                        position = res.getString(R.string.haf_sot_pos_changestop, stopLabel);
                    }
                    break;
                }
                case AT_PASSED_STOP: {
                    position = res.getString(R.string.haf_sot_pos_passedstop, trainNr, stopLabel);
                    break;
                }
                case AT_DESTINATION: {
                    position = res.getString(R.string.haf_sot_pos_destination, stopLabel);
                    break;
                }
                // Modes without a case here get the generic unknown text.
                default: {
                    position = res.getString(R.string.haf_unknown);
                    break;
                }
            }
            // The position text is wrapped in the hint resource and rendered as HTML, so markup in
            // the resource or in the SotInfo strings takes effect.
            String hint = res.getString(R.string.haf_sot_pos_hint, position);
            positionView.setText(Html.fromHtml(hint));
            positionView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideDivider() {
        // The layout may lack the top divider; then nothing changes.
        if (view.findViewById(R.id.sot_divi_top) != null) {
            view.findViewById(R.id.sot_divi_top).setVisibility(View.GONE);
        }
    }

}
