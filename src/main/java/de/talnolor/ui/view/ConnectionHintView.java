/*
 * Shows a date line and a hint line inside an inflated layout. Each constructor calls init, which
 * inflates the layout into this view and looks up both text views. The two setters then fill those
 * views.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.TimeFormatStyle;

public class ConnectionHintView extends RelativeLayout {
    private TextView dateText;
    private TextView hintText;

    public ConnectionHintView(Context context) {
        super(context);
        init();
    }

    public ConnectionHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ConnectionHintView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Runs from every constructor, so the child views are looked up before any setter can be
     * called. A layout without one of the ids leaves that field null, and the matching setter then
     * does nothing.
     */
    protected void init() {

        setFocusable(true);

        // Passing this as the root with attach set to true makes the inflated children direct
        // content of this RelativeLayout, which is why findViewById on this view can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_hint_connection, this, true);

        dateText = (TextView) findViewById(R.id.text_connection_date);
        hintText = (TextView) findViewById(R.id.text_connection_hint);
    }

    public void setDateText(TalnolorDateTime date) {

        if (dateText != null) {
            dateText.setText(TextFormatter.formatDateStyled(getContext(), date, true, TimeFormatStyle.NORMAL));
        }
    }

    public void setHintText(int resId) {

        if (hintText != null) {
            // The argument is a string resource id, not literal text.
            hintText.setText(resId);
        }
    }
}
