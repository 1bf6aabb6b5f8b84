/*
 * Extends the realtime message list so that each message view also shows the message label as body
 * text, in the same colour as the header line.
 */
package de.talnolor.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Journey;
import de.talnolor.data.JourneyCollection;
import de.talnolor.utils.ViewUtils;

public class JourneyMessageAdapter<T extends JourneyCollection> extends RealtimeMessageAdapter<T> {

    public JourneyMessageAdapter(Context context, T data) {
        super(context, data);
        // The super constructor has already built the views once, with this class's
        // createMessageView override in effect. This call replaces that list with a new one.
        buildViews();
    }

    @Override
    protected View createMessageView(Journey message) {
        View messageView = super.createMessageView(message);
        TextView text = (TextView) messageView.findViewById(R.id.text_rt_message_text);
        if (message.getLabel() != null) {
            ViewUtils.setHtmlText(text, message.getLabel());
            // Uses the same colour rule as the base header: getPlatformCount is the colour, and
            // zero falls back to the default message colour.
            int textColor = message.getPlatformCount();
            if (textColor == 0) {
                textColor = ContextCompat.getColor(context, R.color.haf_message_text);
            }
            text.setTextColor(textColor);
            text.setVisibility(View.VISIBLE);
        } else {
            // With no label, the body stays hidden, matching the base view.
            text.setVisibility(View.GONE);
        }

        return messageView;
    }
}
