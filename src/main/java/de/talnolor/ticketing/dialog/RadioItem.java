/*
 * Shows a label with a radio button. Items built with the same list form a group: the constructor
 * adds each item, and the first one added starts checked. A click, or a Preset equal to the item's
 * value, unchecks every member and checks that item. The checked flag outlives the view and is
 * pushed into the button by createView. getValue reports the stored value only while the item is
 * checked.
 */
package de.talnolor.ticketing.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;

import java.util.List;

public class RadioItem extends ScreenItem
{
    /**
     * Shared with the other items of the group; null makes a standalone item that no other item
     * can uncheck.
     */
    final List<RadioItem> group;
    private final Context context;
    private String label;
    private String variable;
    private String preset;
    private RadioButton radioButton;
    private volatile boolean checked;

    public RadioItem(Context context, List<RadioItem> group)
    {
        this.context = context;
        this.group = group;
        if (group != null)
        {
            group.add(this);
        }

        // A size of 1 right after adding means this is the first member, so a group starts with
        // its first item checked.
        if (group != null && group.size() == 1)
        {
            setChecked(true);
        }
    }

    @Override
    @SuppressLint("InflateParams")
    public View createView()
    {
        View view = LayoutInflater.from(context).inflate(R.layout.haf_fasttrack_dialogscreenitem_radioitem, null, false);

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

        radioButton = (RadioButton) view.findViewById(R.id.fasttrack_dialogscreenitem_radiobutton);
        if (radioButton != null)
        {
            radioButton.setOnClickListener(new RadioClickListener(this));
            // Pushes the stored state into the new button, including a state set before the view
            // existed.
            setChecked(checked);
        }

        return view;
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
        else if (property == ItemProperty.Preset)
        {
            // Preset and value may arrive in either order; setValue runs the same check, so the
            // match is found whichever is set last.
            this.preset = value;
            selectPresetMatch();
        }
    }

    void setChecked(boolean checked)
    {
        this.checked = checked;
        if (radioButton != null)
        {
            radioButton.setChecked(checked);
        }
    }

    @Override
    public String getValue()
    {
        return checked ? super.getValue() : null;
    }

    @Override
    public void setValue(String value)
    {
        super.setValue(value);
        selectPresetMatch();
    }

    private void selectPresetMatch()
    {
        String value = super.getValue();
        // Example: value "A" and preset "A" check this item and clear the rest; if either is null,
        // nothing changes.
        if (value != null && this.preset != null && value.equals(this.preset))
        {
            if (group != null)
            {
                for (RadioItem each : this.group)
                {
                    each.setChecked(false);
                }
            }
            setChecked(true);
        }
    }
}
