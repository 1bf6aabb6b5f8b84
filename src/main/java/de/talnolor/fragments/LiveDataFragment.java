/*
 * Base fragment with helpers that bind views to LiveData values by passing the fragment, the view
 * and the data on to DataBindings. Each helper returns without binding when the view is null, so a
 * view missing from a layout can be passed as found. The helpers cover visibility, enabled state,
 * plain and resource-formatted text, editable text, images and content descriptions.
 */
package de.talnolor.fragments;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.app.AppHost;
import de.talnolor.ui.view.ErasableEditText;
import de.talnolor.utils.livedata.DataBindings;
import de.talnolor.utils.livedata.StringResourceValue;

/**
 * A base class for our fragments using LiveData for their user interface and logic.
 */
public class LiveDataFragment extends TalnolorFragment
{
	/**
	 * Creates a new fragment. Does not require a fixed instance of {@link AppHost}.
	 */
	public LiveDataFragment()
	{
		super();
	}

	/**
	 * Creates a new fragment. Uses the provided {@link AppHost}. It must not be null.
	 */
	@Deprecated
	public LiveDataFragment(AppHost talnolorContext)
	{
		super(talnolorContext);
	}

	protected final void bindVisibility(View v, @NonNull LiveData<Boolean> flag)
	{
		if (v == null)
		{
			return;
		}
		DataBindings.bindVisibility(this, v, flag);
	}

	protected final void bindEnabled(View v, @NonNull LiveData<Boolean> flag)
	{
		if (v == null)
		{
			return;
		}

		DataBindings.bindGone(this, v, flag);
	}

	protected final void bindText(TextView v, @NonNull LiveData<String> text)
	{
		if (v == null)
		{
			return;
		}

		DataBindings.bindText(this, v, text);
	}

	/**
	 * The pattern is a StringResourceValue rather than a finished string, and DataBindings turns
	 * it into text.
	 */
	protected final void bindFormattedText(TextView v, @NonNull LiveData<StringResourceValue> pattern)
	{
		if (v == null)
		{
			return;
		}
		DataBindings.bindStringRes(this, v, pattern);
	}

	/**
	 * Unlike the other helpers this one takes MutableLiveData, so DataBindings gets a writable
	 * value for the text field.
	 */
	protected final void bindEditText(ErasableEditText et, @NonNull MutableLiveData<String> text)
	{
		if (et == null)
		{
			return;
		}

		DataBindings.bindErasableText(this, et, text);
	}

	protected final void bindActivated(View v, @NonNull LiveData<Boolean> flag)
	{
		if (v == null)
		{
			return;
		}
		DataBindings.bindEnabled(this, v, flag);
	}

	protected final void bindImage(ImageView imageView, @NonNull LiveData<Drawable> image)
	{
		if (imageView == null)
		{
			return;
		}
		DataBindings.bindImage(this, imageView, image);
	}

	protected final void bindContentDescription(View view, @NonNull LiveData<String> text)
	{
		if (view == null)
		{
			return;
		}

		DataBindings.bindContentDescription(this, view, text);
	}
}
