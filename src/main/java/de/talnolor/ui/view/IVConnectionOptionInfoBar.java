/*
 * A horizontal bar that shows a text and an optional image from an inflated layout, and can take
 * an InfoBarClickListener built from a URL as its click handler. Only the constructor that takes
 * an AppHost inflates the layout; with the attribute-set constructor both child views stay null,
 * so the setters do nothing and getText returns null.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;

public class IVConnectionOptionInfoBar extends LinearLayout {

    private TextView textView;
    private ImageView imageView;

    AppHost host;

    public IVConnectionOptionInfoBar(final Context context, AppHost host) {
        super(context);

        this.host = host;

        initViews();
    }

    public IVConnectionOptionInfoBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void initViews() {
        // Attaching to this bar means that the lookups below search the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.haf_iv_connection_option_info_bar, this, true);

        textView = (TextView) findViewById(R.id.iv_connection_option_info_text);
        imageView = (ImageView) findViewById(R.id.iv_connection_option_info_img);
    }

    /**
     * A null text is ignored and leaves the previous text in place.
     */
    public void setText(String text) {
        if (textView != null) {
            if (text != null) {
                textView.setText(text);
            }
        }
    }

    @Nullable
    public String getText() {
        if (textView != null) {
            return (String) textView.getText();
        }
        return null;
    }

    /**
     * A null drawable is ignored rather than clearing the image.
     */
    public void setInfoImage(Drawable drawable) {
        if (imageView != null) {
            if (drawable != null) {
                imageView.setImageDrawable(drawable);
            }
        }
    }

    public void setOnClickURL(String url) {
        this.setOnClickListener(new InfoBarClickListener(this, url));
    }

}
