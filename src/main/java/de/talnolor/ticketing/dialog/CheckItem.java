/*
 * Builds a dialog row that pairs an optional text label with a check box, and keeps the box's
 * state in a field so the state survives rebuilding the view. Label and Variable come in through
 * setProperty before createView, which reads them once; only Variable can be read back.
 */
package de.talnolor.ticketing.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;

/**
 * A menu item containing a check box with a label.
 */
public class CheckItem extends ScreenItem
{
    private String label;
    private String variable;
    /**
     * createView copies this into each new check box; setChecked and isChecked touch only this
     * field, not a box that already exists.
     */
    private boolean checked;
    private final Context context;

    public CheckItem(Context context)
    {
        this.context = context;
    }

    @Override
    @SuppressLint("InflateParams")
    public View createView()
    {
        View view = LayoutInflater.from(context).inflate(R.layout.haf_fasttrack_dialogscreenitem_checkitem, null, false);

        TextView labelView = (TextView) view.findViewById(R.id.fasttrack_dialogscreenitem_label);
        // A layout without this view still inflates; an empty or null label hides the view instead
        // of leaving a blank line.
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

        CheckBox checkBox = (CheckBox) view.findViewById(R.id.fasttrack_dialogscreenitem_checkbox);
        if (checkBox != null)
        {
            checkBox.setChecked(checked);
            // The listener is attached after setChecked, so setting the initial state is not
            // reported to it as a user change.
            checkBox.setOnCheckedChangeListener(new CheckItemListener(this));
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
    }

    public void setChecked(boolean checked)
    {
        this.checked = checked;
    }

    public boolean isChecked()
    {
        return this.checked;
    }
}
