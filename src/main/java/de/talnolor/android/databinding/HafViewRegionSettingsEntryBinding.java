/*
 * Binds one region setting row to a RegionPushSettings. The row has a channel name label, a check
 * box that shows as checked only when the setting is both enabled and supported and can be used
 * only when supported, and a checked-change callback that forwards to onEnabledChanged().
 * setChannelData() and the setting's whole-object notifications mark the row dirty with 0x1, and
 * invalidateAll() marks it with 0x2. executeBindings() takes and clears these bits under the
 * instance lock. The check box listener is attached only on the full-refresh pass, while the label
 * and check box states are recomputed for either bit.
 */
package de.talnolor.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.ui.notification.viewmodel.RegionPushSettings;

public class HafViewRegionSettingsEntryBinding extends ViewDataBinding implements android.databinding.generated.callback.OnCheckedChangeListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set; the constructor's invalidateAll() replaces them with 0x2, the
     * full-refresh bit.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final CheckBox regionEnabledCheckBox;
    @NonNull
    public final TextView textRegionChannelName;
    /**
     * Has source id 1 and routes check box changes to _internalCallbackOnCheckedChanged().
     */
    @Nullable
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener;
    @Nullable
    private RegionPushSettings channelData;

    public HafViewRegionSettingsEntryBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Three tagged views: 0 root, 1 name label, 2 check box, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout =  (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.regionEnabledCheckBox =  (CheckBox) bindings[2];
        this.regionEnabledCheckBox.setTag(null);
        this.textRegionChannelName =  (TextView) bindings[1];
        this.textRegionChannelName.setTag(null);
        setRootTag(root);
        this.checkedChangeListener = new android.databinding.generated.callback.OnCheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only id 17 is accepted, the same id that setChannelData() passes to
        // notifyPropertyChanged(). Other ids return false.
        if (17 == variableId) {
            setChannelData((RegionPushSettings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChannelData(@Nullable RegionPushSettings ChannelData) {
        // Registers the setting in slot 0 so its notifications come back through onFieldChange().
        updateRegistration(0, ChannelData);
        this.channelData = ChannelData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public RegionPushSettings getChannelData() {
        return channelData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChannelData((RegionPushSettings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChannelData(RegionPushSettings ChannelData, int fieldId) {
        // Field id 0 sets 0x1 as a new setting would, causing name, enabled and supported to be
        // read again. Any other field id is ignored and returns false, so per-property
        // notifications do not refresh this row.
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
            // Takes a snapshot and clears it under the lock; bits set during the view updates
            // trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String channelDataChannelName = null;
        boolean channelDataSubscribed = false;
        boolean channelDataIsSupportedChannelDataIsSubscribed = false;
        de.talnolor.ui.notification.viewmodel.RegionPushSettings channelData = this.channelData;
        // All results default to false or null, so a null setting gives an unchecked, disabled
        // check box and a null label.
        boolean channelDataIsSupported = false;

        if ((dirtyFlags & 0x3L) != 0) {


                if (channelData != null) {
                    // read ChannelData.enabled
                    channelDataSubscribed = channelData.isEnabled();
                    // read ChannelData.channelName
                    channelDataChannelName = channelData.getChannelName();
                    // read ChannelData.isSupported
                    channelDataIsSupported = channelData.isSupported();
                }


                // These branch bits go into the local copy only: 0x8 for enabled, 0x4 for not
                // enabled.
                if((dirtyFlags & 0x3L) != 0) {
                    if(channelDataSubscribed) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
        }

        if ((dirtyFlags & 0x8L) != 0) {


                    // only reached when enabled, so checked means enabled and supported
                    channelDataIsSupportedChannelDataIsSubscribed = channelDataIsSupported;
        }
        // Examples: enabled and supported gives a checked, usable box. Enabled but unsupported
        // gives an unchecked, disabled box. Not enabled gives an unchecked box that is enabled or
        // disabled by isSupported().
        if ((dirtyFlags & 0x3L) != 0) {

            // On the first pass, checked and enabled are applied before the listener, because the
            // 0x2 branch below runs after this one.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.regionEnabledCheckBox, channelDataIsSupportedChannelDataIsSubscribed);
            this.regionEnabledCheckBox.setEnabled(channelDataIsSupported);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textRegionChannelName, channelDataChannelName);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // With a null InverseBindingListener, a tap only reaches onEnabledChanged(). Nothing
            // here writes the new state back into the setting, so the next rebind shows whatever
            // the setting then reports.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.regionEnabledCheckBox, checkedChangeListener, (android.databinding.InverseBindingListener)null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , CompoundButton callbackArg_0, boolean callbackArg_1) {
        // The setting is read when the change happens. With none set the change is dropped;
        // otherwise the button and the new checked state are passed on unchanged. sourceId is not
        // checked because listener 1 is the only one.
        de.talnolor.ui.notification.viewmodel.RegionPushSettings channelData = this.channelData;
        boolean channelDataJavaLangObjectNull = false;



        channelDataJavaLangObjectNull = (channelData) != (null);
        if (channelDataJavaLangObjectNull) {




            channelData.onEnabledChanged(callbackArg_0, callbackArg_1);
        }
    }
    @NonNull
    public static HafViewRegionSettingsEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewRegionSettingsEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (HafViewRegionSettingsEntryBinding)android.databinding.DataBindingUtil.inflate(inflater, de.talnolor.android.sbahnberlin.R.layout.haf_view_region_settings_entry, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafViewRegionSettingsEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewRegionSettingsEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, then runs bind() so the tag check also guards this path.
        return bind(inflater.inflate(de.talnolor.android.sbahnberlin.R.layout.haf_view_region_settings_entry, null, false), bindingComponent);
    }
    @NonNull
    public static HafViewRegionSettingsEntryBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewRegionSettingsEntryBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root view whose tag differs from this layout's tag, including one with no tag, causes
        // a RuntimeException.
        if (!"layout/haf_view_region_settings_entry_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafViewRegionSettingsEntryBinding(bindingComponent, view);
    }
}
