/*
 * Binds a DateEntryViewModel to a single TextView, setting both its text and its content
 * description. The model is not registered as observable: there are zero slots and onFieldChange
 * always returns false. The view therefore refreshes only when setModel or invalidateAll sets a
 * dirty bit and requests a rebind. executeBindings then snapshots and clears the bits and writes
 * both values.
 */
package de.talnolor.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class HafViewStationtableOverviewDateBinding extends ViewDataBinding
{
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;


	/**
	 * Starts with every bit set, then is overwritten by invalidateAll in the constructor.
	 */
	private long dirtyFlags = -1L;
	@NonNull
	public final TextView textConnectionDate;
	@Nullable
	private de.talnolor.location.stationtable.entries.DateEntryViewModel model;

	public HafViewStationtableOverviewDateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		// Zero observed-object slots, matching setModel, which registers nothing.
		super(bindingComponent, root, 0);
		// The layout has a single bound view, the root TextView at index 0.
		final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
		this.textConnectionDate = (TextView)bindings[0];
		this.textConnectionDate.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll()
	{
		synchronized(this)
		{
			// Bit layout: 0x1 model replaced, 0x2 full rebind; the 0x3 mask in executeBindings() means either.
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings()
	{
		synchronized(this)
		{
			if(dirtyFlags != 0L)
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// 58 is the only id this class accepts; any other id returns false.
		if(58 == variableId) // model
		{
			setModel(((de.talnolor.location.stationtable.entries.DateEntryViewModel)variable));
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setModel(@Nullable de.talnolor.location.stationtable.entries.DateEntryViewModel Model)
	{
		// Because nothing is registered, later property changes on the same model object do not
		// reach this binding; calling setModel again or invalidateAll is what refreshes it.
		this.model = Model;
		synchronized(this)
		{
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(58);
		super.requestRebind();
	}

	@Nullable
	public de.talnolor.location.stationtable.entries.DateEntryViewModel getModel()
	{
		return model;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// Always false, since no observable is registered and so no field change can request a
		// rebind.
		return false;
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags = 0;
		// Snapshot and reset under the lock so bits set during the pass trigger a new pass.
		synchronized(this)
		{
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		java.lang.CharSequence modelDateText = null;
		java.lang.String modelDateContentDescription = null;
		de.talnolor.location.stationtable.entries.DateEntryViewModel model = this.model;

		// With a null model, both values stay null, so the text and the content description are
		// cleared.
		if ((dirtyFlags & 0x3L) != 0)
		{


				if (model != null)
				{
					// read model.dateText
					modelDateText = model.getDateText();
					// read model.dateContentDescription
					modelDateContentDescription = model.getDateContentDescription();
				}
		}
		// Both values are written together whenever either the model bit or the full-rebind bit is
		// set.
		if ((dirtyFlags & 0x3L) != 0)
		{
			// api target 4
			if (getBuildSdkInt() >= 4)
			{
				this.textConnectionDate.setContentDescription(modelDateContentDescription);
			}
			TextViewBindingAdapter.setText(this.textConnectionDate, modelDateText);
		}
	}

	@NonNull
	public static HafViewStationtableOverviewDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static HafViewStationtableOverviewDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent)
	{
		return (HafViewStationtableOverviewDateBinding)DataBindingUtil.inflate(inflater, de.talnolor.android.sbahnberlin.R.layout.haf_view_stationtable_overview_date, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static HafViewStationtableOverviewDateBinding inflate(@NonNull LayoutInflater inflater)
	{
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static HafViewStationtableOverviewDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent)
	{
		// Inflates with no parent and without attaching, then validates the root through bind.
		return bind(inflater.inflate(de.talnolor.android.sbahnberlin.R.layout.haf_view_stationtable_overview_date, null, false), bindingComponent);
	}
	@NonNull
	public static HafViewStationtableOverviewDateBinding bind(@NonNull View view)
	{
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static HafViewStationtableOverviewDateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)
	{
		// Throws when the view's tag is not this layout's marker, reporting the tag that was
		// found.
		if (!"layout/haf_view_stationtable_overview_date_0".equals(view.getTag()))
		{
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new HafViewStationtableOverviewDateBinding(bindingComponent, view);
	}
}
