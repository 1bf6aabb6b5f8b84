/*
 * A horizontal, clickable compound button that inflates a left icon, a title, a summary and a
 * right icon into itself. It fills them from XML attributes and hides every child whose drawable
 * or text is empty. Construction runs init: it sets orientation and gravity, then calls findViews
 * to inflate and bind the four child fields, then calls applyAttributes to fill them. Each public
 * setter changes one child and then re-runs updateVisibility. The text setters also rebuild the
 * content description from the title and summary first.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.utils.ViewUtils;

public class ComplexButton extends LinearLayout
{
	/**
	 * All four children are bound by findViews. applyAttributes, updateVisibility and the setters
	 * use them without null checks, so an override of findViews must assign every one.
	 */
	protected ImageView leftIcon;
	protected TextView titleView;
	protected TextView summaryView;
	protected ImageView rightIcon;
	
	public ComplexButton(Context context)
	{
		// With null attributes every styled value below falls back to its coded default.
		this(context, null);
	}
	
	public ComplexButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(attrs);
	}
	
	public ComplexButton(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(attrs);
	}
	
	/**
	 * findViews must run before applyAttributes because applyAttributes writes into the bound
	 * child views. This runs from the constructor, so an overriding findViews executes before any
	 * subclass field initialisers.
	 */
	protected void init(AttributeSet attrs)
	{
		// setup proper layout direction
		setOrientation(HORIZONTAL);
		// START rather than LEFT keeps the children anchored to the leading edge in right-to-left
		// layouts.
		setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
		
		setClickable(true);
		
		findViews();
		applyAttributes(attrs);
	}
	
	@UiThread
	protected void findViews()
	{
		// Passing this with attachToRoot true makes the inflated views children of this layout, so
		// the findViewById calls below resolve them.
		LayoutInflater.from(getContext()).inflate(R.layout.haf_view_complex_button, this, true);
		
		leftIcon = (ImageView) findViewById(R.id.image_complex_left_icon);
		titleView = (TextView) findViewById(R.id.text_complex_title);
		summaryView = (TextView) findViewById(R.id.text_complex_summary);
		rightIcon = (ImageView) findViewById(R.id.image_complex_right_icon);
	}
	
	@UiThread
	protected void applyAttributes(AttributeSet attrs)
	{
		// Default text size in pixels, used for title and summary when attribute index 6 is
		// absent.
		float textSize = getContext().getResources().getDimension(R.dimen.haf_t4);
		
		TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ComplexButton, 0, 0);
		try
		{
			// -999 is a sentinel for an absent attribute; getDimension then returns -999.0, which
			// casts to -999, and the left icon keeps its layout size. Only the left icon is
			// resized.
			int iconSize = (int) a.getDimension(8, -999.0F);
			if(iconSize != -999)
			{
				ViewGroup.LayoutParams closeButtonLayoutParams = leftIcon.getLayoutParams();
				closeButtonLayoutParams.height = iconSize;
				closeButtonLayoutParams.width = iconSize;
				leftIcon.setLayoutParams(closeButtonLayoutParams);
			}
			
			// An absent drawable attribute yields null, which updateVisibility later turns into
			// GONE.
			leftIcon.setImageDrawable(a.getDrawable(7));
			rightIcon.setImageDrawable(a.getDrawable(9));
			
			titleView.setText(a.getText(3));
			// Title and summary both read index 6, so one attribute sets the size of both.
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,  a.getDimension(6, textSize));
			titleView.setTextColor(a.getColor(5, ContextCompat.getColor(getContext(), R.color.haf_text_normal)));

			// getResourceId returns 0 when unset, so a style is applied only when one is given,
			// after the size and colour above.
			int titleStyle = a.getResourceId(4, 0);
			if (titleStyle > 0)
			{
				ViewUtils.setTextStyle(titleView, titleStyle);
			}

			summaryView.setText(a.getText(0));
			summaryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(6, textSize));
			summaryView.setTextColor(a.getColor(1, ContextCompat.getColor(getContext(), R.color.haf_text_normal)));

			int summaryStyle = a.getResourceId(2, 0);
			if (summaryStyle > 0)
			{
				ViewUtils.setTextStyle(summaryView, summaryStyle);
			}
		}
		finally
		{
			// Recycling in finally returns the TypedArray even if one of the setters throws.
			a.recycle();
		}
		
		setContentDescription(buildContentDescription());
		updateVisibility();
	}
	
	@UiThread
	protected void updateVisibility()
	{
		// GONE rather than INVISIBLE, so an empty icon or text takes no space and the remaining
		// children close up.
		leftIcon.setVisibility(leftIcon.getDrawable() == null ? GONE : VISIBLE);
		rightIcon.setVisibility(rightIcon.getDrawable() == null ? GONE : VISIBLE);
		titleView.setVisibility(titleView.getText() == null || titleView.getText().length() == 0 ? GONE : VISIBLE);
		summaryView.setVisibility(summaryView.getText() == null || summaryView.getText().length() == 0 ? GONE : VISIBLE);
	}
	
	@UiThread
	public void setLeftImage(@DrawableRes int iconId)
	{
		leftIcon.setImageResource(iconId);
		updateVisibility();
	}
	
	@UiThread
	public void setLeftImage(Drawable d)
	{
		leftIcon.setImageDrawable(d);
		updateVisibility();
	}
	
	@UiThread
	public void setRightImage(@DrawableRes int iconId)
	{
		rightIcon.setImageResource(iconId);
		updateVisibility();
	}
	
	@UiThread
	public void setRightImage(Drawable d)
	{
		rightIcon.setImageDrawable(d);
		updateVisibility();
	}
	
	@UiThread
	public void setTitleText(@StringRes int resId)
	{
		titleView.setText(resId);
		// The description is rebuilt before visibility is updated, so it always reflects the new
		// text even when that text hides the view.
		setContentDescription(buildContentDescription());
		updateVisibility();
	}
	
	@UiThread
	public void setTitleText(CharSequence text)
	{
		titleView.setText(text);
		setContentDescription(buildContentDescription());
		updateVisibility();
	}
	
	public CharSequence getTitleText()
	{
		return titleView.getText();
	}
	
	@UiThread
	public void setSummaryText(@StringRes int resId)
	{
		summaryView.setText(resId);
		setContentDescription(buildContentDescription());
		updateVisibility();
	}
	
	@UiThread
	public void setSummaryText(CharSequence text)
	{
		summaryView.setText(text);
		setContentDescription(buildContentDescription());
		updateVisibility();
	}
	
	private CharSequence buildContentDescription()
	{
		// Concatenation with one space; for title "Home" and empty summary the result is "Home "
		// with a trailing space.
		return titleView.getText() + " " + summaryView.getText();
	}
}
