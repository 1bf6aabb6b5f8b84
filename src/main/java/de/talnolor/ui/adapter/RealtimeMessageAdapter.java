/*
 * Turns a journey collection into a list of realtime message views. buildViews first adds notices
 * derived from the data's state. For a single connection that is either a cancelled-stops notice
 * or, if there is none, an alternative notice and a too-late notice. For a connection set it is a
 * whole-journey cancelled notice. It then adds a view for each message the collection carries that
 * shouldShowMessage accepts. Subclasses change the result by overriding the create methods,
 * shouldShowMessage and createMessageView.
 */
package de.talnolor.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.MainConfig;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.TalnolorDataTypes.Alternatives;
import de.talnolor.data.TalnolorDataTypes.ProblemState;
import de.talnolor.data.Journey;
import de.talnolor.data.JourneyCollection;
import de.talnolor.data.JourneySection;
import de.talnolor.data.Leg;
import de.talnolor.data.impl.HimMessageBuilder;
import de.talnolor.utils.BitmapUtils;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class RealtimeMessageAdapter<T extends JourneyCollection> extends BaseDataAdapter<T> {

    /**
     * buildViews replaces this with a new list each time, and getCount and getView read it by
     * position.
     */
    protected List<View> views;

    public RealtimeMessageAdapter(Context context, T data) {
        super(context, data);
        // Because this runs in the constructor, a subclass's overridden hooks run before that
        // subclass's constructor body.
        buildViews();
    }

    @Override
    public void setData(T data) {
        // Replacing the data rebuilds every view at once.
        super.setData(data);
        buildViews();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public View getView(int position, ViewGroup parent) {
        return views.get(position);
    }

    @Override
    public View getFooterView(ViewGroup parent) {
        return null;
    }

    protected void buildViews() {
        views = new ArrayList<>();
        // Null data leaves the list empty.
        if (data != null) {
            if (data instanceof Connection2) {
                Journey message = createCancelledStopMessage((Connection2) data);
                // A cancelled-stops notice hides the alternative and late notices.
                if (message != null) {
                    views.add(createMessageView(message));
                } else {
                    message = createAlternativeMessage((Connection2) data);
                    if (message != null) {
                        views.add(createMessageView(message));
                    }
                    message = createLateMessage((Connection2) data);
                    if (message != null) {
                        views.add(createMessageView(message));
                    }
                }
            } else if (data instanceof ConnectionSet) {
                Journey message = createJourneyCancelledMessage((ConnectionSet) data);
                if (message != null) {
                    views.add(createMessageView(message));
                }
            }

            // The collection's own messages come after the derived notices.
            for (int i = 0; i < data.size2(); i++) {
                if (shouldShowMessage(data.get2(i))) {
                    views.add(createMessageView(data.get2(i)));
                }
            }
        }
    }

    /**
     * Hook for subclasses; the base class shows every message.
     */
    protected boolean shouldShowMessage(Journey message) {
        return true;
    }

    protected Journey createLateMessage(Connection2 data) {
        // Arriving too late and too early both produce the same missed-connection text.
        if (data.getProblemState() == ProblemState.TOOLATE || data.getProblemState() == ProblemState.TOOEARLY) {
            String customMessage = context.getString(R.string.haf_ov_rt_missed);

            HimMessageBuilder builder = new HimMessageBuilder();
            builder.withTitle("critical")
                    .withDetails(customMessage)
                    .withPriority(1)
                    .withSummary("critical")
                    .withImportant(true);
            return builder.build();
        }
        return null;
    }

    protected Journey createJourneyCancelledMessage(ConnectionSet data) {
        // This needs both ends of the set to be cancelled, so a set cancelled only in part gets no
        // whole-journey notice here.
        if (MainConfig.getInstance2().isDisplayCancellationTextInSection() &&
                data.getDeparture().isDepartureCancelled() && data.getArrival().isArrivalCancelled()) {
            String customMessage = context.getString(R.string.haf_ov_rt_cancelled);

            HimMessageBuilder builder = new HimMessageBuilder();
            builder.withTitle("cancel")
                    .withDetails(customMessage)
                    .withPriority(1)
                    .withSummary("cancel")
                    .withImportant(true)
                    .withFlags(Color.RED);
            return builder.build();
        }
        return null;
    }

    protected Journey createCancelledStopMessage(Connection2 data) {
        // This scan runs only when the config does not show cancellation text in sections, which
        // is the opposite of createJourneyCancelledMessage's condition.
        if (!MainConfig.getInstance2().isDisplayCancellationTextInSection()) {
            for (int i = 0; i < data.getLegCount(); i++) {
                JourneySection section = data.getSection(i);
                // Only ConnectionSet sections with a cancelled departure or arrival are scanned.
                // The first one that yields a leg range produces the notice and ends the search.
                if (section instanceof ConnectionSet && (section.getDeparture().isDepartureCancelled() || section.getArrival().isArrivalCancelled())) {
                    ConnectionSet set = (ConnectionSet) section;
                    Leg firstLeg = null;
                    Leg lastLeg = null;
                    // first entry with cancelled departure up to the last following one with cancelled arrival
                    for (int j = 0; j < set.getLegCount(); j++) {
                        Leg leg = set.getLeg(j);
                        if (firstLeg == null && leg.isDepartureCancelled()) {
                            firstLeg = leg;
                        }
                        if (firstLeg != null && leg.isArrivalCancelled()) {
                            lastLeg = leg;
                        }
                        // Take legs A (departure fine), B (departure and arrival cancelled), C
                        // (arrival cancelled) and D (arrival fine). firstLeg becomes B, lastLeg
                        // becomes B and then C, and D stops the loop, so the range is B to C.
                        if (lastLeg != null && !leg.isArrivalCancelled()) {
                            break;
                        }
                    }

                    // If no leg has a cancelled departure, or no later leg has a cancelled
                    // arrival, this section gives no notice and the outer loop moves on.
                    if (firstLeg != null && lastLeg != null) {
                        // The text is filled with the section name and the location names of the
                        // first and last legs in the range.
                        String customMessage = context.getString(
                                R.string.haf_cd_rt_cancel,
                                TextFormatter.getSectionName(context, section),
                                firstLeg.getLocation().getName(),
                                lastLeg.getLocation().getName());

                        HimMessageBuilder builder = new HimMessageBuilder();
                        builder.withTitle("cancel")
                                .withDetails(customMessage)
                                .withPriority(1)
                                .withSummary("cancel")
                                .withImportant(true);
                        return builder.build();
                    }
                }
            }
        }
        return null;
    }

    protected Journey createAlternativeMessage(Connection2 data) {
        // This notice appears only for a connection that is itself marked as an alternative.
        if (data.getAlternatives() == Alternatives.IS_ALTERNATIVE) {
            String customMessage = context.getString(R.string.haf_cd_rt_alternative);

            HimMessageBuilder builder = new HimMessageBuilder();
            builder.withTitle("alternative")
                    .withDetails(customMessage)
                    .withPriority(1)
                    .withFlags(Color.RED)
                    .withSummary("alternative")
                    .withImportant(true);
            return builder.build();
        }
        return null;
    }

    @SuppressLint("InflateParams")
    protected View createMessageView(Journey message) {
        // Inflated without a parent; the lint warning about this is suppressed.
        View view = LayoutInflater.from(context).inflate(R.layout.haf_view_rt_message, null);
        // getPlatformCount is read as a colour int, and zero falls back to the default message
        // text colour.
        int textColor = message.getPlatformCount();
        if (textColor == 0) {
            textColor = ContextCompat.getColor(context, R.color.haf_message_text);
        }
        TextView head = (TextView) view.findViewById(R.id.text_rt_message_head);
        TextView lead = (TextView) view.findViewById(R.id.text_rt_message_lead);
        // Both lines start hidden and at most one is shown, with direction taking precedence over
        // operator.
        head.setVisibility(View.GONE);
        lead.setVisibility(View.GONE);
        if (message.getDirection() != null) {
            ViewUtils.setHtmlText(head, message.getDirection());
            head.setTextColor(textColor);
            head.setVisibility(View.VISIBLE);
        } else if (message.getOperator() != null) {
            ViewUtils.setHtmlText(lead, message.getOperator());
            lead.setTextColor(textColor);
            lead.setVisibility(View.VISIBLE);
        }
        // The body text stays hidden here; JourneyMessageAdapter shows it when the message has a
        // label.
        view.findViewById(R.id.text_rt_message_text).setVisibility(View.GONE);

        ImageView icon = (ImageView) view.findViewById(R.id.image_rt_message_icon);
        icon.setImageDrawable(BitmapUtils.getMessageDrawable(context, message));
        // The view is made clickable only when product info exists, and no click listener is
        // attached here.
        if (message.getProductInfo() != null) {
            view.setClickable(true);
        }
        return view;
    }

}
