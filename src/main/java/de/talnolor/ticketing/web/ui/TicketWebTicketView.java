/*
 * Shows one ticket as a row. Its layout is inflated into this FrameLayout, and the setters fill
 * the price, title, validity and status texts and switch between the status icon, the progress bar
 * and the error view. The visibility of the icon and the progress bar is driven by setLoading,
 * which setImageTicketStatus also calls.
 */
package de.talnolor.ticketing.web.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.utils.ViewUtils;

public class TicketWebTicketView extends FrameLayout {
    private TextView priceText;
    private TextView titleText;
    private TextView validityBeginText;
    private TextView validityEndText;
    private TextView statusText;
    private ImageView statusImage;
    private ProgressBar progressBar;
    private LinearLayout errorView;

    public TicketWebTicketView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Attaching to this view makes the inflated children its own, so the findViewById calls
        // below find them.
        inflater.inflate(R.layout.haf_view_webticket, this, true);

        priceText = findViewById(R.id.ticketweb_price_text);
        titleText = findViewById(R.id.ticketweb_title_text);
        validityBeginText = findViewById(R.id.ticketweb_validity_begin_text);
        validityEndText = findViewById(R.id.ticketweb_validity_end_text);
        statusText = findViewById(R.id.ticketweb_ticket_status_text);
        statusImage = findViewById(R.id.ticketweb_ticket_status_img);
        progressBar = findViewById(R.id.ticketweb_progressbar);
        errorView = findViewById(R.id.ticketweb_error_view);
    }

    public void setTextTicketPrice(String ticketPrice) {
        priceText.setText(ticketPrice);
    }

    public void setTextTicketTitle(String ticketTitle) {
        titleText.setText(ticketTitle);
    }

    public void setTextTicketValidityBegin(String ticketValidityBegin) {
        // A null or empty value leaves the current text unchanged.
        if (ticketValidityBegin != null && !ticketValidityBegin.isEmpty()) {
            validityBeginText.setText(ticketValidityBegin);
        }
    }

    public void setTextTicketValidityEnd(String ticketValidityEnd) {
        if (ticketValidityEnd != null && !ticketValidityEnd.isEmpty()) {
            validityEndText.setText(ticketValidityEnd);
        }
    }

    public void setTextTicketStatus(String ticketStatusText) {
        statusText.setText(ticketStatusText);
    }

    public void setImageTicketStatus(int resId) {
        // An id of 0 or below, as passed for a loading ticket, changes nothing.
        if (statusImage == null || resId <= 0) {
            return;
        }

        // Showing an icon also hides the progress bar, through setLoading(false).
        ViewUtils.setVisibleOrGone(statusImage, true);
        setLoading(false);
        statusImage.setImageDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    public void setLoading(boolean isLoading) {
        // The icon and the progress bar are switched in opposite ways.
        ViewUtils.setVisibleOrGone(statusImage, !isLoading);
        ViewUtils.setVisibleOrGone(progressBar, isLoading);
    }

    public void setError(boolean isError) {
        // The adapter sets this to true only for a failed ticket.
        ViewUtils.setVisibleOrGone(errorView, isError);
    }
}
