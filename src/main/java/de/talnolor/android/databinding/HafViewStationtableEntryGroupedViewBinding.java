/*
 * Binds a grouped station-table row to a GroupedEntryViewModel. A StationTableEntryGroupedView
 * receives the model's wrapped StationBoardInfo and a click handler gated by the model's clickable
 * flag, and a divider view is shown or hidden by showDivider. setModel and invalidateAll set dirty
 * bits. executeBindings snapshots and clears those bits, reads only the properties whose bits are
 * set, and registers the three LiveData objects in slots 0 to 2. When one of those LiveData values
 * changes, onFieldChange maps its slot to its own bit (0x1, 0x2 or 0x4), so the next pass rewrites
 * only the view that depends on it. One click-listener object is created lazily and reused for
 * every later model.
 */
package de.talnolor.android.databinding;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.journeyinfo.StationBoardInfo;
import de.talnolor.location.stationtable.entries.GroupedEntryViewModel;
import de.talnolor.ui.stationtable.view.StationTableEntryGroupedView;

public class HafViewStationtableEntryGroupedViewBinding extends ViewDataBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final StationTableEntryGroupedView mboundView1;
    @NonNull
    private final View mboundView2;
    // variables
    @Nullable
    private GroupedEntryViewModel mModel;
    /**
     * Created on the first pass that has a non-null model and kept afterwards. Each later model is
     * handed to it through setViewModel, and the returned value becomes the view's click handler.
     */
    private GroupedEntryClickListener mClickhandlerProvider1;

    public HafViewStationtableEntryGroupedViewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of LiveData slots: 0 for clickable, 1 for the wrapped model and 2
        // for showDivider. These match the slot numbers used in executeBindings and onFieldChange.
        super(bindingComponent, root, 3);
        // Three tagged views: index 0 is the root LinearLayout, 1 the grouped entry view and 2 the
        // divider.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (StationTableEntryGroupedView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of each branch mask (0x19, 0x1a and 0x1c), so a full refresh
                // re-reads every property and rewrites every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 58 is recognised; any other id returns false. A value that is not a
            // GroupedEntryViewModel throws ClassCastException.
            if (58 == variableId) {
                setModel((GroupedEntryViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setModel(@Nullable GroupedEntryViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x8 is also part of all three branch masks. A new model therefore re-reads every
            // property and moves each observer onto the new model's LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Nullable
    public GroupedEntryViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the first argument given to updateLiveDataRegistration in
        // executeBindings. An unknown slot is reported as not relevant.
        switch (localFieldId) {
            case 0 :
                return onChangeClickable((LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeWrappedModel((LiveData<StationBoardInfo>) object, fieldId);
            case 2 :
                return onChangeShowDivider((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClickable(LiveData<java.lang.Boolean> ClickableLiveData1, int fieldId) {
        // fieldId 0 marks a change of the LiveData's own value. Only bit 0x1 is set, so only the
        // click binding is redone.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeWrappedModel(LiveData<StationBoardInfo> WrappedModelLiveData1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeShowDivider(MutableLiveData<java.lang.Boolean> ShowDividerLiveData1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int boolean1VIEWGONEVISIBLE = 0;
        boolean viewModelClickableValue = false;
        StationBoardInfo wrappedModelLiveDataValue = null;
        GroupedEntryClickListener clickhandlerProvider1 = null;
        GroupedEntryViewModel model = mModel;

        // 0x1f combines bits 0 through 4. When none of them is set, no model property is read at
        // all.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 = 0x10 | 0x08 | 0x01. For example, a clickable change leaves flags at 0x1: this
            // mask passes, while 0x1 & 0x1a and 0x1 & 0x1c are both 0, so the other two branches
            // are skipped.
            if ((dirtyFlags & 0x19L) != 0) {
                    LiveData<java.lang.Boolean> clickableLiveData = null;
                    if (model != null) {
                        GroupedEntryClickListener listener;
                        // The listener is created once and then reused, so changing the model does
                        // not allocate a new one.
                        if (this.mClickhandlerProvider1 == null) {
                            listener = new GroupedEntryClickListener();
                            this.mClickhandlerProvider1 = listener;
                        } else {
                            listener = this.mClickhandlerProvider1;
                        }
                        clickhandlerProvider1 = listener.setViewModel(model);
                        // read model.clickable
                        clickableLiveData = model.isClickable();
                    }

                    // This call also runs with null, which drops the observer left on an earlier
                    // model's clickable LiveData when the model becomes null.
                    updateLiveDataRegistration(0, clickableLiveData);

                    // read model.clickable.getValue()
                    viewModelClickableValue = ViewDataBinding.safeUnbox(clickableLiveData != null ? clickableLiveData.getValue() : null);
            }
            // 0x1a = 0x10 | 0x08 | 0x02: a full refresh, a new model, or a change of the
            // wrapped-model LiveData.
            if ((dirtyFlags & 0x1aL) != 0) {
                    LiveData<StationBoardInfo> viewModelWrappedModel = null;
                    if (model != null) {
                        // read model.wrappedModel
                        viewModelWrappedModel = model.getWrappedModel();
                    }

                    updateLiveDataRegistration(1, viewModelWrappedModel);

                    // When the model or its LiveData is null, the value stays null and the grouped
                    // view receives setViewModel(null).
                    if (viewModelWrappedModel != null) {
                        // read model.wrappedModel.getValue()
                        wrappedModelLiveDataValue = viewModelWrappedModel.getValue();
                    }
            }
            // 0x1c = 0x10 | 0x08 | 0x04: a full refresh, a new model, or a change of showDivider.
            if ((dirtyFlags & 0x1cL) != 0) {
                    MutableLiveData<java.lang.Boolean> viewModelShowDivider1 = null;
                    if (model != null) {
                        // read model.showDivider
                        viewModelShowDivider1 = model.getShowDivider();
                    }

                    updateLiveDataRegistration(2, viewModelShowDivider1);

                    // read model.showDivider.getValue()
                    boolean boolean1 = ViewDataBinding.safeUnbox(viewModelShowDivider1 != null ? viewModelShowDivider1.getValue() : null);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(boolean1) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // A missing LiveData or a null value unboxes to false, so the divider is GONE
                    // unless showDivider holds true.
                    boolean1VIEWGONEVISIBLE = boolean1 ? View.VISIBLE : View.GONE;
            }
        }

        // Each view is written only when its own branch ran, which keeps these locals in step with
        // the values that were actually read.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.mboundView1.setViewModel(wrappedModelLiveDataValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The handler and the clickable flag are passed together. With a null model the
            // handler is null and clickable is false.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView1, clickhandlerProvider1, viewModelClickableValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.mboundView2.setVisibility(boolean1VIEWGONEVISIBLE);
        }
    }

    @NonNull
    public static HafViewStationtableEntryGroupedViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewStationtableEntryGroupedViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (HafViewStationtableEntryGroupedViewBinding) android.databinding.DataBindingUtil.inflate(inflater,
                R.layout.haf_view_stationtable_entry_grouped_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HafViewStationtableEntryGroupedViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewStationtableEntryGroupedViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the root tag check
        // still applies.
        return bind(inflater.inflate(R.layout.haf_view_stationtable_entry_grouped_view, null, false), bindingComponent);
    }

    @NonNull
    public static HafViewStationtableEntryGroupedViewBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewStationtableEntryGroupedViewBinding bind(@NonNull View view,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view that is not the root of this layout, with a RuntimeException that shows
        // the tag it found.
        if (!"layout/haf_view_stationtable_entry_grouped_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafViewStationtableEntryGroupedViewBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): model.clickable
        flag 1 (0x2L): model.wrappedModel
        flag 2 (0x4L): model.showDivider
        flag 3 (0x8L): model
        flag 4 (0x10L): null
        flag 5 (0x20L): !model.showDivider
        flag 6 (0x40L): model.showDivider
    flag mapping end*/
}
