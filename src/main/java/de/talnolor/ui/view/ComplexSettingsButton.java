/*
 * A ComplexButton that inflates a different layout; attribute handling, visibility and setters are
 * all inherited unchanged.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.support.annotation.UiThread;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;

public class ComplexSettingsButton extends ComplexButton
{
	public ComplexSettingsButton(Context context)
	{
		super(context);
	}
	
	public ComplexSettingsButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public ComplexSettingsButton(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}
	
	@UiThread
	@Override
	protected void findViews()
	{
		// Called from the base constructor. This layout must contain the same four ids, because
		// the base class uses every bound child without null checks.
		LayoutInflater.from(getContext()).inflate(R.layout.haf_view_complex_settings_button, this, true);
		
		leftIcon = (ImageView) findViewById(R.id.image_complex_left_icon);
		titleView = (TextView) findViewById(R.id.text_complex_title);
		summaryView = (TextView) findViewById(R.id.text_complex_summary);
		rightIcon = (ImageView) findViewById(R.id.image_complex_right_icon);
	}
}
