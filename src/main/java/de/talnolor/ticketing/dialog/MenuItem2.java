/*
 * Base row for the menu style items: a label, a sub label and optional left and right icons, with
 * optional background, text color and gravity. String properties arrive through setProperty,
 * drawables through setDrawableProperty and integers through setIntProperty, all before createView
 * inflates the layout and applies them. The sub label view is kept, so subclasses such as
 * DateItem, TimeItem and SelectItem can change the sub label later by setting SubLabel and calling
 * updateSubLabel.
 */
package de.talnolor.ticketing.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;

/**
 * Default menu item containing text label, sub label and optional preceding and succeeding icons.
 * Further processing can be defined by subclasses.
 */
public class MenuItem2 extends ScreenItem
{
    protected final Context context;
    private String label;
    private String subLabel;
    /**
     * Points to the most recently created sub label view; it stays null until createView runs, so
     * updateSubLabel does nothing before that.
     */
    private TextView subLabelView;
    private String variable;
    private Drawable iconLeft;
    private Drawable iconRight;
    private String nextKey;
    private Drawable background;
    /**
     * Boxed so that null means not set; applyTextStyle then leaves the view's own color and
     * gravity in place.
     */
    private Integer textColor;
    private Integer gravity;



    public MenuItem2(Context context)
    {
        this.context = context;
    }

    @Override
    @SuppressLint("InflateParams")
    public View createView()
    {
        View view = LayoutInflater.from(context).inflate(R.layout.haf_fasttrack_dialogscreenitem_menuitem, null, false);

        TextView label = (TextView) view.findViewById(R.id.fasttrack_dialogscreenitem_label);
        if (label != null)
        {
            // The same style goes to the sub label in updateSubLabel, so both texts share color
            // and gravity.
            applyTextStyle(label);
            if (!TextUtils.isEmpty(this.label))
            {
                label.setText(this.label);
            }
            else
            {
                label.setVisibility(View.GONE);
            }
        }

        subLabelView = (TextView) view.findViewById(R.id.fasttrack_dialogscreenitem_sublabel);
        updateSubLabel();

        ImageView iconLeft = (ImageView) view.findViewById(R.id.fasttrack_dialogscreenitem_iconleft);
        if (iconLeft != null)
        {
            if (this.iconLeft != null)
            {
                iconLeft.setImageDrawable(this.iconLeft);
            }
            else
            {
                iconLeft.setVisibility(View.GONE);
            }
        }

        ImageView iconRight = (ImageView) view.findViewById(R.id.fasttrack_dialogscreenitem_iconright);
        if (iconRight != null)
        {
            if (this.iconRight != null)
            {
                iconRight.setImageDrawable(this.iconRight);
            }
            else
            {
                iconRight.setVisibility(View.GONE);
            }
        }
        // A background replaces the layout's own only when one was given; these properties offer
        // no way to clear it.
        if(background != null){
        	view.setBackground(background);
        }

        return view;
    }

    private void applyTextStyle(TextView view) {
    	if(textColor != null){
    		view.setTextColor(textColor);
    	}
    	if(gravity != null){
    		view.setGravity(gravity);
    	}
	}

	@Override
    public String getProperty(ItemProperty property)
    {
        // Only Variable, NextKey and Label can be read back; SubLabel and the drawable and integer
        // properties cannot.
        if (property == ItemProperty.Variable)
        {
            return variable;
        }
        else if (property == ItemProperty.NextKey)
        {
            return nextKey;
        }
        else if (property == ItemProperty.Label)
        {
            return label;
        }
        return null;
    }

    @Override
    public void setProperty(ItemProperty property, String value)
    {
        // Anything other than these four is ignored, including Preset, so subclasses that need
        // Preset handle it before delegating here.
        if (property == ItemProperty.Label)
        {
            this.label = value;
        }
        else if (property == ItemProperty.SubLabel)
        {
            this.subLabel = value;
        }
        else if (property == ItemProperty.Variable)
        {
            this.variable = value;
        }
        else if (property == ItemProperty.NextKey)
        {
            this.nextKey = value;
        }
    }
    
    @Override
    public void setDrawableProperty(ItemProperty indicator, Drawable drawable) {
    	super.setDrawableProperty(indicator, drawable);
        if (indicator == ItemProperty.IconLeft)
        {
            this.iconLeft = drawable;
        }
        else if (indicator == ItemProperty.IconRight)
        {
            this.iconRight = drawable;
        }
        else if (indicator == ItemProperty.Background)
        {
            this.background = drawable;
        }
    }
    
    @Override
    public void setIntProperty(ItemProperty indicator, int value) {
    	super.setIntProperty(indicator, value);
        if (indicator == ItemProperty.TextColor)
        {
            this.textColor = value;
        }
        if (indicator == ItemProperty.Gravity)
        {
            this.gravity = value;
        }
    }

    protected void updateSubLabel()
    {
        // Called again after each SubLabel change so the text and visibility follow the new value;
        // an empty sub label hides the view and a non-empty one shows it again.
        if (subLabelView != null)
        {
            applyTextStyle(subLabelView);
            if (!TextUtils.isEmpty(subLabel))
            {
                subLabelView.setText(subLabel);
                subLabelView.setVisibility(View.VISIBLE);
            }
            else
            {
                subLabelView.setVisibility(View.GONE);
            }
        }
    }
}
