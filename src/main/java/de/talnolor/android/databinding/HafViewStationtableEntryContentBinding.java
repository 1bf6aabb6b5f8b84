/*
 * Connects one station-table entry layout to an UngroupedEntryViewModel by pushing fourteen
 * LiveData values from the model into the entry's text views, product icon, two message lists, and
 * their spacers and dividers. Changes are recorded as bits in dirtyFlags. The model setter,
 * invalidateAll and the LiveData observers (through onFieldChange) set bits and request a rebind.
 * executeBindings later reads and clears the bits, re-reads only the affected values and writes
 * only the affected views. An included signet layout has its own binding, which gets the same
 * model, lifecycle owner, invalidation and pending-binding checks, and is executed at the end of
 * each pass.
 */
package de.talnolor.android.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.support.v7.widget.GridLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.location.stationtable.entries.UngroupedEntryViewModel;
import de.talnolor.ui.adapter.BaseDataAdapter;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.ui.view.StopTimeView;
import de.talnolor.ui.view.StopTimeViewBinder;

/**
 * Views are public final fields so callers can reach them directly; the root GridLayout and the
 * FlexboxLayout that holds the signet include stay private.
 */
public class HafViewStationtableEntryContentBinding extends ViewDataBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray sparseIdArray;

	static {
		// Fifteen binding slots: indices 0 to 13 hold views of this layout and index 14 holds the
		// included signet binding.
		includedLayouts = new ViewDataBinding.IncludedLayouts(15);
		// Declares that the view in slot 2 (the FlexboxLayout) contains the signet include, whose
		// binding is placed in slot 14.
		includedLayouts.setIncludes(2, new String[]{"haf_view_stationtable_entry_signet"}, new int[]{14}, new int[]{R.layout.haf_view_stationtable_entry_signet});
		// No extra view ids are mapped, so only tagged views and the include are collected.
		sparseIdArray = null;
	}

	@NonNull
	public final ImageView imageProductIcon;
	@NonNull
	public final Space imageProductIconSpace;
	@NonNull
	public final CustomListView rtLowerMessageList;
	@NonNull
	public final Space rtMessageListSpace;
	@NonNull
	public final CustomListView rtUpperMessageList;
	@NonNull
	public final View rtUpperMessageListDivider;
	@NonNull
	public final TextView textAnabstation;
	@NonNull
	public final TextView textCanceled;
	@NonNull
	public final View textCanceledDivider;
	@NonNull
	public final TextView textDirection;
	@NonNull
	public final TextView textPlatform;
	@NonNull
	public final StopTimeView textStopTime;
	@NonNull
	private final FlexboxLayout flexboxLayout;
	@NonNull
	private final GridLayout gridLayout;
	/**
	 * Binding of the included signet layout. The methods below use it without a null check, so
	 * they rely on mapBindings having filled slot 14.
	 */
	@Nullable
	private final HafViewStationtableEntrySignetBinding signetBinding;
	/**
	 * Written by setModel and read once per pass by executeBindings, which keeps a local copy; the
	 * flags that pair with it are guarded by synchronizing on this.
	 */
	@Nullable
	private UngroupedEntryViewModel model;
	// Pending changes: bits 0-13 track the LiveData fields, bit 14 the model, bit 15 a full rebind
	private long dirtyFlags;

	public HafViewStationtableEntryContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// The third argument reserves 14 observable-field slots, matching the local field ids 0 to
		// 13 used in onFieldChange and updateLiveDataRegistration.
		super(bindingComponent, root, 14);
		this.dirtyFlags = -1L;
		// Walks the root's view hierarchy and collects the tagged views and the include into an
		// array indexed as declared in the static block.
		final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 15, HafViewStationtableEntryContentBinding.includedLayouts, HafViewStationtableEntryContentBinding.sparseIdArray);
		this.imageProductIcon = (ImageView) bindings[3];
		// Clears the tag that mapBindings used to find this view; the same step is repeated for
		// each mapped view below.
		this.imageProductIcon.setTag((Object) null);
		this.imageProductIconSpace = (Space) bindings[4];
		this.imageProductIconSpace.setTag((Object) null);
		this.gridLayout = (GridLayout) bindings[0];
		this.gridLayout.setTag((Object) null);
		this.flexboxLayout = (FlexboxLayout) bindings[2];
		this.flexboxLayout.setTag((Object) null);
		this.signetBinding = (HafViewStationtableEntrySignetBinding) bindings[14];
		// Registers the include so that it is handled as part of this binding.
		this.setContainedBinding((ViewDataBinding) this.signetBinding);
		this.rtLowerMessageList = (CustomListView) bindings[6];
		this.rtLowerMessageList.setTag((Object) null);
		this.rtMessageListSpace = (Space) bindings[5];
		this.rtMessageListSpace.setTag((Object) null);
		this.rtUpperMessageList = (CustomListView) bindings[13];
		this.rtUpperMessageList.setTag((Object) null);
		this.rtUpperMessageListDivider = (View) bindings[12];
		this.rtUpperMessageListDivider.setTag((Object) null);
		this.textAnabstation = (TextView) bindings[9];
		this.textAnabstation.setTag((Object) null);
		this.textCanceled = (TextView) bindings[11];
		this.textCanceled.setTag((Object) null);
		this.textCanceledDivider = (View) bindings[10];
		this.textCanceledDivider.setTag((Object) null);
		this.textDirection = (TextView) bindings[7];
		this.textDirection.setTag((Object) null);
		this.textPlatform = (TextView) bindings[8];
		this.textPlatform.setTag((Object) null);
		this.textStopTime = (StopTimeView) bindings[1];
		this.textStopTime.setTag((Object) null);
		// Tags the root with this binding so the binding can be looked up again from the view.
		this.setRootTag(root);
		// Marks everything dirty so the first executeBindings pass fills every view even before a
		// model is set. With a null model, every LiveData read falls back to null, false or 0.
		this.invalidateAll();
	}

	@NonNull
	public static HafViewStationtableEntryContentBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
		// Uses the app's default DataBindingComponent.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static HafViewStationtableEntryContentBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
		// Inflates the layout through DataBindingUtil, optionally attaching it to root, and
		// returns its binding.
		return (HafViewStationtableEntryContentBinding) DataBindingUtil.inflate(inflater, R.layout.haf_view_stationtable_entry_content, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static HafViewStationtableEntryContentBinding inflate(@NonNull final LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static HafViewStationtableEntryContentBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
		// Inflates without a parent and without attaching, then checks and binds the new view
		// through bind.
		return bind(inflater.inflate(R.layout.haf_view_stationtable_entry_content, null, false), bindingComponent);
	}

	@NonNull
	public static HafViewStationtableEntryContentBinding bind(@NonNull final View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static HafViewStationtableEntryContentBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
		// Only the root of this layout carries this tag. Any other view, including one whose tag
		// is null, fails the check and the exception below is thrown.
		if ("layout/haf_view_stationtable_entry_content_0".equals(view.getTag())) {
			return new HafViewStationtableEntryContentBinding(bindingComponent, view);
		}
		throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Sets only bit 15. executeBindings includes bit 15 in every mask, so this alone makes
			// every view be re-read and rewritten.
			this.dirtyFlags = 32768L;
		}
		// The include is invalidated too, so its own views are refreshed in the same pass.
		this.signetBinding.invalidateAll();
		this.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0L) {
				return true;
			}
		}
		// Work still pending in the include counts as pending for this binding as well.
		if (this.signetBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(final int variableId, @Nullable final Object variable) {
		boolean variableSet = true;
		// 58 is the id this binding answers to for its model. Any other id leaves the binding
		// unchanged and returns false.
		if (58 == variableId) {
			this.setModel((UngroupedEntryViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setModel(@Nullable final UngroupedEntryViewModel model) {
		// The field is written before the flag is set, so the rebind requested below reads the new
		// model.
		this.model = model;
		synchronized (this) {
			// Bit 14 is part of every per-value mask in executeBindings, so a new model makes each
			// LiveData be fetched again and re-registered.
			dirtyFlags |= 16384L;
		}
		// Notifies observers of this binding using the same id that setVariable routes to this
		// setter.
		this.notifyPropertyChanged(58);
		super.requestRebind();
	}

	@Nullable
	public UngroupedEntryViewModel getModel() {
		return this.model;
	}

	@Override
	public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Forwards the owner so the include's LiveData is observed under the same lifecycle.
		this.signetBinding.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		// localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, so
		// each case casts to the LiveData type registered in that slot. For example, slot 4 is the
		// platform text, a LiveData of String.
		switch (localFieldId) {
			case 0: {
				return this.onChangeMessageAdapter((LiveData<BaseDataAdapter>) object, fieldId);
			}
			case 1: {
				return this.onChangeStopTimeViewUpdate((LiveData<StopTimeViewBinder>) object, fieldId);
			}
			case 2: {
				return this.onChangeTimeMinWidth((LiveData<Integer>) object, fieldId);
			}
			case 3: {
				return this.onChangeMessageListVisible((LiveData<Boolean>) object, fieldId);
			}
			case 4: {
				return this.onChangePlatformText((LiveData<String>) object, fieldId);
			}
			case 5: {
				return this.onChangeProductIcon((LiveData<Drawable>) object, fieldId);
			}
			case 6: {
				return this.onChangeHasPlatformChange((LiveData<Boolean>) object, fieldId);
			}
			case 7: {
				return this.onChangePlatformVisible((LiveData<Boolean>) object, fieldId);
			}
			case 8: {
				return this.onChangeStopName((LiveData<String>) object, fieldId);
			}
			case 9: {
				return this.onChangeStationNameVisible((LiveData<Boolean>) object, fieldId);
			}
			case 10: {
				return this.onChangeMessageIconAdapter((LiveData<BaseDataAdapter>) object, fieldId);
			}
			case 11: {
				return this.onChangeDirectionText((LiveData<CharSequence>) object, fieldId);
			}
			case 12: {
				return this.onChangeMessageIconListVisible((LiveData<Boolean>) object, fieldId);
			}
			case 13: {
				return this.onChangeCancelTextVisible((LiveData<Boolean>) object, fieldId);
			}
			default: {
				return false;
			}
		}
	}

	/**
	 * Each handler below follows this pattern. fieldId 0 is reported when the observed LiveData's
	 * value changes; the handler then sets its slot's bit (here bit 0, value 1) and returns true,
	 * which leads to a rebind. Any other fieldId leaves the flags alone and returns false.
	 */
	private boolean onChangeMessageAdapter(final LiveData<BaseDataAdapter> messageAdapter, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeStopTimeViewUpdate(final LiveData<StopTimeViewBinder> stopTimeViewUpdate, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeTimeMinWidth(final LiveData<Integer> timeMinWidth, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 4L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeMessageListVisible(final LiveData<Boolean> messageListVisible, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 8L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangePlatformText(final LiveData<String> platformText, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 16L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeProductIcon(final LiveData<Drawable> productIcon, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 32L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeHasPlatformChange(final LiveData<Boolean> hasPlatformChange, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 64L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangePlatformVisible(final LiveData<Boolean> platformVisible, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 128L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeStopName(final LiveData<String> stopName, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 256L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeStationNameVisible(final LiveData<Boolean> stationNameVisible, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 512L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeMessageIconAdapter(final LiveData<BaseDataAdapter> messageIconAdapter, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 1024L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeDirectionText(final LiveData<CharSequence> directionText, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 2048L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeMessageIconListVisible(final LiveData<Boolean> messageIconListVisible, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 4096L;
			}
			return true;
		}
		return false;
	}

	/**
	 * The last slot, 13, sets bit 13 (8192). The mask 0xE000 in executeBindings tests this bit
	 * together with bits 14 and 15.
	 */
	private boolean onChangeCancelTextVisible(final LiveData<Boolean> cancelTextVisible, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 8192L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0L;
		// Copies and clears the flags under the lock. Changes that arrive while this pass runs
		// then set fresh bits and trigger another pass instead of being lost.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		// Local copy, so the whole pass works with one model even if setModel runs meanwhile.
		final UngroupedEntryViewModel model = this.model;
		// These locals keep their defaults unless their block runs. The apply steps below test the
		// same masks, so a default is never written in place of a value that was not recomputed.
		int messageListVisibility = 0;
		int messageIconListVisibility = 0;
		BaseDataAdapter messageListAdapter = null;
		int cancelTextVisibility = 0;
		int productIconVisibility = 0;
		String stopName = null;
		StopTimeViewBinder stopTimeViewUpdate = null;
		int timeMinWidth = 0;
		Drawable productIcon = null;
		int platformTextColor = 0;
		int stationNameVisibility = 0;
		int platformVisibility = 0;
		String platformText = null;
		CharSequence directionText = null;
		BaseDataAdapter messageIconAdapter = null;
		// 0xFFFF covers bits 0 to 15, the only bits stored in the field between passes.
		if ((dirtyFlags & 0xFFFFL) != 0x0L) {
			// Each mask combines a slot's own bit with bits 14 and 15. For example, 0xC001 is
			// 0x8000 (full rebind) plus 0x4000 (model) plus 0x1 (slot 0). A new model or
			// invalidateAll therefore re-reads every value, while a change in one LiveData
			// re-reads only that value.
			if ((dirtyFlags & 0xC001L) != 0x0L) {
				LiveData<BaseDataAdapter> messageAdapterData;
				if (model != null) {
					messageAdapterData = model.getMessageAdapter();
				} else {
					messageAdapterData = null;
				}
				// Moves the observer of slot 0 to the LiveData the model now returns and drops the
				// old one. With a null model, slot 0 is left with nothing to observe.
				this.updateLiveDataRegistration(0, messageAdapterData);
				if (messageAdapterData != null) {
					messageListAdapter = messageAdapterData.getValue();
				}
			}
			if ((dirtyFlags & 0xC002L) != 0x0L) {
				LiveData<StopTimeViewBinder> stopTimeViewUpdateData;
				if (model != null) {
					stopTimeViewUpdateData = model.getStopTimeViewUpdate();
				} else {
					stopTimeViewUpdateData = null;
				}
				this.updateLiveDataRegistration(1, stopTimeViewUpdateData);
				if (stopTimeViewUpdateData != null) {
					stopTimeViewUpdate = stopTimeViewUpdateData.getValue();
				}
			}
			if ((dirtyFlags & 0xC004L) != 0x0L) {
				LiveData<Integer> timeMinWidthData;
				if (model != null) {
					timeMinWidthData = model.getTimeMinWidth();
				} else {
					timeMinWidthData = null;
				}
				this.updateLiveDataRegistration(2, timeMinWidthData);
				// safeUnbox turns a missing model, a missing LiveData or a null value into 0, so
				// the minimum width falls back to 0.
				timeMinWidth = ViewDataBinding.safeUnbox(timeMinWidthData != null ? timeMinWidthData.getValue() : null);
			}
			if ((dirtyFlags & 0xC008L) != 0x0L) {
				LiveData<Boolean> messageListVisibleData;
				if (model != null) {
					messageListVisibleData = model.isMessageListVisible();
				} else {
					messageListVisibleData = null;
				}
				this.updateLiveDataRegistration(3, messageListVisibleData);
				// A null value unboxes to false, so the upper message list is hidden until the
				// model says otherwise.
				boolean messageListVisible = ViewDataBinding.safeUnbox(messageListVisibleData != null ? messageListVisibleData.getValue() : null);
				if ((dirtyFlags & 0xC008L) != 0x0L) {
					if (messageListVisible) {
						dirtyFlags |= 33554432L;
					} else {
						dirtyFlags |= 16777216L;
					}
				}
				if (messageListVisible) {
					messageListVisibility = 0;
				} else {
					// 8 is View.GONE and 0 is View.VISIBLE, so a hidden element also takes no
					// space in the layout.
					messageListVisibility = 8;
				}
			}
			if ((dirtyFlags & 0xC010L) != 0x0L) {
				LiveData<String> platformTextData;
				if (model != null) {
					platformTextData = model.getPlatformText();
				} else {
					platformTextData = null;
				}
				this.updateLiveDataRegistration(4, platformTextData);
				if (platformTextData != null) {
					platformText = platformTextData.getValue();
				}
			}
			if ((dirtyFlags & 0xC020L) != 0x0L) {
				LiveData<Drawable> productIconData;
				if (model != null) {
					productIconData = model.getProductIcon();
				} else {
					productIconData = null;
				}
				this.updateLiveDataRegistration(5, productIconData);
				if (productIconData != null) {
					productIcon = productIconData.getValue();
				}
				// The icon's visibility follows whether a drawable is present. A null drawable,
				// including the null-model case, hides both the icon and its spacer.
				boolean productIconNotNull = productIcon != null;
				if ((dirtyFlags & 0xC020L) != 0x0L) {
					if (productIconNotNull) {
						dirtyFlags |= 131072L;
					} else {
						dirtyFlags |= 65536L;
					}
				}
				if (productIconNotNull) {
					productIconVisibility = 0;
				} else {
					productIconVisibility = 8;
				}
			}
			if ((dirtyFlags & 0xC040L) != 0x0L) {
				LiveData<Boolean> hasPlatformChangeData;
				if (model != null) {
					hasPlatformChangeData = model.hasPlatformChange();
				} else {
					hasPlatformChangeData = null;
				}
				this.updateLiveDataRegistration(6, hasPlatformChangeData);
				boolean hasPlatformChange = ViewDataBinding.safeUnbox(hasPlatformChangeData != null ? hasPlatformChangeData.getValue() : null);
				if ((dirtyFlags & 0xC040L) != 0x0L) {
					if (hasPlatformChange) {
						dirtyFlags |= 2097152L;
					} else {
						dirtyFlags |= 1048576L;
					}
				}
				int platformTextColorRes;
				if (hasPlatformChange) {
					platformTextColorRes = R.color.haf_rt_delay;
				} else {
					platformTextColorRes = R.color.haf_primary_text;
				}
				// A platform change colors the platform text with the delay color; otherwise it
				// uses the primary text color. The color resource is resolved through the platform
				// text view.
				platformTextColor = ViewDataBinding.getColorFromResource(this.textPlatform, platformTextColorRes);
			}
			if ((dirtyFlags & 0xC080L) != 0x0L) {
				LiveData<Boolean> platformVisibleData;
				if (model != null) {
					platformVisibleData = model.isPlatformVisible();
				} else {
					platformVisibleData = null;
				}
				this.updateLiveDataRegistration(7, platformVisibleData);
				// A missing value unboxes to false, which hides the platform text.
				boolean platformVisible = ViewDataBinding.safeUnbox(platformVisibleData != null ? platformVisibleData.getValue() : null);
				if ((dirtyFlags & 0xC080L) != 0x0L) {
					if (platformVisible) {
						dirtyFlags |= 134217728L;
					} else {
						dirtyFlags |= 67108864L;
					}
				}
				if (platformVisible) {
					platformVisibility = 0;
				} else {
					platformVisibility = 8;
				}
			}
			if ((dirtyFlags & 0xC100L) != 0x0L) {
				LiveData<String> stopNameData;
				if (model != null) {
					stopNameData = model.getStopName();
				} else {
					stopNameData = null;
				}
				this.updateLiveDataRegistration(8, stopNameData);
				if (stopNameData != null) {
					stopName = stopNameData.getValue();
				}
			}
			if ((dirtyFlags & 0xC200L) != 0x0L) {
				LiveData<Boolean> stationNameVisibleData;
				if (model != null) {
					stationNameVisibleData = model.isStationNameVisible();
				} else {
					stationNameVisibleData = null;
				}
				this.updateLiveDataRegistration(9, stationNameVisibleData);
				// A missing value unboxes to false, which hides the stop name text.
				boolean stationNameVisible = ViewDataBinding.safeUnbox(stationNameVisibleData != null ? stationNameVisibleData.getValue() : null);
				if ((dirtyFlags & 0xC200L) != 0x0L) {
					if (stationNameVisible) {
						dirtyFlags |= 524288L;
					} else {
						dirtyFlags |= 262144L;
					}
				}
				if (stationNameVisible) {
					stationNameVisibility = 0;
				} else {
					stationNameVisibility = 8;
				}
			}
			if ((dirtyFlags & 0xC400L) != 0x0L) {
				LiveData<BaseDataAdapter> messageIconAdapterData;
				if (model != null) {
					messageIconAdapterData = model.getMessageIconAdapter();
				} else {
					messageIconAdapterData = null;
				}
				this.updateLiveDataRegistration(10, messageIconAdapterData);
				if (messageIconAdapterData != null) {
					messageIconAdapter = messageIconAdapterData.getValue();
				}
			}
			if ((dirtyFlags & 0xC800L) != 0x0L) {
				LiveData<CharSequence> directionTextData;
				if (model != null) {
					directionTextData = model.getDirectionText();
				} else {
					directionTextData = null;
				}
				this.updateLiveDataRegistration(11, directionTextData);
				if (directionTextData != null) {
					directionText = directionTextData.getValue();
				}
			}
			// 0xD000 is bit 12 (0x1000) plus the model and full-rebind bits.
			if ((dirtyFlags & 0xD000L) != 0x0L) {
				LiveData<Boolean> messageIconListVisibleData;
				if (model != null) {
					messageIconListVisibleData = model.isMessageIconListVisible();
				} else {
					messageIconListVisibleData = null;
				}
				this.updateLiveDataRegistration(12, messageIconListVisibleData);
				boolean messageIconListVisible = ViewDataBinding.safeUnbox(messageIconListVisibleData != null ? messageIconListVisibleData.getValue() : null);
				if (messageIconListVisible) {
					messageIconListVisibility = 0;
				} else {
					messageIconListVisibility = 8;
				}
				if ((dirtyFlags & 0xD000L) != 0x0L) {
					if (messageIconListVisible) {
						dirtyFlags |= 536870912L;
					} else {
						dirtyFlags |= 268435456L;
					}
				}
			}
			// 0xE000 is bit 13 (0x2000) plus the model and full-rebind bits; false or missing
			// hides the canceled text and its divider.
			if ((dirtyFlags & 0xE000L) != 0x0L) {
				LiveData<Boolean> cancelTextVisibleData;
				if (model != null) {
					cancelTextVisibleData = model.isCancelTextVisible();
				} else {
					cancelTextVisibleData = null;
				}
				this.updateLiveDataRegistration(13, cancelTextVisibleData);
				boolean cancelTextVisible = ViewDataBinding.safeUnbox(cancelTextVisibleData != null ? cancelTextVisibleData.getValue() : null);
				if ((dirtyFlags & 0xE000L) != 0x0L) {
					if (cancelTextVisible) {
						dirtyFlags |= 8388608L;
					} else {
						dirtyFlags |= 4194304L;
					}
				}
				if (cancelTextVisible) {
					cancelTextVisibility = 0;
				} else {
					cancelTextVisibility = 8;
				}
			}
		}
		// The apply phase starts here. Each view is written under the same mask that computed its
		// value, so a single LiveData change touches only its own views.
		if ((dirtyFlags & 0xC020L) != 0x0L) {
			ImageViewBindingAdapter.setImageDrawable(this.imageProductIcon, productIcon);
			this.imageProductIcon.setVisibility(productIconVisibility);
			this.imageProductIconSpace.setVisibility(productIconVisibility);
		}
		// 0xC000 holds only the model and full-rebind bits. The include therefore receives the
		// model only when the model changes or everything is invalidated, not on each LiveData
		// update.
		if ((dirtyFlags & 0xC000L) != 0x0L) {
			this.signetBinding.setModel(model);
		}
		// The lower list and its spacer share one visibility, so hiding the list also removes its
		// spacing.
		if ((dirtyFlags & 0xD000L) != 0x0L) {
			this.rtLowerMessageList.setVisibility(messageIconListVisibility);
			this.rtMessageListSpace.setVisibility(messageIconListVisibility);
		}
		if ((dirtyFlags & 0xC400L) != 0x0L) {
			this.rtLowerMessageList.setAdapter(messageIconAdapter);
		}
		if ((dirtyFlags & 0xC008L) != 0x0L) {
			// The upper list and its divider are shown and hidden together.
			this.rtUpperMessageList.setVisibility(messageListVisibility);
			this.rtUpperMessageListDivider.setVisibility(messageListVisibility);
		}
		if ((dirtyFlags & 0xC001L) != 0x0L) {
			this.rtUpperMessageList.setAdapter(messageListAdapter);
		}
		if ((dirtyFlags & 0xC100L) != 0x0L) {
			// The stop name goes into textAnabstation; its visibility is applied separately under
			// the slot 9 mask.
			TextViewBindingAdapter.setText(this.textAnabstation, stopName);
		}
		if ((dirtyFlags & 0xC200L) != 0x0L) {
			this.textAnabstation.setVisibility(stationNameVisibility);
		}
		if ((dirtyFlags & 0xE000L) != 0x0L) {
			this.textCanceled.setVisibility(cancelTextVisibility);
			this.textCanceledDivider.setVisibility(cancelTextVisibility);
		}
		if ((dirtyFlags & 0xC800L) != 0x0L) {
			TextViewBindingAdapter.setText(this.textDirection, directionText);
		}
		if ((dirtyFlags & 0xC010L) != 0x0L) {
			TextViewBindingAdapter.setText(this.textPlatform, platformText);
		}
		if ((dirtyFlags & 0xC040L) != 0x0L) {
			// Color and visibility of the platform text use separate masks, so a change in the
			// platform-change flag updates only the color.
			this.textPlatform.setTextColor(platformTextColor);
		}
		if ((dirtyFlags & 0xC080L) != 0x0L) {
			this.textPlatform.setVisibility(platformVisibility);
		}
		if ((dirtyFlags & 0xC004L) != 0x0L) {
			// The stop time view gets its minimum width from slot 2 and its update binder from
			// slot 3.
			this.textStopTime.setMinWidth(timeMinWidth);
		}
		if ((dirtyFlags & 0xC002L) != 0x0L) {
			this.textStopTime.setUpdate(stopTimeViewUpdate);
		}
		// Runs the include's own pending bindings last. Because setModel above has already flagged
		// the include, it sees the new model in this same pass.
		executeBindingsOn(this.signetBinding);
	}
}
