/*
 * Builds a vertical, centered button with an icon and a title from an inflated layout. It fills
 * the icon and title from optional XML attributes, then shows or hides the title according to an
 * app-wide configuration flag.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.utils.ViewUtils;

/**
 * A simple button style view with an icon and a title, used in the footer of the map flyout.
 */
public class FlyoutFooterButton extends LinearLayout {
    AppCompatImageView iconView;
    AppCompatTextView titleView;

    public FlyoutFooterButton(Context context) {
        super(context);
        init(null);
    }

    public FlyoutFooterButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public FlyoutFooterButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_flyout_footer_button, this, true);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        // The children are looked up by the platform ids icon and text1; the null checks below
        // allow a layout that lacks one of them.
        iconView = (AppCompatImageView) findViewById(android.R.id.icon);
        titleView = (AppCompatTextView) findViewById(android.R.id.text1);

        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs,
                de.talnolor.android.sbahnberlin.R.styleable.FlyoutFooterButton, 0, 0);

            try {
                // A resource id of 0 means there is no icon attribute, so the layout's image
                // stays. The text is set even when absent, which leaves the title empty.
                final int iconResId = a.getResourceId(0, 0);
                final CharSequence text = a.getText(1);

                if (iconView != null && iconResId != 0) {
                    iconView.setImageResource(iconResId);
                }

                if (titleView != null) {
                    titleView.setText(text);
                }

            } finally {
                a.recycle();
            }
        }

        // Runs for every constructor, with or without attributes: the title is hidden when the
        // MAP_FLYOUT_FOOTER_SHOW_TEXTS config key is false, and shown by default.
        ViewUtils.setVisibleOrGone(titleView, AppConfig2.getInstance().getBoolean("MAP_FLYOUT_FOOTER_SHOW_TEXTS", true));

    }
}
