/*
 * Builds one view per message of every section of a Connection2, once in the constructor, in
 * section order and then message order, and serves them by position. Each view shows the message
 * icon and an optional head line with the section title, direction and stop names. Below it, the
 * view shows the operator text or, when there is no operator, the label.
 */
package de.talnolor.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Connection2;
import de.talnolor.data.JourneySection;
import de.talnolor.data.Journey;
import de.talnolor.utils.BitmapUtils;
import de.talnolor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class RealtimeMessageAdapter2 extends BaseDataAdapter<Connection2> {

    /**
     * Filled by buildViews, which the constructor calls, so getCount and getView work right after
     * construction.
     */
    protected List<View> views;

    public RealtimeMessageAdapter2(Context context, Connection2 connection) {
        super(context, connection);
        buildViews();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public View getView(int position, ViewGroup convertView) {
        return views.get(position);
    }

    @SuppressLint("InflateParams")
    protected void buildViews() {
        views = new ArrayList<View>();

        for (int i = 0; i < data.getLegCount(); i++) {
            JourneySection leg = data.getSection(i);

            for (int j = 0; j < leg.getMessageCount(); j++) {
                Journey message = leg.getMessage(j);

                // The value from getPlatformCount is used as the text color; 0 falls back to the
                // haf_message_text color resource.
                int col = message.getPlatformCount();

                if (col == 0) {
                    col = ContextCompat.getColor(context, R.color.haf_message_text);
                }

                // Inflated without a parent; the SuppressLint on this method covers that.
                View view = LayoutInflater.from(context).inflate(R.layout.haf_view_rt_message, null);

                ((ImageView) view.findViewById(R.id.image_rt_message_icon)).setImageDrawable(BitmapUtils.getMessageDrawable(context, message));

                // Take section title "T", direction "D", departure "A" and arrival "B": the head
                // line is "T - D (A - B)". If the arrival equals the departure it is "T - D (A)",
                // and with no title it is "D (A - B)".
                if (message.getDirection() != null) {
                    StringBuilder builder = new StringBuilder();

                    if (leg.getTitle() != null) {
                        builder.append(leg.getTitle());
                        builder.append(" - ");
                    }
                    builder.append(message.getDirection());

                    if (message.getDeparture() != null || message.getArrival() != null) {
                        builder.append(" (");

                        if (message.getDeparture() != null) {
                            builder.append(message.getDeparture().getName());
                        }

                        // An arrival equal to the departure is left out so that one stop is not
                        // named twice. The " - " separator is written only after a departure.
                        if (message.getArrival() != null && !message.getArrival().equals(message.getDeparture())) {
                            if (message.getDeparture() != null) {
                                builder.append(" - ");
                            }
                            builder.append(message.getArrival().getName());
                        }

                        builder.append(")");
                    }

                    ViewUtils.setText((TextView) view.findViewById(R.id.text_rt_message_head), builder.toString());
                    ((TextView) view.findViewById(R.id.text_rt_message_head)).setTextColor(col);
                    view.findViewById(R.id.text_rt_message_head).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.text_rt_message_head).setVisibility(View.GONE);
                }

                // The body text is hidden first and shown only in the no-operator branch when a
                // label exists, so operator and label never appear together.
                view.findViewById(R.id.text_rt_message_text).setVisibility(View.GONE);

                if (message.getOperator() != null) {
                    TextView tv = (TextView) view.findViewById(R.id.text_rt_message_lead);
                    ViewUtils.setText(tv, message.getOperator());
                    tv.setTextColor(col);
                    tv.setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.text_rt_message_lead).setVisibility(View.GONE);

                    if (message.getLabel() != null) {
                        TextView tv = (TextView) view.findViewById(R.id.text_rt_message_text);
                        ViewUtils.setText(tv, message.getLabel());
                        tv.setTextColor(col);
                        tv.setVisibility(View.VISIBLE);
                    }
                }

                views.add(view);
            }
        }
    }

    @Override
    public View getFooterView(ViewGroup convertView) {
        return null;
    }

}
