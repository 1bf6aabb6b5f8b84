/*
 * A checkable compound toggle that inflates a label and an icon, then sizes, spaces and styles
 * them from XML attributes with the layout direction taken into account. The checked state is the
 * view's own selected state. setSelected and setChecked both go through applyChecked, which
 * mirrors the state onto the label and notifies the listener. A click toggles first and then runs
 * normal click handling.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.ViewUtils;

public class ComplexToggleButton extends LinearLayout implements Checkable
{
	/**
	 * Notified on every applyChecked call, including calls from setSelected and calls that do not
	 * change the state.
	 */
	private ComplexToggleListener checkedListener;

	protected TextView labelView;

	protected ImageView iconView;
	
	public ComplexToggleButton(Context context)
	{
		super(context);
		
		// With no attributes the styling block is skipped, so the icon and label keep whatever the
		// layout defines.
		initViews(null);
	}
	
	public ComplexToggleButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		initViews(attrs);
	}

	public ComplexToggleButton(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		
		initViews(attrs);
	}

	private void initViews(AttributeSet attrs)
	{
		inflate(getContext(), R.layout.haf_view_complex_toggle_button, this);
		// Either child may be absent, so every use below checks for null.
		labelView = (TextView) findViewById(android.R.id.text1);
		iconView = (ImageView) findViewById(android.R.id.icon);
		
		if (attrs != null)
		{
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ComplexToggleButton, 0, 0);
			try
			{
				// Fallback for width and height when their attributes are not set.
				int defaultIconSize = getContext().getResources().getDimensionPixelOffset(R.dimen.haf_button_toggle_icon_size);
				
				int iconWidth = a.getDimensionPixelOffset(11, defaultIconSize);
				int iconHeight = a.getDimensionPixelOffset(1, defaultIconSize);
				int iconMarginStart = a.getDimensionPixelOffset(4, 0);
				int iconMarginEnd = a.getDimensionPixelOffset(3, 0);
				int iconMarginTop = a.getDimensionPixelOffset(5, 0);
				int iconMarginBottom = a.getDimensionPixelOffset(2, 0);
				// general padding, used as default for each side
				int iconPadding = a.getDimensionPixelOffset(6, 0);
				// Each side falls back to the general padding; with padding 8 and paddingStart 4,
				// start gets 4 and the other three sides get 8.
				int iconPaddingStart = a.getDimensionPixelOffset(9, iconPadding);
				int iconPaddingEnd = a.getDimensionPixelOffset(8, iconPadding);
				int iconPaddingTop = a.getDimensionPixelOffset(10, iconPadding);
				int iconPaddingBottom = a.getDimensionPixelOffset(7, iconPadding);

				int iconBackground = a.getResourceId(0, 0);
				// When no style attribute is given a default style is used, so the label is always
				// styled when attributes exist.
				int labelStyle = a.getResourceId(12, R.style.HaCon_Widget_ComplexToggle_Text);

				if (iconView != null)
				{
					LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) iconView.getLayoutParams();
					iconParams.height = iconHeight;
					iconParams.width = iconWidth;

					// setMargins and setPadding take absolute left/right values, so start and end
					// are swapped by hand in RTL. For example, marginStart 12 and marginEnd 0
					// become left 0 and right 12.
					if (ContextUtils.isRtlLayout(getContext()))
					{
						iconParams.setMargins(iconMarginEnd, iconMarginTop, iconMarginStart, iconMarginBottom);
						iconView.setPadding(iconPaddingEnd, iconPaddingTop, iconPaddingStart, iconPaddingBottom);
					}
					else
					{
						iconParams.setMargins(iconMarginStart, iconMarginTop, iconMarginEnd, iconMarginBottom);
						iconView.setPadding(iconPaddingStart, iconPaddingTop, iconPaddingEnd, iconPaddingBottom);
					}
					iconView.setLayoutParams(iconParams);

					// 0 means the attribute is absent, and the icon keeps its existing background.
					if (iconBackground != 0) iconView.setBackgroundResource(iconBackground);
				}

				if (labelView != null)
				{
					ViewUtils.setTextStyle(labelView, labelStyle);
				}
			}
			finally
			{
				a.recycle();
			}
		}
	}
	
	public void setText(@StringRes int resId)
	{
		if (labelView != null)
		{
			labelView.setText(resId);
			// Visibility is only ever switched to VISIBLE here; setting 0 or empty text does not
			// hide the label again.
			if (resId != 0)
			{
				labelView.setVisibility(VISIBLE);
			}
		}
	}
	
	public void setText(CharSequence text)
	{
		if (labelView != null)
		{
			labelView.setText(text);
			if (!TextUtils.isEmpty(text))
			{
				labelView.setVisibility(VISIBLE);
			}
		}
	}
	
	public void setImageResource(@DrawableRes int resId)
	{
		if (iconView != null)
		{
			iconView.setImageResource(resId);
			iconView.setVisibility(VISIBLE);
		}
	}
	
	@Override
	public boolean isChecked()
	{
		// The checked state is stored only as the selected state, so the two can never diverge.
		return isSelected();
	}
	
	@Override
	public void setSelected(boolean selected)
	{
		applyChecked(selected);
	}
	
	@Override
	public void setChecked(boolean checked)
	{
		applyChecked(checked);
	}
	
	private void applyChecked(boolean checked)
	{
		// Calls the superclass directly, because this.setSelected is overridden and would recurse
		// back into applyChecked.
		super.setSelected(checked);

		if (labelView != null)
		{
			labelView.setSelected(checked);
		}

		if (checkedListener != null)
		{
			checkedListener.onToggled(this, checked);
		}
	}
	
	@Override
	public void toggle()
	{
		// Goes through setChecked, so a toggle also updates the label and notifies the listener.
		setChecked(!isChecked());
	}
	
	@Override
	public boolean performClick()
	{
		// Toggling before super.performClick means any click listener already sees the new checked
		// state.
		toggle();
		return super.performClick();
	}
	
	public void setOnCheckedChangeListener(ComplexToggleListener checkedListener)
	{
		this.checkedListener = checkedListener;
	}
}
