/*
 * Horizontal, clickable row that inflates the tariff caption layout and exposes its single text
 * view for setting caption text and style. TariffGroupCallbacks and TariffGroupAdapter use it for
 * group titles and remarks.
 */
package de.talnolor.tariff;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.utils.ViewUtils;

public class TariffCaptionView extends LinearLayout {
    TextView captionView;
    Context context;

    public TariffCaptionView(Context context) {
        super(context);
        this.context = context;
        initLayout();
    }

    public TariffCaptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout();
    }

    public TariffCaptionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initLayout();
    }

    private void initLayout() {
        // tell layout manager this is a horizontal layout ViewGroup
        setOrientation(LinearLayout.HORIZONTAL);
        // inflate layout into this view
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_tariff_caption, this, true);

        // May be null if the layout lacks this id; both setters then do nothing.
        captionView = findViewById(R.id.text_tariff_caption);

        // Clickable so the row receives click events, such as the expand toggle attached to group
        // captions.
        setClickable(true);
    }

    public void setCaptionText(CharSequence caption) {
        // A null caption leaves the previous text in place rather than clearing it.
        if (captionView != null && caption != null) {
            captionView.setText(caption);
        }
    }

    public void setTextAppearance(int resid) {
        if(captionView != null) {
            // Styles only the inner caption text, not the row itself.
            ViewUtils.setTextStyle(captionView, resid);
        }
    }
}
