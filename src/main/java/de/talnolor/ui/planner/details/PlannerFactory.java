/*
 * Builds the connection planner for a container fragment. The overview screen is always created.
 * With USE_UNIFIED_PLANNER set (default false), the screen's header is hidden and a combined
 * result fragment wrapping the screen becomes the displayed fragment. Otherwise the screen is both
 * the controller and the displayed fragment of the returned holder.
 */
package de.talnolor.ui.planner.details;

import android.support.annotation.MainThread;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.data.ConnectionOptions;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.fragments.TalnolorFragment;

public final class PlannerFactory {

    /**
     * The request is given only to the combined fragment; on the plain path it is not passed on.
     */
    @MainThread
    public static PlannerHolder createPlanner(AppHost appHost, TalnolorFragment container, ConnectionOptions connectionOptions, ConnectionRequest connectionRequest) {
        ConnectionOverviewScreen screen = createScreen(appHost, container, connectionOptions);
        if (AppConfig2.getInstance3().getBoolean("USE_UNIFIED_PLANNER", false)) {
            screen.setHeaderHidden(true);
            CombinedResultFragment resultFragment = new CombinedResultFragment(appHost, container, screen);
            resultFragment.setRequest(connectionRequest);
            resultFragment.setTitleRes(R.string.haf_title_conn_overview);
            return new PlannerHolder(screen, resultFragment);
        } else {
            return new PlannerHolder(screen, screen);
        }
    }

    public static ConnectionOverviewScreen createScreen(AppHost appHost, TalnolorFragment container, ConnectionOptions connectionOptions) {
        return new ConnectionOverviewScreen(appHost, container, connectionOptions);
    }

}
