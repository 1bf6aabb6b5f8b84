/*
 * Binds one push-channel row: a name label filled from a PushChannelViewModel, and a delete button
 * whose click calls PushChannelActions.deleteChannel with that model. Setters store the variable,
 * set a bit in mDirtyFlags under the instance lock and ask for a rebind. executeBindings() later
 * takes and clears those bits and updates only the views whose masks they match. The view model is
 * observed through registration slot 0, so its change notifications reach onFieldChange() and mark
 * the name dirty again. Instances come from the static inflate and bind methods, and bind checks
 * the root view's layout tag first.
 */
package de.talnolor.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.ui.notification.viewmodel.PushChannelActions;
import de.talnolor.ui.notification.viewmodel.PushChannelViewModel;

/**
 * Implements the click callback interface so the delete button's listener can route back into
 * _internalCallbackOnClick() with its source id.
 */
public class HafViewPushChannelEntryBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, but the constructor's invalidateAll() replaces it with 0x4 before
     * any binding runs. Bits 0x1 (view model) and 0x2 (actions) are added by the setters and by
     * onFieldChange().
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageButton buttonDeleteRegionChannel;
    @NonNull
    public final TextView textRegionChannelName;
    /**
     * Created once in the constructor with source id 1 and attached to the delete button only on a
     * full refresh.
     */
    @Nullable
    private final View.OnClickListener deleteClickListener;
    @Nullable
    private PushChannelActions action;
    @Nullable
    private PushChannelViewModel regionChannelData;

    public HafViewPushChannelEntryBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable fields this binding can register; only slot 0, the
        // view model, is used.
        super(bindingComponent, root, 1);
        // Maps the layout's three tagged views into an array whose order the casts below rely on:
        // 0 root, 1 name label, 2 delete button.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.buttonDeleteRegionChannel =  (ImageButton) bindings[2];
        this.buttonDeleteRegionChannel.setTag(null);
        this.rootLayout =  (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textRegionChannelName =  (TextView) bindings[1];
        this.textRegionChannelName.setTag(null);
        setRootTag(root);
        this.deleteClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only 0x4 is set, yet every mask in executeBindings() contains 0x4 (0x5 = 0x4 | 0x1), so this forces a
        // full rebind.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit still set, including the full-refresh bit, counts as pending until
        // executeBindings() clears the field.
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
        if (1 == variableId) {
            setAction((PushChannelActions) variable);
        }
        else if (76 == variableId) {
            setRegionChannelData((PushChannelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAction(@Nullable PushChannelActions Action) {
        this.action = Action;
        synchronized(this) {
            // executeBindings() never tests 0x2. The click handler reads this.action at click time, so no view
            // needs updating when it changes.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public PushChannelActions getAction() {
        return action;
    }

    public void setRegionChannelData(@Nullable PushChannelViewModel RegionChannelData) {
        // Registers the new model in slot 0 so that its change notifications arrive in
        // onFieldChange().
        updateRegistration(0, RegionChannelData);
        this.regionChannelData = RegionChannelData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    @Nullable
    public PushChannelViewModel getRegionChannelData() {
        return regionChannelData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRegionChannelData((PushChannelViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRegionChannelData(PushChannelViewModel RegionChannelData, int fieldId) {
        // Field id 0 is treated like a new model: it sets the same 0x1 bit as the setter, so the
        // name is read again. Any other field id returns false and leaves the row as it is.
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
        // Copies and clears the flags under the lock, so a setter called while the views update
        // sets fresh bits and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String regionChannelDataName = null;
        // Reads the field once into a local so every branch in this pass works on the same model.
        de.talnolor.ui.notification.viewmodel.PushChannelViewModel regionChannelData = this.regionChannelData;

        // Example: after setRegionChannelData() the flags are 0x1. Since 0x1 & 0x5 is nonzero, the
        // name is read and set; since 0x1 & 0x4 is zero, the listener is not attached again. A
        // null model leaves the name null, and the label is set to null.
        if ((dirtyFlags & 0x5L) != 0) {


                if (regionChannelData != null) {
                    // read RegionChannelData.name
                    regionChannelDataName = regionChannelData.getName();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.buttonDeleteRegionChannel.setOnClickListener(deleteClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textRegionChannelName, regionChannelDataName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Both fields are read at click time, so the tap acts on whatever action and model are set
        // when it happens, not when the row was bound. A null action makes the tap do nothing, and
        // a null model is passed to deleteChannel as is. sourceId is not checked because listener
        // 1 is the only one.
        de.talnolor.ui.notification.viewmodel.PushChannelViewModel dataViewModel = this.regionChannelData;
        boolean dataActionJavaLangObjectNull = false;
        de.talnolor.ui.notification.viewmodel.PushChannelActions dataAction = this.action;



        dataActionJavaLangObjectNull = (dataAction) != (null);
        if (dataActionJavaLangObjectNull) {




            dataAction.deleteChannel(dataViewModel);
        }
    }
    @NonNull
    public static HafViewPushChannelEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewPushChannelEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (HafViewPushChannelEntryBinding)android.databinding.DataBindingUtil.inflate(inflater, de.talnolor.android.sbahnberlin.R.layout.haf_view_push_channel_entry, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafViewPushChannelEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewPushChannelEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then goes through bind(), so the tag
        // check applies here as well.
        return bind(inflater.inflate(de.talnolor.android.sbahnberlin.R.layout.haf_view_push_channel_entry, null, false), bindingComponent);
    }
    @NonNull
    public static HafViewPushChannelEntryBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewPushChannelEntryBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from another layout, or one with no tag,
        // is rejected with a RuntimeException that names the tag found.
        if (!"layout/haf_view_push_channel_entry_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafViewPushChannelEntryBinding(bindingComponent, view);
    }
}
