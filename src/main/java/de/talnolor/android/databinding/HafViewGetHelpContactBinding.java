/*
 * Binds a contact row to a ContactItemViewModel, showing its icon and name and offering separate
 * call and message buttons. The factories create an instance; the constructor collects six views
 * and creates two click callbacks. setModel and invalidateAll set bits in a shared mask before
 * requesting a rebind. executeBindings snapshots that mask, copies the model's icon, name and
 * SMS-enabled flag into the views, and attaches both click listeners only on a full rebind. Button
 * clicks come back through _internalCallbackOnClick, which tells them apart by source id and
 * forwards each to the model set at that moment.
 */
package de.talnolor.android.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.emergencycontact.gethelp.ContactItemViewModel;

public class HafViewGetHelpContactBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    /**
     * No id map: mapBindings places all six views without id lookups, and every one of them is
     * bound.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView contactIconView;

    @NonNull
    private final TextView nameView;

    @NonNull
    private final LinearLayout smsButton;

    @NonNull
    private final ImageView smsIconView;

    @NonNull
    private final LinearLayout callButton;
    /**
     * Callback id 2 belongs to the call button and id 1 to the SMS button; these ids must match
     * the cases in _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener callClickListener;
    @Nullable
    private final View.OnClickListener sendMessageClickListener;

    @Nullable
    private ContactItemViewModel model;

    @Nullable
    public ContactItemViewModel getModel() {
        return model;
    }

    /**
     * Bit 0x1 marks a new model and bit 0x2 a full rebind; the constructor replaces the initial -1
     * with 0x2 through invalidateAll.
     */
    private long dirtyFlags = -1L;

    public HafViewGetHelpContactBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots, 0 to 5, each cast to the view type it must hold, with the view's tag cleared
        // right after the cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contactIconView = (ImageView) bindings[1];
        this.contactIconView.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        this.smsButton = (LinearLayout) bindings[3];
        this.smsButton.setTag(null);
        this.smsIconView = (ImageView) bindings[4];
        this.smsIconView.setTag(null);
        this.callButton = (LinearLayout) bindings[5];
        this.callButton.setTag(null);
        setRootTag(root);
        // Both callbacks exist before invalidateAll, so the first rebind, with bit 0x2 set,
        // attaches real listeners.
        this.callClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.sendMessageClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (58 == variableId) {
            setModel((ContactItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model, sets bit 0x1 and requests a rebind; on that rebind a null model clears the
     * icon and name and disables the SMS controls.
     */
    public void setModel(@Nullable ContactItemViewModel model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    /**
     * Takes and zeroes the mask under the lock, so bits set during the pass survive for the next
     * one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Drawable modelContactIcon = null;
        boolean modelIsSmsButtonEnabled = false;
        ContactItemViewModel model = this.model;
        String modelName = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model the locals stay null and false, and those defaults are what the
            // views receive.
            if (model != null) {
                // read model.contactIcon
                modelContactIcon = model.getContactIcon();
                // read model.smsButtonEnabled
                modelIsSmsButtonEnabled = model.isSmsButtonEnabled();
                // read model.name
                modelName = model.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.contactIconView, modelContactIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, modelName);
            // One flag enables both the SMS button and its icon, so the two never disagree.
            this.smsButton.setEnabled(modelIsSmsButtonEnabled);
            this.smsIconView.setEnabled(modelIsSmsButtonEnabled);
        }
        // Listeners are attached only on a full rebind; after a plain setModel the mask is 0x1 and
        // they stay as they were.
        if ((dirtyFlags & 0x2L) != 0) {

            this.smsButton.setOnClickListener(sendMessageClickListener);
            this.callButton.setOnClickListener(callClickListener);
        }
    }

    /**
     * Reads the model at click time, so a model replaced later still receives clicks, and a click
     * with no model does nothing. An unknown source id matches no case and has no effect.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 2: {
                boolean modelJavaLangObjectNull = false;
                ContactItemViewModel model = this.model;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onCallNow();
                }
                break;
            }
            case 1: {
                boolean modelJavaLangObjectNull = false;
                ContactItemViewModel model = this.model;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onSendMessage();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every change notification returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Inflates through DataBindingUtil with its default component.
     */
    @NonNull
    public static HafViewGetHelpContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewGetHelpContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (HafViewGetHelpContactBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.haf_view_get_help_contact, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HafViewGetHelpContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewGetHelpContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then checks the root tag in bind.
        return bind(inflater.inflate(R.layout.haf_view_get_help_contact, null, false), bindingComponent);
    }

    @NonNull
    public static HafViewGetHelpContactBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewGetHelpContactBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A missing or different tag means the view was not inflated from this layout, so it is
        // rejected here before any cast.
        if (!"layout/haf_view_get_help_contact_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafViewGetHelpContactBinding(bindingComponent, view);
    }
}
