/*
 * Public transport variant of the options screen. It keeps all ConnectionOptions behaviour and
 * only swaps in the public transport layout, so only the controls found there get wired.
 */
package de.talnolor.ui.planner.options;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.fragments.TalnolorFragment;

/**
 * Settings for a public transport connection
 */
public class PublicTransportOptions extends ConnectionOptions {
    public PublicTransportOptions(AppHost app, TalnolorFragment uiContext, ConnectionRequest request) {
        super(app, uiContext, request);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.haf_options_connection_pt;
    }
}
