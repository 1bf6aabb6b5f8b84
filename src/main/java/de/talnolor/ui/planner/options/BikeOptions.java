/*
 * Connection options variant that changes only the layout it inflates, the bike options layout;
 * the rest is inherited.
 */
package de.talnolor.ui.planner.options;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.fragments.TalnolorFragment;

public class BikeOptions extends ConnectionOptions {

    public BikeOptions(AppHost xui, TalnolorFragment ui, ConnectionRequest rq) {
        super(xui, ui, rq);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.haf_options_connection_bike;
    }
}
