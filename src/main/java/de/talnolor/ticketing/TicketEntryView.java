/*
 * Horizontal row view that inflates its own layout and offers setters for an image, a name line
 * and an info line. Every constructor runs init, so the child views are looked up before any
 * setter is called; TicketListAdapter builds one of these per row and fills it through the
 * setters.
 */
package de.talnolor.ticketing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.utils.ViewUtils;

public class TicketEntryView extends LinearLayout
{
    ImageView ticketImage;
    TextView nameText;
    TextView infoText;

    public TicketEntryView(Context context)
    {
        super(context);
        init();
    }

    public TicketEntryView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public TicketEntryView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    private void init()
    {
        setOrientation(HORIZONTAL);

        // Inflating with attachToRoot true adds the layout's children directly to this
        // LinearLayout, so the findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_ticket_entry, this, true);
        ticketImage = findViewById(R.id.image_ticket_entry);
        nameText = findViewById(R.id.text_ticket_name);
        infoText = findViewById(R.id.text_ticket_info);
    }

    public void setNameText(CharSequence text)
    {
        // If the layout lacks this id the field is null and the call does nothing; otherwise the
        // text is set and the line is forced visible.
        if (nameText != null)
        {
            nameText.setText(text);
            nameText.setVisibility(View.VISIBLE);
        }
    }

    public void setInfoText(CharSequence text)
    {
        if (infoText != null)
        {
            infoText.setText(text);
            infoText.setVisibility(View.VISIBLE);
        }
    }

    public void setImageVisibility(boolean visible)
    {
        ViewUtils.setVisibleOrGone(ticketImage, visible);
    }
}
