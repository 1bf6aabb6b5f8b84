/*
 * Shows one ConnectionResult as a row: a product icon, a line badge tinted in the product colour
 * with the title, the search location name, a distance, and departure and arrival times with their
 * stop names. Every constructor inflates the layout and looks up the subviews once in initViews.
 * setJourney then fills them all in one pass.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.ConnectionResult;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Leg;
import de.talnolor.utils.ProductIconHelper;
import de.talnolor.utils.TextFormatter;

/**
 * View of nearby journeys display
 */
public class NearbyJourneyView extends LinearLayout {

    /**
     * The last value passed to setJourney; null before the first call.
     */
    private ConnectionResult journey;

    private TextView lineName;

    /**
     * Shows the name of the search location, not of a stop on a leg.
     */
    private TextView anabStation;

    private TextView distance;

    private TextView departure;

    private TextView departureStop;

    private TextView arrival;

    private TextView arrivalStop;

    private ImageView productIcon;

    public NearbyJourneyView(Context context) {
        super(context);
        initViews();
    }

    public NearbyJourneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NearbyJourneyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this row.
     * setClickable lets the whole row take taps.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_near_journey, this, true);
        lineName = (TextView) findViewById(R.id.text_line_name);
        anabStation = (TextView) findViewById(R.id.text_anabstation);
        distance = (TextView) findViewById(R.id.text_distance);
        departure = (TextView) findViewById(R.id.text_departure);
        departureStop = (TextView) findViewById(R.id.text_departure_stop);
        arrival = (TextView) findViewById(R.id.text_arrival);
        arrivalStop = (TextView) findViewById(R.id.text_arrival_stop);
        productIcon = (ImageView) findViewById(R.id.image_product_icon);
        setClickable(true);
    }

    public ConnectionResult getJourney() {
        return journey;
    }

    /**
     * journeyObj must be non-null, and so must its search params, its result and filter params,
     * and their locations; each of them feeds a text view. activity is used only to get the
     * context for distance formatting.
     */
    public void setJourney(AppHost activity, ConnectionResult journeyObj) {
        this.journey = journeyObj;
        ProductIconHelper productIconHelper = new ProductIconHelper(getContext(), journeyObj);

        productIcon.setImageDrawable(productIconHelper.getIcon());
        int color = productIconHelper.getColor();
        // SRC_IN paints the opaque area of the badge background in the product colour and keeps
        // its shape.
        lineName.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        lineName.setText(journeyObj.getTitle());
        anabStation.setText(journeyObj.getSearchParams().getLocation().getName());
        // The value formatted as a distance comes from getJourneyCount.
        distance.setText(TextFormatter.formatDistance(activity.getContext(), journeyObj.getJourneyCount()));

        Leg depRl = journeyObj.getResultParams();
        // The departure comes from the result params leg and the arrival, below, from the filter
        // params leg; each time is wrapped with a first argument of 0 before short formatting.
        departure.setText(TextFormatter.formatTimeShort(getContext(), new TalnolorDateTime(0, depRl.getDepartureTime())));
        departureStop.setText(depRl.getLocation().getName());

        Leg arrRl = journeyObj.getFilterParams();
        arrival.setText(TextFormatter.formatTimeShort(getContext(), new TalnolorDateTime(0, arrRl.getArrivalTime())));
        arrivalStop.setText(arrRl.getLocation().getName());
    }
}
