/*
 * Keeps the permission-button layout in step with one ShowPermissionButtonModel, which it also
 * observes for changes. The constructor looks up the six views and marks every binding dirty.
 * Model swaps and model change notices set bits in mDirtyFlags. On the next rebind,
 * executeBindings takes those bits, reads only the model values they cover and writes just the
 * matching views. The static inflate and bind methods create instances and check the root view's
 * tag first.
 */
package de.talnolor.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.view.ShowPermissionButtonModel;

public class HafViewShowPermissionButtonBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = null;

    /**
     * Bit layout: 0x1 model replaced or wholly changed, 0x2 onOff, 0x4 onOffColor, 0x8 lastEntry,
     * 0x10 rebind everything. The -1 start value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final View permissionDivider;
    @NonNull
    public final TextView permissionButtonDescription;
    @NonNull
    public final ImageView permissionButtonIcon;
    @NonNull
    public final TextView permissionButtonName;
    @NonNull
    public final TextView permissionButtonOnoff;
    @Nullable
    private ShowPermissionButtonModel mPermissionData;

    public HafViewShowPermissionButtonBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observed local fields; the model is local field 0, as used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1);
        // Collects the views into an array of 6. Index 0 is the root, then icon, name, on/off
        // text, description and divider; the casts below depend on that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        // Clears the tags that were used to find the views, so they no longer hold binding lookup
        // values.
        this.rootLayout.setTag(null);
        this.permissionDivider = ((View) bindings[5]);
        this.permissionDivider.setTag(null);
        this.permissionButtonDescription = ((TextView) bindings[4]);
        this.permissionButtonDescription.setTag(null);
        this.permissionButtonIcon = ((ImageView) bindings[1]);
        this.permissionButtonIcon.setTag(null);
        this.permissionButtonName = ((TextView) bindings[2]);
        this.permissionButtonName.setTag(null);
        this.permissionButtonOnoff = ((TextView) bindings[3]);
        this.permissionButtonOnoff.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any pending bits. Every mask in
                // executeBindings includes 0x10, so nothing is lost and each view is rewritten.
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
            // 65 is the same id that setPermissionData announces. An object of another type here
            // throws ClassCastException, and any other id returns false without changing state.
            if (65 == variableId) {
                setPermissionData((ShowPermissionButtonModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setPermissionData(@Nullable ShowPermissionButtonModel PermissionData) {
        // Moves the change listener from the old model to the new one under local field id 0, so
        // later property changes arrive at onFieldChange.
        updateRegistration(0, PermissionData);
        this.mPermissionData = PermissionData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the permissionData variable changed; the dirty bit
        // is set first so the requested rebind sees it.
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Nullable
    public ShowPermissionButtonModel getPermissionData() {
        return mPermissionData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPermissionDataChanged((ShowPermissionButtonModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true makes the caller schedule a rebind, and unknown field ids return false so no
     * work is done. Example: an onOffColor change sets 0x4, and only the 0x15 mask then matches,
     * so only the text color is written.
     */
    private boolean onPermissionDataChanged(ShowPermissionButtonModel PermissionData, int fieldId) {
        // 0: whole model, 62: onOff, 63: onOffColor, 42: lastEntry
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a change arriving during binding sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int permissionDataOnOffColor = 0;
        java.lang.String permissionDataPermissionDescription = null;
        java.lang.String permissionDataOnOffText = null;
        int permissionDataVisibility = 0;
        android.graphics.drawable.Drawable permissionDataPermissionIcon = null;
        boolean permissionDataOnOff = false;
        java.lang.String permissionDataPermissionName = null;
        ShowPermissionButtonModel permissionData = mPermissionData;

        // 0x1f covers all five request bits; with none set, no view is touched.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x11L) != 0) {

                // With a null model the three values stay null, so the description, name and icon
                // are cleared rather than kept.
                if (permissionData != null) {
                    // read permissionData.permissionDescription
                    permissionDataPermissionDescription = permissionData.getPermissionDescription();
                    // read permissionData.permissionName
                    permissionDataPermissionName = permissionData.getPermissionName();
                    // read permissionData.permissionIcon
                    permissionDataPermissionIcon = permissionData.getPermissionIcon();
                }
            }
            // Runs for 0x1, 0x2 or 0x10. A null model counts as off, so the off string is shown.
            if ((dirtyFlags & 0x13L) != 0) {

                // read permissionData.onOff
                permissionDataOnOff = ((permissionData != null) ? permissionData.getOnOff() : false);
            if((dirtyFlags & 0x13L) != 0) {
                if(permissionDataOnOff) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read permissionData.onOff ? @string/haf_settings_permissions_on : @string/haf_settings_permissions_off
                permissionDataOnOffText = ((permissionDataOnOff) ? (permissionButtonOnoff.getResources().getString(R.string.haf_settings_permissions_on)) : (permissionButtonOnoff.getResources().getString(R.string.haf_settings_permissions_off)));
            }
            // A null model yields color 0, which as ARGB is fully transparent text.
            if ((dirtyFlags & 0x15L) != 0) {

                // read permissionData.onOffColor
                permissionDataOnOffColor = ((permissionData != null) ? permissionData.getOnOffColor() : 0);
            }

            // lastEntry true gives 8 (View.GONE), which hides the divider, and false gives 0
            // (View.VISIBLE); a null model counts as false.
            if ((dirtyFlags & 0x19L) != 0) {
                // read permissionData.lastEntry

                boolean permissionDataLastEntry = ((permissionData != null) ? permissionData.getLastEntry() : false);
                if((dirtyFlags & 0x19L) != 0) {
                    if(permissionDataLastEntry) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read permissionData.lastEntry ? View.GONE : View.VISIBLE
                permissionDataVisibility = ((permissionDataLastEntry) ? (8) : (0));
            }
        }
        // These masks match the ones used above, so a view is written only when its value was
        // recomputed in this pass and is never set from the zero or null defaults of a value that
        // was not read.
        if ((dirtyFlags & 0x19L) != 0) {

            this.permissionDivider.setVisibility(permissionDataVisibility);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.permissionButtonDescription, permissionDataPermissionDescription);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.permissionButtonIcon, permissionDataPermissionIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.permissionButtonName, permissionDataPermissionName);
        }
        // An onOff change rewrites the text only; the color follows its own 0x4 bit.
        if ((dirtyFlags & 0x13L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.permissionButtonOnoff, permissionDataOnOffText);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.permissionButtonOnoff.setTextColor(permissionDataOnOffColor);
        }
    }

    @NonNull
    public static HafViewShowPermissionButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewShowPermissionButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil adds the view to root only when attachToRoot is true, and returns the
        // binding for the inflated layout.
        return (HafViewShowPermissionButtonBinding)android.databinding.DataBindingUtil.inflate(inflater, de.talnolor.android.sbahnberlin.R.layout.haf_view_show_permission_button, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafViewShowPermissionButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewShowPermissionButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout params from a container are not applied, then checks
        // the tag through bind.
        return bind(inflater.inflate(de.talnolor.android.sbahnberlin.R.layout.haf_view_show_permission_button, null, false), bindingComponent);
    }
    @NonNull
    public static HafViewShowPermissionButtonBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewShowPermissionButtonBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root tag must match this layout's expected value; a view from any other layout
        // throws here before any view is cast.
        if (!"layout/haf_view_show_permission_button_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafViewShowPermissionButtonBinding(bindingComponent, view);
    }
}
