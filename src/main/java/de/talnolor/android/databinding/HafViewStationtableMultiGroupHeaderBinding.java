/*
 * Binds a LocationGroupHeaderViewModel to a header row made of a TextView with the location name
 * and a FavoriteAndDistanceView. That view receives the location, the current location, and a
 * visibility derived from hideDistanceView. setModel and onChangeModel only set bits in the shared
 * dirtyFlags word and request a rebind. executeBindings later snapshots and clears that word,
 * reads just the model getters whose bits are set, and pushes the results into the views. The
 * static inflate and bind methods build an instance from the layout or from an existing view, and
 * the constructor ends with invalidateAll so the first pass writes every view.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.ui.view.FavoriteAndDistanceView;

public class HafViewStationtableMultiGroupHeaderBinding extends ViewDataBinding
{
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;


	/**
	 * Starts with every bit set, but the constructor's invalidateAll replaces this with the
	 * full-rebind bit before any pass runs.
	 */
	private long dirtyFlags = -1L;
	@NonNull
	private final LinearLayout rootLayout;
	@NonNull
	private final FavoriteAndDistanceView favoriteDistanceView;
	@NonNull
	public final TextView textMultiStation;
	@Nullable
	private de.talnolor.location.stationtable.entries.LocationGroupHeaderViewModel model;

	public HafViewStationtableMultiGroupHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		// Reserves one observed-object slot; setModel fills slot 0, which is how model property
		// changes reach onFieldChange.
		super(bindingComponent, root, 1);
		// mapBindings collects the layout's three bound views into an array by index, and each tag
		// is cleared right after the view is taken.
		final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
		this.rootLayout = (LinearLayout)bindings[0];
		this.rootLayout.setTag(null);
		this.favoriteDistanceView = (FavoriteAndDistanceView)bindings[2];
		this.favoriteDistanceView.setTag(null);
		this.textMultiStation = (TextView)bindings[1];
		this.textMultiStation.setTag(null);
		// Attaches this binding to the root view so it can later be looked up from that view.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll()
	{
		synchronized(this)
		{
			// Bit layout: 0x1 model replaced or all its properties changed, 0x2 hideDistanceView,
			// 0x4 currentLocation, 0x8 full rebind. Plain assignment is enough, since every mask
			// in executeBindings() includes 0x8.
			dirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings()
	{
		synchronized(this)
		{
			// Any set bit counts, so a binding whose first pass has not run yet still reports
			// pending work.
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
		// 58 is the only id this class accepts; any other id returns false, leaving the value to
		// be handled elsewhere.
		if(58 == variableId) // model
		{
			setModel(((de.talnolor.location.stationtable.entries.LocationGroupHeaderViewModel)variable));
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setModel(@Nullable de.talnolor.location.stationtable.entries.LocationGroupHeaderViewModel Model)
	{
		// Moves the observer from the previous model to the new one before storing it, so the
		// replaced model no longer marks this binding dirty.
		updateRegistration(0, Model);
		this.model = Model;
		synchronized(this)
		{
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(58);
		super.requestRebind();
	}

	@Nullable
	public de.talnolor.location.stationtable.entries.LocationGroupHeaderViewModel getModel()
	{
		return model;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// Only slot 0 is ever registered, so every other slot falls through to false.
		switch (localFieldId)
		{
			case 0 :
				return onChangeModel((de.talnolor.location.stationtable.entries.LocationGroupHeaderViewModel)object, fieldId);
		}
		return false;
	}
	private boolean onChangeModel(de.talnolor.location.stationtable.entries.LocationGroupHeaderViewModel Model, int fieldId)
	{
		// Bit 0x1 is part of all three read masks in executeBindings, so an all-properties change
		// rereads every getter.
		if (fieldId == 0) // all properties
		{
			synchronized(this)
			{
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		else if (fieldId == 31) // hideDistanceView
		{
			synchronized(this)
			{
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		else if (fieldId == 19) // currentLocation
		{
			synchronized(this)
			{
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		// An unrecognized field id returns false, which means no rebind is requested for it.
		return false;
	}

	@Override
	protected void executeBindings()
	{
		// The snapshot and reset happen under the lock, so a change arriving during this pass sets
		// fresh bits and triggers another pass instead of being lost.
		long dirtyFlags = 0;
		synchronized(this)
		{
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		int modelHideDistanceViewViewGONEViewVISIBLE = 0;
		boolean modelHideDistanceView = false;
		de.talnolor.data.Location2 modelLocation = null;
		java.lang.CharSequence modelLocationName = null;
		de.talnolor.data.GeoPoint modelCurrentLocation = null;
		// Works on a local copy so a setModel call during the pass cannot switch models halfway
		// through.
		de.talnolor.location.stationtable.entries.LocationGroupHeaderViewModel model = this.model;

		if ((dirtyFlags & 0xfL) != 0)
		{


			// The 0xb mask is 0x1, 0x2 or 0x8. Example: if only currentLocation changed, the flags
			// are 0x4, and 0x4 & 0xb is 0, so visibility is neither read nor written.
			if ((dirtyFlags & 0xbL) != 0)
			{


					// With a null model, hideDistanceView stays false, so the distance view ends
					// up VISIBLE.
					if (model != null)
					{
						// read model.hideDistanceView
						modelHideDistanceView = model.isHideDistanceView();
					}
				if((dirtyFlags & 0xbL) != 0)
				{
					if(modelHideDistanceView)
					{
							dirtyFlags |= 0x20L;
					}
					else
					{
							dirtyFlags |= 0x10L;
					}
				}
					// read model.hideDistanceView ? View.GONE : View.VISIBLE
					modelHideDistanceViewViewGONEViewVISIBLE = ((modelHideDistanceView) ? (View.GONE) : (View.VISIBLE));
			}
			// The 0xd mask is 0x1, 0x4 or 0x8, so a currentLocation change alone lands here and
			// only setCurrentLocation runs.
			if ((dirtyFlags & 0xdL) != 0)
			{
				if (model != null)
				{
					// read model.currentLocation
					modelCurrentLocation = model.getCurrentLocation();
				}
			}
			// Location and location name have no bit of their own, so they refresh only on model
			// replacement, an all-properties change or a full rebind.
			if ((dirtyFlags & 0x9L) != 0)
			{
				if (model != null)
				{
					// read model.location
					modelLocation = model.getLocation();
					// read model.locationName
					modelLocationName = model.getLocationName();
				}
			}
		}
		if ((dirtyFlags & 0xbL) != 0)
		{
			this.favoriteDistanceView.setVisibility(modelHideDistanceViewViewGONEViewVISIBLE);
		}
		if ((dirtyFlags & 0xdL) != 0)
		{
			this.favoriteDistanceView.setCurrentLocation(modelCurrentLocation);
		}
		if ((dirtyFlags & 0x9L) != 0)
		{
			this.favoriteDistanceView.setLocation(modelLocation);
			TextViewBindingAdapter.setText(this.textMultiStation, modelLocationName);
		}
		// These fixed settings run only with the full-rebind bit, which invalidateAll sets;
		// setModel does not set it, so they are not rewritten then.
		if ((dirtyFlags & 0x8L) != 0)
		{
			this.favoriteDistanceView.setShowDirection(true);
			this.favoriteDistanceView.setShowFavorite(false);
		}
	}

	@NonNull
	public static HafViewStationtableMultiGroupHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static HafViewStationtableMultiGroupHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent)
	{
		return (HafViewStationtableMultiGroupHeaderBinding)DataBindingUtil.inflate(inflater, de.talnolor.android.sbahnberlin.R.layout.haf_view_stationtable_multi_group_header, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static HafViewStationtableMultiGroupHeaderBinding inflate(@NonNull LayoutInflater inflater)
	{
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static HafViewStationtableMultiGroupHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent)
	{
		// Inflates with no parent and without attaching, then goes through the same tag check as
		// bind.
		return bind(inflater.inflate(de.talnolor.android.sbahnberlin.R.layout.haf_view_stationtable_multi_group_header, null, false), bindingComponent);
	}
	@NonNull
	public static HafViewStationtableMultiGroupHeaderBinding bind(@NonNull View view)
	{
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static HafViewStationtableMultiGroupHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)
	{
		// Rejects any view whose tag does not match this layout's marker, throwing with the tag
		// that was found.
		if (!"layout/haf_view_stationtable_multi_group_header_0".equals(view.getTag()))
		{
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new HafViewStationtableMultiGroupHeaderBinding(bindingComponent, view);
	}
}
