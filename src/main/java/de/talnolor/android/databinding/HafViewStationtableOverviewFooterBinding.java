/*
 * Binds a FooterViewModel to a footer layout that holds a later button inside its own layout, two
 * print2web buttons, a message list, and note and legend texts. Each of nine observed model
 * properties has its own dirty bit, set in onChangeModel. Bits 0x1 and 0x200 belong to every mask,
 * so a model swap, an all-properties change or invalidateAll refreshes everything. executeBindings
 * snapshots and clears dirtyFlags, calls only the getters whose mask matches, and turns the
 * boolean flags into VISIBLE or GONE. It then writes each view under the same mask it used for
 * reading. Two click listener objects persist across passes and are pointed at the current model
 * rather than recreated.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HafViewStationtableOverviewFooterBinding extends ViewDataBinding
{
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;


	/**
	 * Every bit set until the constructor's invalidateAll replaces this with 0x200.
	 */
	private long dirtyFlags = -1L;
	@NonNull
	public final Button buttonDownloadP2w;
	@NonNull
	public final Button buttonLater;
	@NonNull
	public final Button buttonUpdateP2w;
	@NonNull
	private final LinearLayout rootLayout;
	@NonNull
	private final LinearLayout scrollButtonLayout;
	@NonNull
	public final de.talnolor.ui.view.CustomListView rtLowerMessageList;
	@NonNull
	public final TextView textLegend;
	@NonNull
	public final TextView textNote;
	@Nullable
	private de.talnolor.location.stationtable.entries.FooterViewModel model;
	/**
	 * Created on the first pass that has a non-null model and reused afterwards; each such pass
	 * hands it the current model through setViewModel.
	 */
	private de.talnolor.android.databinding.FooterLaterClickListener laterClickListener;
	private de.talnolor.android.databinding.FooterPrint2WebClickListener print2WebClickListener;

	public HafViewStationtableOverviewFooterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		// One observed-object slot, filled by setModel as slot 0.
		super(bindingComponent, root, 1);
		// mapBindings collects the eight bound views into an array by index; each tag is cleared
		// once its view is taken.
		final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
		this.buttonDownloadP2w = (Button)bindings[3];
		this.buttonDownloadP2w.setTag(null);
		this.buttonLater = (Button)bindings[2];
		this.buttonLater.setTag(null);
		this.buttonUpdateP2w = (Button)bindings[4];
		this.buttonUpdateP2w.setTag(null);
		this.rootLayout = (LinearLayout)bindings[0];
		this.rootLayout.setTag(null);
		this.scrollButtonLayout = (LinearLayout)bindings[1];
		this.scrollButtonLayout.setTag(null);
		this.rtLowerMessageList = (de.talnolor.ui.view.CustomListView)bindings[5];
		this.rtLowerMessageList.setTag(null);
		this.textLegend = (TextView)bindings[6];
		this.textLegend.setTag(null);
		this.textNote = (TextView)bindings[7];
		this.textNote.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll()
	{
		synchronized(this)
		{
			// Bit layout: 0x1 model replaced or all properties, 0x2 scrollButtonVisible, 0x4
			// scrollButtonText, 0x8 print2WebButtonsEnabled, 0x10 print2WebDownloadVisible, 0x20
			// print2WebUpdateVisible, 0x40 messageAdapter, 0x80 legendText, 0x100
			// legendTextVisible, 0x200 full rebind. Every mask in executeBindings() includes 0x1 and 0x200.
			dirtyFlags = 0x200L;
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
			setModel(((de.talnolor.location.stationtable.entries.FooterViewModel)variable));
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setModel(@Nullable de.talnolor.location.stationtable.entries.FooterViewModel Model)
	{
		// Moves the observer from the old model to the new one before storing it, so only the
		// current model's property changes mark this binding dirty.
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
	public de.talnolor.location.stationtable.entries.FooterViewModel getModel()
	{
		return model;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// Only slot 0 is registered; anything else returns false and requests no rebind.
		switch (localFieldId)
		{
			case 0 :
				return onChangeModel((de.talnolor.location.stationtable.entries.FooterViewModel)object, fieldId);
		}
		return false;
	}
	private boolean onChangeModel(de.talnolor.location.stationtable.entries.FooterViewModel Model, int fieldId)
	{
		// Each recognized field id sets exactly one bit, in the order given in invalidateAll, and
		// returns true so a rebind is requested.
		if (fieldId == 0) // all properties
		{
			synchronized(this)
			{
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		else if (fieldId == 81) // scrollButtonVisible
		{
			synchronized(this)
			{
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		else if (fieldId == 80) // scrollButtonText
		{
			synchronized(this)
			{
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		else if (fieldId == 66) // print2WebButtonsEnabled
		{
			synchronized(this)
			{
				dirtyFlags |= 0x8L;
			}
			return true;
		}
		else if (fieldId == 67) // print2WebDownloadVisible
		{
			synchronized(this)
			{
				dirtyFlags |= 0x10L;
			}
			return true;
		}
		else if (fieldId == 68) // print2WebUpdateVisible
		{
			synchronized(this)
			{
				dirtyFlags |= 0x20L;
			}
			return true;
		}
		else if (fieldId == 55) // messageAdapter
		{
			synchronized(this)
			{
				dirtyFlags |= 0x40L;
			}
			return true;
		}
		else if (fieldId == 43) // legendText
		{
			synchronized(this)
			{
				dirtyFlags |= 0x80L;
			}
			return true;
		}
		else if (fieldId == 44) // legendTextVisible
		{
			synchronized(this)
			{
				dirtyFlags |= 0x100L;
			}
			return true;
		}
		// An unrecognized field id returns false, so no rebind follows.
		return false;
	}

	@Override
	protected void executeBindings()
	{
		// Snapshot and reset under the lock; changes made during this pass set new bits and cause
		// another pass instead of being dropped.
		long dirtyFlags = 0;
		synchronized(this)
		{
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		int modelPrint2WebDownloadVisibleViewVISIBLEViewGONE = 0;
		boolean modelScrollButtonVisible = false;
		boolean modelPrint2WebDownloadVisible = false;
		boolean modelLegendTextVisible = false;
		int modelScrollButtonVisibleViewVISIBLEViewGONE = 0;
		boolean modelPrint2WebButtonsEnabled = false;
		boolean modelPrint2WebUpdateVisible = false;
		int modelPrint2WebUpdateVisibleViewVISIBLEViewGONE = 0;
		int modelLegendTextVisibleViewVISIBLEViewGONE = 0;
		de.talnolor.android.databinding.FooterLaterClickListener tmpModelLaterClickAndroidViewViewOnClickListenerBuildNull = null;
		de.talnolor.android.databinding.FooterPrint2WebClickListener modelPrint2WebClickListener = null;
		java.lang.CharSequence modelNoteText = null;
		java.lang.CharSequence modelScrollButtonText = null;
		de.talnolor.ui.adapter.BaseDataAdapter modelMessageAdapter = null;
		de.talnolor.ui.view.ItemClickCallback modelMessageClickListener = null;
		java.lang.CharSequence modelLegendText = null;
		// A local copy keeps the pass on one model even if setModel runs concurrently.
		de.talnolor.location.stationtable.entries.FooterViewModel model = this.model;

		// 0x3ff covers all ten bits from 0x1 through 0x200.
		if ((dirtyFlags & 0x3ffL) != 0)
		{


			// The 0x211 mask is 0x200, 0x10 or 0x1. Example: when only print2WebDownloadVisible
			// changes, the flags are 0x10, so this read and the download button's visibility write
			// run and nothing else does.
			if ((dirtyFlags & 0x211L) != 0)
			{


					if (model != null)
					{
						// read model.print2WebDownloadVisible
						modelPrint2WebDownloadVisible = model.isPrint2WebDownloadVisible();
					}
				if((dirtyFlags & 0x211L) != 0)
				{
					if(modelPrint2WebDownloadVisible)
					{
							dirtyFlags |= 0x800L;
					}
					else
					{
							dirtyFlags |= 0x400L;
					}
				}
					// read model.print2WebDownloadVisible ? View.VISIBLE : View.GONE
					modelPrint2WebDownloadVisibleViewVISIBLEViewGONE = ((modelPrint2WebDownloadVisible) ? (View.VISIBLE) : (View.GONE));
			}
			// The 0x241 mask adds the messageAdapter bit 0x40 to the two bits that refresh
			// everything.
			if ((dirtyFlags & 0x241L) != 0)
			{


					if (model != null)
					{
						// read model.messageAdapter
						modelMessageAdapter = model.getMessageAdapter();
					}
			}
			// The 0x209 mask covers print2WebButtonsEnabled; the one value read here enables or
			// disables both print2web buttons.
			if ((dirtyFlags & 0x209L) != 0)
			{


					if (model != null)
					{
						// read model.print2WebButtonsEnabled
						modelPrint2WebButtonsEnabled = model.isPrint2WebButtonsEnabled();
					}
			}
			// The 0x301 mask covers legendTextVisible, which controls whether the legend text is
			// shown.
			if ((dirtyFlags & 0x301L) != 0)
			{


					if (model != null)
					{
						// read model.legendTextVisible
						modelLegendTextVisible = model.isLegendTextVisible();
					}
				if((dirtyFlags & 0x301L) != 0)
				{
					if(modelLegendTextVisible)
					{
							dirtyFlags |= 0x20000L;
					}
					else
					{
							dirtyFlags |= 0x10000L;
					}
				}
					// read model.legendTextVisible ? View.VISIBLE : View.GONE
					modelLegendTextVisibleViewVISIBLEViewGONE = ((modelLegendTextVisible) ? (View.VISIBLE) : (View.GONE));
			}
			// Note text, both click listeners and the message click listener have no bit of their
			// own, so they refresh only on model replacement, an all-properties change or a full
			// rebind.
			if ((dirtyFlags & 0x201L) != 0)
			{


					if (model != null)
					{
						// read model.noteText
						modelNoteText = model.getNoteText();
					}
					// With a null model, the listener locals stay null, so the buttons and the
					// list get null click listeners below.
					if (model != null)
					{
						// bind the later button listener to the model
						if (laterClickListener == null)
						{
							tmpModelLaterClickAndroidViewViewOnClickListenerBuildNull = laterClickListener = new de.talnolor.android.databinding.FooterLaterClickListener();
						}
						else
						{
							tmpModelLaterClickAndroidViewViewOnClickListenerBuildNull = laterClickListener;
						}

						// The value returned by setViewModel is the one installed on the later
						// button.
						tmpModelLaterClickAndroidViewViewOnClickListenerBuildNull = tmpModelLaterClickAndroidViewViewOnClickListenerBuildNull.setViewModel(model);
					}
					if (model != null)
					{
						// read model.messageClickListener
						modelMessageClickListener = model.getMessageClickListener();
					}
					if (model != null)
					{
						// bind the print2web button listener to the model
						if (print2WebClickListener == null)
						{
							modelPrint2WebClickListener = print2WebClickListener = new de.talnolor.android.databinding.FooterPrint2WebClickListener();
						}
						else
						{
							modelPrint2WebClickListener = print2WebClickListener;
						}

						// The returned listener is installed on both the download and the update
						// button.
						modelPrint2WebClickListener = modelPrint2WebClickListener.setViewModel(model);
					}
			}
			// The 0x203 mask covers scrollButtonVisible, which shows or hides the whole layout
			// around the later button.
			if ((dirtyFlags & 0x203L) != 0)
			{


					if (model != null)
					{
						// read model.scrollButtonVisible
						modelScrollButtonVisible = model.isScrollButtonVisible();
					}
				if((dirtyFlags & 0x203L) != 0)
				{
					if(modelScrollButtonVisible)
					{
							dirtyFlags |= 0x2000L;
					}
					else
					{
							dirtyFlags |= 0x1000L;
					}
				}
					// read model.scrollButtonVisible ? View.VISIBLE : View.GONE
					modelScrollButtonVisibleViewVISIBLEViewGONE = ((modelScrollButtonVisible) ? (View.VISIBLE) : (View.GONE));
			}
			// The 0x281 mask covers legendText.
			if ((dirtyFlags & 0x281L) != 0)
			{


					if (model != null)
					{
						// read model.legendText
						modelLegendText = model.getLegendText();
					}
			}
			// The 0x205 mask covers scrollButtonText, which becomes the later button's label.
			if ((dirtyFlags & 0x205L) != 0)
			{


					if (model != null)
					{
						// read model.scrollButtonText
						modelScrollButtonText = model.getScrollButtonText();
					}
			}
			// The 0x221 mask covers print2WebUpdateVisible, which controls the update button's
			// visibility.
			if ((dirtyFlags & 0x221L) != 0)
			{


					if (model != null)
					{
						// read model.print2WebUpdateVisible
						modelPrint2WebUpdateVisible = model.isPrint2WebUpdateVisible();
					}
				if((dirtyFlags & 0x221L) != 0)
				{
					if(modelPrint2WebUpdateVisible)
					{
							dirtyFlags |= 0x8000L;
					}
					else
					{
							dirtyFlags |= 0x4000L;
					}
				}
					// read model.print2WebUpdateVisible ? View.VISIBLE : View.GONE
					modelPrint2WebUpdateVisibleViewVISIBLEViewGONE = ((modelPrint2WebUpdateVisible) ? (View.VISIBLE) : (View.GONE));
			}
		}
		// Each write block uses the same mask as its read block, so a view is written only when
		// its value was read in this pass.
		if ((dirtyFlags & 0x209L) != 0)
		{
			this.buttonDownloadP2w.setEnabled(modelPrint2WebButtonsEnabled);
			this.buttonUpdateP2w.setEnabled(modelPrint2WebButtonsEnabled);
		}
		// With only 0x1 or 0x200 in the mask, these writes follow only a model swap, an
		// all-properties change or a full rebind.
		if ((dirtyFlags & 0x201L) != 0)
		{
			this.buttonDownloadP2w.setOnClickListener(modelPrint2WebClickListener);
			this.buttonLater.setOnClickListener(tmpModelLaterClickAndroidViewViewOnClickListenerBuildNull);
			this.buttonUpdateP2w.setOnClickListener(modelPrint2WebClickListener);
			this.rtLowerMessageList.setOnItemClickListener(modelMessageClickListener);
			TextViewBindingAdapter.setText(this.textNote, modelNoteText);
		}
		if ((dirtyFlags & 0x211L) != 0)
		{
			this.buttonDownloadP2w.setVisibility(modelPrint2WebDownloadVisibleViewVISIBLEViewGONE);
		}
		if ((dirtyFlags & 0x205L) != 0)
		{
			TextViewBindingAdapter.setText(this.buttonLater, modelScrollButtonText);
		}
		if ((dirtyFlags & 0x221L) != 0)
		{
			this.buttonUpdateP2w.setVisibility(modelPrint2WebUpdateVisibleViewVISIBLEViewGONE);
		}
		// Hiding scrollButtonLayout also hides the later button inside it, whatever that button's
		// own state is.
		if ((dirtyFlags & 0x203L) != 0)
		{
			this.scrollButtonLayout.setVisibility(modelScrollButtonVisibleViewVISIBLEViewGONE);
		}
		if ((dirtyFlags & 0x241L) != 0)
		{
			// A null adapter is passed through as is when the model is null or returns none.
			this.rtLowerMessageList.setAdapter(modelMessageAdapter);
		}
		if ((dirtyFlags & 0x281L) != 0)
		{
			TextViewBindingAdapter.setText(this.textLegend, modelLegendText);
		}
		if ((dirtyFlags & 0x301L) != 0)
		{
			this.textLegend.setVisibility(modelLegendTextVisibleViewVISIBLEViewGONE);
		}
	}

	@NonNull
	public static HafViewStationtableOverviewFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static HafViewStationtableOverviewFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent)
	{
		return (HafViewStationtableOverviewFooterBinding)DataBindingUtil.inflate(inflater, de.talnolor.android.sbahnberlin.R.layout.haf_view_stationtable_overview_footer, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static HafViewStationtableOverviewFooterBinding inflate(@NonNull LayoutInflater inflater)
	{
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static HafViewStationtableOverviewFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent)
	{
		// Inflates with no parent and without attaching, then checks the root through bind.
		return bind(inflater.inflate(de.talnolor.android.sbahnberlin.R.layout.haf_view_stationtable_overview_footer, null, false), bindingComponent);
	}
	@NonNull
	public static HafViewStationtableOverviewFooterBinding bind(@NonNull View view)
	{
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static HafViewStationtableOverviewFooterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)
	{
		// Throws when the view's tag is not this layout's marker, reporting the tag that was
		// found.
		if (!"layout/haf_view_stationtable_overview_footer_0".equals(view.getTag()))
		{
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new HafViewStationtableOverviewFooterBinding(bindingComponent, view);
	}
}
