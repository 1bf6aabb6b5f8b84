/*
 * Binds a single ProductSignetView, which is the root of its layout, to an
 * UngroupedEntryViewModel. The view receives the model's current ConnectionListEntry through
 * setProduct and a minimum width from signetMinWidth. The entry is LiveData observed in slot 0, so
 * a new entry value sets bit 0x1 and reruns setProduct alone. setModel (bit 0x2) and invalidateAll
 * (bit 0x4) also refresh the minimum width. Dirty bits are kept in mDirtyFlags under the instance
 * lock and are consumed by executeBindings.
 */
package de.talnolor.android.databinding;

import android.arch.lifecycle.LiveData;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.ConnectionListEntry;
import de.talnolor.location.stationtable.entries.UngroupedEntryViewModel;
import de.talnolor.ui.view.ProductSignetView;

public class HafViewStationtableEntrySignetBinding extends ViewDataBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ProductSignetView textLineName;
    // variables
    @Nullable
    private UngroupedEntryViewModel mModel;

    public HafViewStationtableEntrySignetBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One LiveData slot, the entry, and one tagged view. Binding index 0 is the root view
        // itself, so this view is both the root and the product signet.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.textLineName = (ProductSignetView) bindings[0];
        this.textLineName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of both masks used in executeBindings, 0x7 and 0x6, so a full
                // refresh rewrites both the width and the product.
                mDirtyFlags = 0x4L;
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
            // Only id 58 is accepted; other ids return false and leave the model unchanged.
            if (58 == variableId) {
                setModel((UngroupedEntryViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setModel(@Nullable UngroupedEntryViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x2 is also in both masks, so a new model re-reads the entry, moves the observer and
            // resets the width.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Nullable
    public UngroupedEntryViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEntry((LiveData<ConnectionListEntry>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the observed entry value itself changed. Setting only 0x1 limits the next
     * pass to setProduct.
     */
    private boolean onChangeEntry(LiveData<ConnectionListEntry> EntryLiveData1, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelSignetMinWidth = 0;
        ConnectionListEntry entryValue1 = null;
        UngroupedEntryViewModel model = mModel;

        // 0x7 covers all three bits, so the entry is re-read and re-registered on any change. For
        // example, flags of 0x1 pass this mask, but 0x1 & 0x6 = 0, so the width is neither read
        // nor written.
        if ((dirtyFlags & 0x7L) != 0) {
                    LiveData<ConnectionListEntry> entry = null;
                    if (model != null) {
                        // read model.entry
                        entry = model.getEntry();
                    }

                    // This call also runs with null, so an observer on an earlier model's entry is
                    // dropped when the model becomes null.
                    updateLiveDataRegistration(0, entry);

                    if (entry != null) {
                        // read model.entry.getValue()
                        entryValue1 = entry.getValue();
                    }

            // The minimum width depends only on the model and not on the entry LiveData, so an
            // entry change alone skips it.
            if ((dirtyFlags & 0x6L) != 0) {
                    if (model != null) {
                        // read model.signetMinWidth
                        modelSignetMinWidth = model.getSignetMinWidth();
                    }
            }
        }
        // A null model leaves the width at 0, which clears any earlier minimum.
        if ((dirtyFlags & 0x6L) != 0) {
            this.textLineName.setMinimumWidth(modelSignetMinWidth);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // entryValue1 is null when the model, its entry LiveData or the current value is null,
            // and that null is passed straight to setProduct.
            this.textLineName.setProduct(entryValue1);
        }
    }

    @NonNull
    public static HafViewStationtableEntrySignetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewStationtableEntrySignetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (HafViewStationtableEntrySignetBinding) android.databinding.DataBindingUtil.inflate(inflater,
                R.layout.haf_view_stationtable_entry_signet, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HafViewStationtableEntrySignetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewStationtableEntrySignetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.haf_view_stationtable_entry_signet, null, false), bindingComponent);
    }

    @NonNull
    public static HafViewStationtableEntrySignetBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewStationtableEntrySignetBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag must name this layout's root. Otherwise a RuntimeException reports the tag it
        // found.
        if (!"layout/haf_view_stationtable_entry_signet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafViewStationtableEntrySignetBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): model.entry
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
