/*
 * Binds a TakeMeThereInitialsEditModel to a layout holding an icon image and an initials text
 * field. The model is observed in slot 0, and its field changes set bits in mDirtyFlags; setModel
 * and invalidateAll set bits directly. executeBindings snapshots and clears those bits, then sets
 * the icon, the text and a text watcher only where their bits call for it. When the model gives no
 * icon, a placeholder drawable is shown. Instances come from inflate or bind, which check the root
 * view's tag.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.takemethere.viewmodel.TakeMeThereInitialsEditModel;

public class HafScreenTakemethereInitialsEditBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Created lazily on the first pass that has a model, then reused. Each new model is handed to
     * it through setValue.
     */
    private TakeMeThereInitialsTextWatcher mBindingBindingModel;
    // Bit set of bindings that have to be re-evaluated on the next binding pass
    private long mDirtyFlags = -1L;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final EditText initialsEdit;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private TakeMeThereInitialsEditModel model;

    /**
     * One observable slot for the model and three mapped views: index 0 the root layout, 1 the
     * icon, 2 the edit field. invalidateAll makes the first pass write all of them.
     */
    public HafScreenTakemethereInitialsEditBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.initialsEdit = (EditText) bindings[2];
        this.initialsEdit.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        if(58 == variableId) {
            this.setModel((TakeMeThereInitialsEditModel) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * Moves observation to the new model through slot 0 and sets bit 1, which is in every mask. A
     * new model therefore rewrites the icon, the text and the watcher.
     */
    public void setModel(@Nullable TakeMeThereInitialsEditModel model) {
        this.updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Nullable
    public TakeMeThereInitialsEditModel getModel() {
        return this.model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the model, is observed; any other slot returns false.
        return localFieldId != 0?false:this.onModelChanged((TakeMeThereInitialsEditModel) object, fieldId);
    }

    /**
     * Field id 0 sets bit 1 (all model values), 33 sets bit 2 (icon) and 36 sets bit 4 (initials).
     * Other ids return false and schedule nothing.
     */
    private boolean onModelChanged(TakeMeThereInitialsEditModel model, int fieldId) {
        if(fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else if(fieldId == 33) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else if(fieldId == 36) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        TakeMeThereInitialsEditModel model = this.model;
        Drawable icon;
        String initials;
        TakeMeThereInitialsTextWatcher textWatcher;
        boolean iconMissing;
        if((dirtyFlags & 15L) != 0L) {
            initials = (dirtyFlags & 13L) != 0L && model != null ? model.getInitials() : null;

            // The watcher is refreshed only when the model is replaced or everything is
            // invalidated. With a null model, null is what reaches setTextWatcher below.
            if((dirtyFlags & 9L) != 0L && model != null) {
                if(this.mBindingBindingModel == null) {
                    this.mBindingBindingModel = new TakeMeThereInitialsTextWatcher();
                }

                textWatcher = this.mBindingBindingModel.setValue(model);
            } else {
                textWatcher = null;
            }

            long iconDirty = dirtyFlags & 11L;
            // A null model and a null getIcon result both count as a missing icon.
            if(iconDirty != 0L) {
                icon = model != null ? model.getIcon() : null;
                iconMissing = icon == null;
                if(iconDirty != 0L) {
                    if(iconMissing) {
                        dirtyFlags |= 32L;
                    } else {
                        dirtyFlags |= 16L;
                    }
                }
            } else {
                icon = null;
                iconMissing = false;
            }
        } else {
            icon = null;
            initials = null;
            textWatcher = null;
            iconMissing = false;
        }

        long iconChanged = dirtyFlags & 11L;
        if(iconChanged != 0L) {
            // Fall back to the placeholder when the model provides no icon
            if(iconMissing) {
                icon = getDrawableFromResource(this.iconView, R.drawable.haf_emoji_placeholder);
            }
        } else {
            icon = null;
        }

        if(iconChanged != 0L) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, icon);
        }

        // The initials are written on a bit 4 change, a new model or invalidateAll; with a null
        // model the text is set to null.
        if((dirtyFlags & 13L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.initialsEdit, initials);
        }

        // Passes only the on-change watcher; the before and after callbacks and the inverse
        // listener are null.
        if((dirtyFlags & 9L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.initialsEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, textWatcher, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (android.databinding.InverseBindingListener)null);
        }
    }

    @NonNull
    public static HafScreenTakemethereInitialsEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafScreenTakemethereInitialsEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (HafScreenTakemethereInitialsEditBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.haf_screen_takemethere_initials_edit, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HafScreenTakemethereInitialsEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafScreenTakemethereInitialsEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.haf_screen_takemethere_initials_edit, null, false), bindingComponent);
    }

    @NonNull
    public static HafScreenTakemethereInitialsEditBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafScreenTakemethereInitialsEditBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if(!"layout/haf_screen_takemethere_initials_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new HafScreenTakemethereInitialsEditBinding(bindingComponent, view);
        }
    }
}
