/*
 * Binds one row view to an EmergencyContactViewModel. setModel stores the model and marks it
 * dirty, and the next rebind pass copies the model's photo, name and phone number into the icon
 * and two text views. A click on the inner clickable layout goes through one callback object back
 * to the model's onItemClick. In dirtyFlags, bit 0x1 means the model was replaced and 0x2 means a
 * full rebind, and executeBindings consumes both. The model is not registered as an observable, so
 * only a new setModel call refreshes the views.
 */
package de.talnolor.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.emergencycontact.overview.EmergencyContactViewModel;

public class HafEmergencyContactRowBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @android.support.annotation.NonNull
    private final LinearLayout rootLayout;
    @android.support.annotation.NonNull
    private final LinearLayout clickableLayout;
    @android.support.annotation.NonNull
    public final ImageView emergencyContactIcon;
    @android.support.annotation.NonNull
    public final TextView emergencyContactName;
    @android.support.annotation.NonNull
    public final TextView emergencyContactPhonenumber;
    @Nullable
    private EmergencyContactViewModel model;

    // callbacks
    @Nullable
    private final android.view.View.OnClickListener clickCallback;
    /**
     * Starts at -1, but the constructor's invalidateAll call immediately replaces it with 0x2.
     */
    private long dirtyFlags = -1;

    public HafEmergencyContactRowBinding(@android.support.annotation.NonNull DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 0 tells the base class that this binding observes no model fields, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Collects the layout's five views into an array whose indices are fixed per view; the
        // casts below depend on that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.emergencyContactIcon = (ImageView) bindings[2];
        this.emergencyContactIcon.setTag(null);
        this.emergencyContactName = (TextView) bindings[3];
        this.emergencyContactName.setTag(null);
        this.emergencyContactPhonenumber = (TextView) bindings[4];
        this.emergencyContactPhonenumber.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clickableLayout = (LinearLayout) bindings[1];
        this.clickableLayout.setTag(null);
        // Associates this binding with the root view once the child tags used for lookup have been
        // cleared.
        setRootTag(root);
        // listeners
        this.clickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind so that the click listener gets attached and any model
        // values appear.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is replaced; the text still rebinds
            // because executeBindings tests mask 0x3, which covers both bits.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 58 is the id of the model variable
        if (58 == variableId) {
            setModel((EmergencyContactViewModel) variable);
        } else {
            // Any other variable id is reported as not set, so the caller can tell this layout has
            // no such variable.
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable EmergencyContactViewModel Model) {
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself, then asks for a rebind instead of updating
        // the views immediately.
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Nullable
    public EmergencyContactViewModel getModel() {
        return model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copies and clears the flags under the lock so that bits set by another thread during
            // this pass are kept for the next one.
            this.dirtyFlags = 0;
        }
        java.lang.String modelContactPhoneNumber = null;
        Drawable modelContactPhoto = null;
        EmergencyContactViewModel model = this.model;
        java.lang.String modelContactName = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null model the three values stay null, so the icon and both texts are cleared
            // rather than left stale.
            if (model != null) {
                // read model.contactPhoneNumber
                modelContactPhoneNumber = model.getContactPhoneNumber();
                // read model.contactName
                modelContactName = model.getContactName();
                // read model.contactPhoto
                modelContactPhoto = model.getContactPhoto();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.emergencyContactIcon, modelContactPhoto);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emergencyContactName, modelContactName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emergencyContactPhonenumber, modelContactPhoneNumber);
        }
        // Only the full-rebind bit sets the listener, so replacing the model (0x1) does not
        // reattach it; the callback reads the current model at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.clickableLayout.setOnClickListener(this.clickCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        EmergencyContactViewModel model = this.model;


        // Only callback id 1 is ever created, so sourceId is not checked; with a null model the
        // click does nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.onItemClick();
        }
    }

    @android.support.annotation.NonNull
    public static HafEmergencyContactRowBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static HafEmergencyContactRowBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding, attaching to root only when
        // attachToRoot is true.
        return (HafEmergencyContactRowBinding) DataBindingUtil.inflate(inflater, de.talnolor.android.sbahnberlin.R.layout.haf_emergency_contact_row, root, attachToRoot, bindingComponent);
    }

    @android.support.annotation.NonNull
    public static HafEmergencyContactRowBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static HafEmergencyContactRowBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then validates and wraps the view through
        // bind.
        return bind(inflater.inflate(de.talnolor.android.sbahnberlin.R.layout.haf_emergency_contact_row, null, false), bindingComponent);
    }

    @android.support.annotation.NonNull
    public static HafEmergencyContactRowBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static HafEmergencyContactRowBinding bind(@android.support.annotation.NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must match this layout's marker; for example, a view inflated from another
        // layout fails here with a RuntimeException that names its actual tag.
        if (!"layout/haf_emergency_contact_row_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafEmergencyContactRowBinding(bindingComponent, view);
    }

}
