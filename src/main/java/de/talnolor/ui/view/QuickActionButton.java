/*
 * Holds one of two inflated layouts, chosen by the static QuickactionView.textNextToIcon when the
 * button is built. One layout has separate image and text views plus dividers; the other is a
 * single Button with its icon drawn above the text. Every setter branches on that stored choice,
 * so it only touches views that exist in the inflated layout.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.utils.ViewUtils;

/**
 * Button used in QuickactionView,
 * shown as icon-above-text button or icon-with-text-right button (inflating different layout)
 */
public class QuickActionButton extends RelativeLayout {

    /**
     * Only set in the icon-above-text layout; iconView and textView are null there, and button is
     * null in the other layout.
     */
    private Button button;

    private ImageView iconView;
    private TextView textView;

    /**
     * A snapshot taken at construction; changing QuickactionView.textNextToIcon later does not
     * re-inflate existing buttons.
     */
    private boolean textRightLayout;

    public QuickActionButton(Context context) {
        super(context);
        initViews(null);
    }

    public QuickActionButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public QuickActionButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    private void initViews(AttributeSet attrs) {
        // Makes the RelativeLayout itself clickable, not just its inner views.
        setClickable(true);
        textRightLayout = QuickactionView.textNextToIcon;

        LayoutInflater.from(getContext()).inflate(textRightLayout ? R.layout.haf_button_quickaction_text_right : R.layout.haf_button_quickaction, this, true);

        if (textRightLayout) {
            iconView = findViewById(R.id.quickaction_button_icon);
            textView = findViewById(R.id.quickaction_button_text);
        } else {
            button = findViewById(R.id.quickaction_button);
        }

        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        // Index 0 is the drawable and index 1 the text in the QuickActionButton styleable array;
        // attrs is null when built from code.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, de.talnolor.android.sbahnberlin.R.styleable.QuickActionButton, 0, 0);
        try {

            if (textRightLayout) {
                iconView.setImageDrawable(a.getDrawable(0));
                textView.setText(a.getText(1));
            } else {
                // The drawable goes in the top slot, so the icon sits above the button text.
                button.setCompoundDrawablesWithIntrinsicBounds(null, a.getDrawable(0), null, null);
                button.setText(a.getText(1));
            }

        } finally {
            a.recycle();
        }
    }

    public void setImageDrawable(int drawableRes) {
        if (textRightLayout) {
            iconView.setImageResource(drawableRes);
        } else {
            // Resource id 0 leaves the left, right and bottom slots without a drawable.
            button.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        }
    }

    public void setVerticalDivider(boolean visible) {
        // Both dividers exist only in the text-right layout; in the other layout this call and
        // setHorizontalDivider do nothing.
        if (textRightLayout) {
            ViewUtils.setVisibleOrGone(findViewById(R.id.quickaction_button_vertical_divider), visible);
        }
    }

    public void setHorizontalDivider(boolean visible) {
        if (textRightLayout) {
            ViewUtils.setVisibleOrGone(findViewById(R.id.quickaction_button_horizontal_divider), visible);
        }
    }
}
