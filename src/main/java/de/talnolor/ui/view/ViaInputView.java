/*
 * Horizontal row with a title, a clickable input text and a delete button, inflated from a layout
 * into itself. Title and hint come from XML attributes, with string resources as fallback. Click
 * listeners set on the row go to the input text.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;

public class ViaInputView extends LinearLayout {

    TextView titleView;
    TextView inputView;
    ImageButton deleteButton;

    String title;
    String hint;

    public ViaInputView(Context context) {
        // With null attrs, the styled attributes yield no values and both fallbacks apply.
        this(context, null);
    }

    public ViaInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ViaInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);

        // A minimum height from XML or style is kept; the default applies only when none is set.
        if (getMinimumHeight() == 0) {
            setMinimumHeight(context.getResources().getDimensionPixelSize(R.dimen.haf_options_item_height));
        }

        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);

        // Views must be bound first, since readAttributes writes into them.
        bindViews();
        readAttributes(attrs);
    }

    private void bindViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_input_via, this, true);
        titleView = (TextView) findViewById(R.id.text_via_title);
        inputView = (TextView) findViewById(R.id.input_via);
        deleteButton = (ImageButton) findViewById(R.id.button_via_delete);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray styledAttrs = getContext().getTheme().obtainStyledAttributes(
                attrs, de.talnolor.android.sbahnberlin.R.styleable.ViaInputView, 0, 0);
        try {
            // Index 1 is read as the title and 0 as the hint; both must match the attribute order
            // in the ViaInputView styleable.
            title = styledAttrs.getString(1);
            if (title == null) {
                title = getContext().getString(R.string.haf_via_title);
            }
            titleView.setText(title);

            hint = styledAttrs.getString(0);
            if (hint == null) {
                hint = getContext().getString(R.string.haf_hint_via_input);
            }
            inputView.setHint(hint);
        } finally {
            // The TypedArray is recycled even if a lookup throws.
            styledAttrs.recycle();
        }
    }

    public String getTitle() {
        // Returns the shown text, not the title field, which setTitle does not update.
        return titleView.getText().toString();
    }

    public void setTitle(CharSequence title) {
        this.titleView.setText(title);
    }

    public void setInputText(String text) {
        inputView.setText(text);
    }

    public CharSequence getInputText() {
        return inputView.getText();
    }

    public void setDeleteListener(View.OnClickListener onClickListener) {
        deleteButton.setOnClickListener(onClickListener);
    }

    public void setDeleteVisibility(int visibility) {
        deleteButton.setVisibility(visibility);

        // while the delete button is visible, we want to update the content description
        if(visibility == VISIBLE && getInputText().length() > 0) {
            deleteButton.setContentDescription(getContext().getResources().getString(R.string.haf_descr_via_delete, getInputText()));
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // Overridden so the row's listener goes to the input view; the row itself gets none.
        inputView.setOnClickListener(onClickListener);
    }

}
