/*
 * Shows an optional label above a text field for free text. setProperty stores the label,
 * variable, type, preset and maximum length, and createView applies them when it inflates the row.
 * The field's starting text comes from getValue, which falls back to the preset. Subclasses can
 * override isEditable to make the field read only, as LocationInputItem does. activate moves focus
 * to the field.
 */
package de.talnolor.ticketing.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;

/**
 * Simple text label with EditText input field for free form text input.
 */
public class InputItem extends ScreenItem
{
    protected final Context context;
    /**
     * Set by createView and null before it, so activate does nothing until a view has been
     * created.
     */
    protected TextView editText;
    protected String preset;
    private String label;
    private String variable;
    private String type;
    private String maxLength;

    public InputItem(Context context)
    {
        this.context = context;
    }

    @SuppressLint("InflateParams")
    @Override
    public View createView()
    {
        View view = LayoutInflater.from(context).inflate(R.layout.haf_fasttrack_dialogscreenitem_inputitem, null, false);

        TextView labelView = (TextView) view.findViewById(R.id.fasttrack_dialogscreenitem_label);
        if (labelView != null)
        {
            if (!TextUtils.isEmpty(label))
            {
                labelView.setText(label);
            }
            else
            {
                labelView.setVisibility(View.GONE);
            }
        }

        editText = (TextView) view.findViewById(R.id.fasttrack_dialogscreenitem_edittext);
        if (editText != null)
        {
            // getValue never returns null here, so with no value and no preset the field stays
            // empty.
            String value = this.getValue() != null ? this.getValue().toString() : null;
            if (!TextUtils.isEmpty(value))
            {
                editText.setText(value);
            }

            if (!TextUtils.isEmpty(maxLength))
            {
                // A value that is not a number, or is not positive, leaves maxLen at 0 and adds no
                // limit; "12" limits input to 12 characters.
                int maxLen = 0;
                try
                {
                     maxLen = Integer.parseInt(maxLength);
                }
                catch (Exception ignored) { }
                if (maxLen > 0)
                {
                    editText.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(maxLen) });
                }
            }

            // Type "number" switches to the number keyboard, "password" keeps text input but masks
            // the characters, and any other type or none gives plain text.
            int inputType = InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE;
            if ("number".equals(type))
            {
                inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE;
            }
            editText.setInputType(inputType);
            if ("password".equals(type))
            {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            // A read only field keeps showing its text but takes no focus, clicks or keys; the row
            // itself can still be activated.
            if (!isEditable())
            {
                editText.setClickable(false);
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
                editText.setMovementMethod(null);
                editText.setKeyListener(null);
            }

            // Registered on each createView call, so each newly created field gets its own
            // listener for text changes.
            editText.addTextChangedListener(new RequestTask(this));
        }

        return view;
    }

    protected boolean isEditable()
    {
        return true;
    }

    @Override
    public String getProperty(ItemProperty property)
    {
        if (property == ItemProperty.Variable)
        {
            return variable;
        }
        return null;
    }

    @Override
    public void setProperty(ItemProperty property, String value)
    {
        if (property == ItemProperty.Label)
        {
            this.label = value;
        }
        else if (property == ItemProperty.Variable)
        {
            this.variable = value;
        }
        else if (property == ItemProperty.Type)
        {
            this.type = value;
        }
        else if (property == ItemProperty.Preset)
        {
            this.preset = value;
        }
        else if (property == ItemProperty.MaxLength)
        {
            this.maxLength = value;
        }
    }

    @Override
    public String getValue()
    {
        String ret = super.getValue();
        // An empty preset is ignored, so the result is the stored value, then a non-empty preset,
        // then "". Example: no value and preset "Berlin" gives "Berlin".
        if (ret == null && !TextUtils.isEmpty(preset))
        {
            ret = preset;
        }
        return ret == null ? "" : ret;
    }

    @Override
    public boolean activate()
    {
        if (editText != null)
        {
            editText.requestFocus();
        }
        return true; // true means this item supports reacting on click on item
    }
}
