/*
 * Wraps an EditText and an ImageView, both inflated from one layout, in a RelativeLayout. The
 * text, hint, hint colour and input type of the inner field are reached through delegating
 * methods. Each constructor runs init, which inflates the layout, looks up both children, gives
 * them fresh ids, attaches a focus listener to the field and a click listener to the image, and
 * then applies the XML attributes.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.support.annotation.StringRes;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.utils.ViewUtils;

/**
 * View wrapper around editText to provide an additional delete button
 */
public class ErasableEditText extends RelativeLayout {

    EditText editText;
    ImageView eraseButton;

    public ErasableEditText(Context context) {
        super(context);
        init(null);
    }

    public ErasableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ErasableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.haf_view_erasable_edit_text, this);

        editText = (EditText) findViewById(R.id.input_erasable_edit_text);
        // Both children are found by their layout ids first, because once they carry
        // ViewUtils.nextId() values those lookups would no longer match.
        editText.setId(ViewUtils.nextId());
        eraseButton = (ImageView) findViewById(R.id.image_erasable_edit_text);
        eraseButton.setId(ViewUtils.nextId());

        // The listeners receive the wrapper itself; editText and eraseButton are assigned above,
        // so they are set before any callback can run.
        editText.setOnFocusChangeListener(new ErasableEditTextFocusListener(this));
        eraseButton.setOnClickListener(new ErasableEditTextClearListener(this));

        applyAttributes(attrs);
    }

    /**
     * When attrs is null, as from the one-argument constructor, the typed array holds only
     * defaults: text, hint and content description become null and gravity falls back to
     * Gravity.LEFT.
     */
    private void applyAttributes(AttributeSet attrs) {
        TypedArray attributes = getContext().getTheme().obtainStyledAttributes(attrs, de.talnolor.android.sbahnberlin.R.styleable.ErasableEditText, 0, 0);
        try {
            editText.setText(attributes.getString(3));
            editText.setHint(attributes.getString(1));
            // A default of -1 marks an absent attribute, so the field keeps the layout's input
            // type; the same sentinel guards hint colour and text appearance below.
            int inputType = attributes.getInt(2, -1);
            if (inputType > -1) {
                editText.setInputType(inputType);
            }
            int colorHint = attributes.getColor(4, -1);
            if (colorHint != -1) {
                editText.setHintTextColor(colorHint);
            }
            int textAppearance = attributes.getResourceId(5, -1);
            if (textAppearance != -1) {
                ViewUtils.setTextStyle(editText, textAppearance);
            }
            // Unlike the other attributes, gravity defaults to Gravity.LEFT, so it is applied even
            // when the attribute is absent.
            int gravity = attributes.getInt(0, Gravity.LEFT);
            if (gravity > -1) {
                editText.setGravity(gravity);
            }
            eraseButton.setContentDescription(attributes.getString(6));
        } finally {
            attributes.recycle();
        }
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(CharSequence newText) {
        editText.setText(newText);
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEditTextHint(CharSequence newHint) {
        editText.setHint(newHint);
    }

    public void setEditTextHint(@StringRes int newHint) {
        editText.setHint(newHint);
    }

    public void setEditTextColorHint(@ColorInt int newColor) {
        editText.setHintTextColor(newColor);
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        editText.addTextChangedListener(textWatcher);
    }

}
