/*
 * Wires the change-alternatives button in a connection detail container so that a click builds a
 * new connection request from the current request and route. It then opens a planner screen for
 * that request above the host fragment. The views are looked up once in the constructor.
 */
package de.talnolor.datetime.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.Connection2;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.planner.details.PlannerFactory;
import de.talnolor.ui.planner.details.PlannerHolder;

public class ChangeAlternativesClickListener implements View.OnClickListener {
    private ViewGroup container;
    private TextView changeText;
    private ImageView changeIcon;
    private Button alternativesButton;
    private AppHost app;
    private TalnolorFragment host;
    private ConnectionRequest connection;
    private Connection2 routeRequest;
    private int position;
    private boolean compact;

    public ChangeAlternativesClickListener(AppHost app, TalnolorFragment host, ViewGroup container,
                                           ConnectionRequest connection, Connection2 routeRequest,
                                           int position, boolean compact) {
        this.changeIcon = (ImageView) container.findViewById(R.id.image_change_icon);
        this.changeText = (TextView) container.findViewById(R.id.text_change);
        this.alternativesButton = (Button) container.findViewById(R.id.button_change_alternatives);

        this.app = app;
        this.host = host;
        this.connection = connection;
        this.routeRequest = routeRequest;
        this.position = position;
        this.compact = compact;
        this.container = container;

        // Layouts without this button get no listener, so no click can reach onClick.
        if(alternativesButton != null) {
            alternativesButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Any exception while building the request, the planner or pushing it is swallowed, so the
        // click then has no visible effect.
        try {
            // The id check makes only the alternatives button trigger the search, even if this
            // listener is attached elsewhere.
            if(alternativesButton != null && v.getId() == alternativesButton.getId()) {
                // create new request for alternatives screen
                ConnectionRequest request = ConnectionRequest.fromConnectionRequest(connection,
                        routeRequest);

                PlannerHolder planner = PlannerFactory.createPlanner(app, host, null, request);
                // The controller is told a request has started, passing the original request,
                // before the screen is pushed.
                planner.getController().onRequestStarted(connection);

                // The planner screen is pushed relative to the host fragment.
                app.getFragmentStackManager().pushFragmentAt(planner.getScreen(), host, 7);
            }
        }
        catch (Exception e) {
            // do nothing
        }

    }
}
