package de.talnolor.ui.view;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

/**
 * Databinding adapter to enable databinding with ErasableEditText.
 */
public class ErasableEditTextBindingAdapter {

    /**
     * Watchers go onto the inner EditText, so text changes and inverse-binding notifications come
     * from it.
     */
    public static void setTextWatcher(final ErasableEditText editText, final
    TextViewBindingAdapter.BeforeTextChanged beforeTextChanged, final TextViewBindingAdapter.OnTextChanged onTextChanged,
            final TextViewBindingAdapter.AfterTextChanged afterTextChanged, final
    InverseBindingListener textAttrChanged) {
        TextViewBindingAdapter.setTextWatcher(editText.getEditText(), beforeTextChanged, onTextChanged, afterTextChanged, textAttrChanged);
    }

    /**
     * Support for databinding in android:text attribute of ErasableEditText
     * @param editText of which the text is wanted
     * @return text from this view. Paired with setTextWatcher this can get/set text from these custom views
     */
    public static String getTextString(final ErasableEditText editText) {
        // Read side of two-way binding: returns the inner EditText's current text as a String.
        return editText.getText();
    }

}
