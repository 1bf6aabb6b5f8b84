/*
 * Shows a label and description line for the current option settings, with a reset button and a
 * top divider, on a HorizontalSwipeLayout with swiping turned off. Each constructor inflates the
 * layout, caches the children, and then applies styled attributes for visibilities, text colour,
 * max lines and the label style. setDescriptionText formats the text through a string resource,
 * styles the leading label part and updates the content description. The static helpers turn a
 * LabeledItem into a visibility and into display text.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.utils.LabeledItem;

/**
 * View that shows a description of the current option settings, with a reset button
 * and a top divider.
 */
public class OptionDescriptionView extends HorizontalSwipeLayout {

    private TextView optionDescription;
    /**
     * The description as a plain string, kept for buildContentDescription.
     */
    private String descriptionText;

    private ImageButton resetButton;
    private View dividerTop;

    /**
     * Text appearance used for the label span; attribute index 0.
     */
    private int labelStyleRes;

    /**
     * Passes null attributes, so the styled lookups fall back to their defaults.
     */
    public OptionDescriptionView(Context context) {
        this(context, null);
    }

    public OptionDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super, which declares the field.
        swipeEnabled = false;
        initFromAttributes(attrs);
    }

    public OptionDescriptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        swipeEnabled = false;
        initFromAttributes(attrs);
    }

    private void initFromAttributes(AttributeSet attrs) {
        updateRects();
        applyStyle(attrs);
    }

    /**
     * Inflates the layout into this view and caches three children; each call adds another
     * inflated copy.
     */
    protected void updateRects() {
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_option_description, this, true);
        dividerTop = findViewById(R.id.view_options_divider_top);
        optionDescription = (TextView) findViewById(R.id.text_option_description);
        resetButton = (ImageButton) findViewById(R.id.button_option_reset);
    }

    private void applyStyle(AttributeSet attrs) {
        TypedArray array = getContext().getTheme().obtainStyledAttributes(attrs, de.talnolor.android.sbahnberlin.R.styleable.OptionDescriptionView, 0, 0);
        try {
            if (resetButton != null) {
                // The attribute value is used directly as a View visibility constant (index 4 for
                // the reset button, 3 for the divider), default VISIBLE.
                resetButton.setVisibility(array.getInteger(4, View.VISIBLE));
            }

            if (dividerTop != null) {
                dividerTop.setVisibility(array.getInteger(3, View.VISIBLE));
            }

            if (optionDescription != null) {
                int color = array.getColor(2, ContextCompat.getColor(getContext(), R.color.haf_text_normal));
                optionDescription.setTextColor(color);
                // A value of 0 or less leaves the layout's own line limit in place.
                int maxLines = array.getInt(1, 0);
                if (maxLines > 0) {
                    optionDescription.setMaxLines(maxLines);
                }
            }

            labelStyleRes = array.getResourceId(0, R.style.HaCon_Text_OptionDescription_Label);
        } finally {
            array.recycle();
        }
    }

    /**
     * Returns the correct visibility for the {@link View#setVisibility(int)} method depending on the
     * {@link LabeledItem#getLabel()} result of the given {@link LabeledItem}
     */
    public static int getVisibilityForOptions(LabeledItem options) {
        // A null item or an empty or null label gives GONE; only a non-empty label gives VISIBLE.
        if (options == null) {
            return View.GONE;
        }

        String optionDescription = options.getLabel();
        if (optionDescription == null || optionDescription.length() == 0) {
            return View.GONE;
        }

        return View.VISIBLE;
    }

    /**
     * Returns the correct String for the {@link TextView#setText(CharSequence)} method depending on the
     * {@link LabeledItem#getLabel()} result of the given {@link LabeledItem}
     */
    public static CharSequence getDescriptionText(LabeledItem options, Resources resources) {
        // A non-empty label is parsed as HTML; a null item or a null or empty label falls back to
        // the none string.
        CharSequence descriptionText;
        if (options == null) {
            descriptionText = resources.getText(R.string.haf_options_none);
        } else {
            String optionDescription = options.getLabel();
            if (optionDescription == null || optionDescription.length() == 0) {
                descriptionText = resources.getText(R.string.haf_options_none);
            } else {
                descriptionText = Html.fromHtml(optionDescription);
            }
        }
        return descriptionText;
    }

    /**
     * @param descriptionText the description text to show in the view
     */
    public void setDescriptionText(CharSequence descriptionText) {
        // descriptionText must be non-null, since its length is read below; concatenating it into
        // a String drops any spans.
        this.descriptionText = descriptionText + "";

        String descriptionString = getResources().getString(R.string.haf_options_description, descriptionText);
        SpannableString spannableString = new SpannableString(descriptionString);

        int startTitle = 0;
        // The label is taken as everything before the description, so the format must put the
        // description at the end. If the result were "Options: Fast" (13 characters) with "Fast"
        // (4), the span would cover 0..9.
        int endTitle = spannableString.length() - descriptionText.length();
        // Skips the span when nothing comes before the description.
        if (endTitle > 0) {
            spannableString.setSpan(new TextAppearanceSpan(getContext(), labelStyleRes), startTitle, endTitle, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        optionDescription.setText(spannableString);
        setContentDescription(buildContentDescription());
    }

    /**
     * Setter for the reset button's onClickListener
     */
    public void setResetClickListener(OnClickListener onClickListener) {
        // Requires the layout to contain the reset button, as do the two setters below.
        resetButton.setOnClickListener(onClickListener);
    }

    public void setResetButtonVisibility(int visibility) {
        resetButton.setVisibility(visibility);
    }

    public void setDividerTopVisibility(int visibility) {
        dividerTop.setVisibility(visibility);
    }

    /**
     * Formats the stored plain string into the spoken description.
     */
    private CharSequence buildContentDescription() {
        return getResources().getString(R.string.haf_descr_options, descriptionText);
    }
}
