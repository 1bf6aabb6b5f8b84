/*
 * Grid row for a transfer between two sections of a connection. It inflates its own children,
 * shows the change product icon, and colours the perl line from that icon's helper. Construction
 * loads the icon once. setData optionally fills in the transfer time, attaches a click listener
 * when a host is given, and loads the icon again.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.datetime.view.ChangeAlternativesClickListener;
import de.talnolor.data.Connection2;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.view.perl.PerlView;
import de.talnolor.utils.ProductIconHelper;
import de.talnolor.utils.TextFormatter;

/**
 * View for a single change line within a connection.
 */
public class ChangeLineView extends GridLayout {

    private PerlView perlView;
    private ImageView productIcon;
    private TextView productText;

    public ChangeLineView(Context context) {
        super(context);
        initView(context);
    }

    public ChangeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChangeLineView(Context context, AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setMinimumHeight(context.getResources().getDimensionPixelSize(R.dimen.haf_min_conn_line_height));

        // With attachToRoot true the inflated children sit directly in this grid, so the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_change_line, this, true);

        perlView = findViewById(R.id.perl);
        productIcon = findViewById(R.id.image_product_icon);
        productText = findViewById(R.id.text_product);
        loadProductIcon();
        setFocusable(true);
    }

    private void loadProductIcon() {
        ProductIconHelper productIconHelper = ProductIconHelper.forChange(getContext());
        try {
            productIcon.setImageBitmap(productIconHelper.getScaledIconBitmap(getContext().getResources().getDimensionPixelSize(R.dimen.haf_journey_details_product_icon_maxheight)));
        } catch (Exception e) {
            productIcon.setVisibility(INVISIBLE);
        }

        int color = productIconHelper.getColor();
        // When getColor returns -1, the signet type value is passed to the perl view as the colour
        // instead.
        if (color == -1) {
            color = productIconHelper.getSignetType();
        }
        perlView.setColor(color);
    }

    public PerlView getPerlView() {
        return perlView;
    }

    public void setData(AppHost appHost, TalnolorFragment fragment, Connection2 connection, int section, ConnectionRequest request) {
        // Text is set only when the flag is on, the text view exists and a next section follows;
        // for the last section the text is left unchanged.
        if (AppConfig2.getInstance3().isShowTransferDurationInConnDetails() && productText != null) {
            if (section + 1 < connection.getLegCount()) {
                int duration = connection.getSection(section).getChangeDuration();
                // A stored duration below 1 is recomputed as the next departure minus this
                // arrival, with both times placed on the connection's start day.
                if (duration < 1) {
                    TalnolorDateTime end = new TalnolorDateTime(connection.getStart().getDaysSince1980(), connection.getSection(section + 1).getDeparture().getDepartureTime());
                    TalnolorDateTime current = new TalnolorDateTime(connection.getStart().getDaysSince1980(), connection.getSection(section).getArrival().getArrivalTime());
                    duration = end.getMinutes() - current.getMinutes();
                }
                // duration / 60 * 100 + duration % 60 packs the minutes as hhmm; for example, 75
                // minutes become 115, meaning 1 h 15 min.
                productText.setText(getContext().getString(R.string.haf_change_time_min,
                        TextFormatter.formatDuration(getContext(), duration / 60 * 100 + duration % 60, true)));
            }
        }
        if (appHost != null) {
            // The new listener is not kept here; constructing it is the only step taken.
            new ChangeAlternativesClickListener(appHost, fragment, this, request, connection, section, true);
        }

        // The icon is reloaded on every setData call.
        loadProductIcon();
    }
}
