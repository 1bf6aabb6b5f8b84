/*
 * Frame layout that inflates its loading layout into itself in every constructor, so it works
 * whether it is created from XML or from code. setText looks up the text view on each call and
 * does nothing if the inflated layout lacks it. DialRequestFragment sets its text once and toggles
 * its visibility while a search runs.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;

public class LoadingOverlay extends FrameLayout
{

	public LoadingOverlay(@NonNull Context context)
	{
		super(context);
		inflateLayout();
	}

	public LoadingOverlay(@NonNull Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
		inflateLayout();
	}

	public LoadingOverlay(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		inflateLayout();
	}

	private void inflateLayout()
	{
		// Passing true as the last argument adds the inflated views directly as children of this
		// frame.
		LayoutInflater.from(getContext())
				.inflate(R.layout.haf_overlay_loading, this, true);
	}

	public void setText(@NonNull String text)
	{
		TextView textView = findViewById(R.id.overlay_loading_text);
		if (textView != null)
		{
			textView.setText(text);
		}
	}
}
