package de.talnolor.home.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.ticketing.TicketChecker;
import de.talnolor.ticketing.TicketProvider;
import de.talnolor.ticketing.TicketingManager;
import de.talnolor.ticketing.TicketingMode;

/**
 * View for a module in the home screen which contains links to tickets.
 * <p>
 * Note that in order to work correctly, these tickets must be provided in the
 * corresponding resources files.
 * Adding new tickets means adding new entries in the specified file of each
 * flavour:
 *
 * @see de.talnolor.android.sbahnberlin.R.array.haf_ticketlink_items
 * @see de.talnolor.android.sbahnberlin.R.array.haf_ticketlink_descriptors
 */
public class HomeModuleTicketLinkListView extends HomeModuleView {

    /**
     * Null until setApplication is called. openTicket in LIB mode uses it.
     */
    private AppHost application;

    public HomeModuleTicketLinkListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public HomeModuleTicketLinkListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeModuleTicketLinkListView(Context context) {
        super(context);
        init();
    }

    /**
     * Adds views and elements which manage to show the ticket information
     * on the user's screen.
     */
    private void init() {
        inflateContent(R.layout.haf_view_home_module_ticketlink_list);
        LinearLayout mwrapper = (LinearLayout) contentView
                .findViewById(R.id.home_module_ticketlink_list);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Dividers span the full width and are 1 pixel high.
        LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        String[] items = getContext().getResources().getStringArray(R.array.haf_ticketlink_items);
        String[] descriptors = getContext().getResources().getStringArray(R.array.haf_ticketlink_descriptors);
        // Items and descriptors are paired by index. Each listener gets its index and the whole
        // descriptor array. Their lengths are not compared here.
        for (int i = 0; i < items.length; i++) {
            // Dividers go only between items, so 3 items get 2 dividers and a single item gets
            // none.
            if (i > 0) {
                View divider = new View(getContext());
                divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.haf_divider));
                mwrapper.addView(divider, mlp);
            }
            TextView text = (TextView) inflater
                    .inflate(R.layout.haf_view_ticketlink_item, mwrapper, false);
            text.setText(items[i]);
            text.setOnClickListener(new TicketLinkClickListener(this, i, descriptors));
            mwrapper.addView(text);
        }
    }

    public void setApplication(AppHost application) {
        this.application = application;
    }

    /**
     * Opens the ticket the user has clicked on.
     * <p>
     * The handling depends on the ticketing mode.
     */
    final void openTicket(int index, Object descriptor) {
        if (TicketingManager.isMode(TicketingMode.LIB)) {
            TicketProvider tp = TicketingManager.create(
                    TicketProvider.class,
                    application.getFragmentStackManager());
            if (tp != null) {
                // A null or empty descriptor is not executed. handleResult(0) is called for it
                // instead.
                if (descriptor != null && !descriptor.equals("")) {
                    tp.execute(descriptor);
                }
                else {
                    tp.handleResult(0);
                }
            }
        } else if (TicketingManager.isMode(TicketingMode.EOS)) {
            TicketChecker checker = TicketingManager.create(TicketChecker.class);
            if (checker != null && (descriptor == null || descriptor.equals(""))) {
                application.getActivity();
            }
        }
    }

}
