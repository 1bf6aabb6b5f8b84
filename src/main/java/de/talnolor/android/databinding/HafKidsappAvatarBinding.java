/*
 * Binds one image view to an avatar selection model. Setting the model, or a change reported by
 * it, sets bits in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits, then pushes the model's background, icon and click listener onto the view. Bit 0x1 is a
 * new model or a whole-model change, 0x2 is a change of field id 14, and 0x4 is invalidateAll. The
 * static inflate and bind methods build the binding over a view that carries this layout's tag.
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

public class HafKidsappAvatarBinding extends ViewDataBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ImageView kidsappAvatarIcon;
    // variables
    private de.talnolor.planner.kidsapp.avatar.AvatarSelectionViewModel mModel;
    /**
     * Created on the first rebind that has a non-null model and reused after that; each such
     * rebind hands it the current model through setValue.
     */
    private AvatarSelectionClickListener mModelOnAvatarClickedAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HafKidsappAvatarBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-object slot, slot 0, which setModel fills with the model.
        super(bindingComponent, root, 1);
        // Collects the single tagged view into a one-element array; index 0 is the avatar image.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.kidsappAvatarIcon = (ImageView) bindings[0];
        // Clears the tag the layout put on the view, now that the view is held in a field.
        this.kidsappAvatarIcon.setTag(null);
        setRootTag(root);
        // Forces a first pass even before any model is set; with no model, that pass sets a null
        // background, a null image and no click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone matches both masks in executeBindings (0x7
                // and 0x5), so every property of the view is rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 58 is the id of the model variable. Any other id returns false, telling the caller this
        // layout has no such variable. A value of the wrong type fails the cast with
        // ClassCastException.
        if (58 == variableId) {
            setModel((de.talnolor.planner.kidsapp.avatar.AvatarSelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable de.talnolor.planner.kidsapp.avatar.AvatarSelectionViewModel Model) {
        // Moves the change registration in slot 0 from the old model to the new one, so later
        // notifications from the model reach onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 matches both masks, so replacing the model, even with null, rewrites the
            // background, icon and listener.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 58 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Nullable
    public de.talnolor.planner.kidsapp.avatar.AvatarSelectionViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot; notifications for any other slot return false.
        switch (localFieldId) {
            case 0 :
                return updateRegistration((de.talnolor.planner.kidsapp.avatar.AvatarSelectionViewModel) object, fieldId);
        }
        return false;
    }
    private boolean updateRegistration(de.talnolor.planner.kidsapp.avatar.AvatarSelectionViewModel Model, int fieldId) {
        // fieldId 0 means the whole model changed and is treated like a new model (bit 0x1). Field
        // id 14 sets only 0x2. Any other id returns false and marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the same lock means changes that arrive during this
        // pass leave fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model
        de.talnolor.planner.kidsapp.avatar.AvatarSelectionViewModel Model = mModel;
        // model.backgroundDrawable
        Drawable ModelBackgroundDrawable = null;
        // model.icon
        Drawable ModelIcon = null;
        // click listener bound to the model
        AvatarSelectionClickListener ModelClickListener = null;

        // Example: a change of field 14 gives dirtyFlags 0x2. 0x2 & 0x7 is nonzero, so the
        // background is reread, while 0x2 & 0x5 is zero, so the icon and listener keep their
        // earlier values.
        if ((dirtyFlags & 0x7L) != 0) {

                if (Model != null) {
                    // read model.backgroundDrawable
                    ModelBackgroundDrawable = Model.getBackgroundDrawable();
                }
            if ((dirtyFlags & 0x5L) != 0 && Model != null) {
                if (mModelOnAvatarClickedAndroidViewViewOnClickListener == null) {
                    mModelOnAvatarClickedAndroidViewViewOnClickListener = new AvatarSelectionClickListener();
                }
                // The same listener object is reused with the current model, and whatever setValue
                // returns is what gets installed on the view.
                ModelClickListener = mModelOnAvatarClickedAndroidViewViewOnClickListener.setValue(Model);
                // read model.icon
                ModelIcon = Model.getIcon();
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {

            // With a null model this sets a null background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.kidsappAvatarIcon, ModelBackgroundDrawable);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // With a null model, ModelClickListener and ModelIcon both stay null, so the click
            // listener is removed and the image cleared together.
            this.kidsappAvatarIcon.setOnClickListener(ModelClickListener);
                    android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.kidsappAvatarIcon, ModelIcon);
        }
    }

    @NonNull
    public static HafKidsappAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafKidsappAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (HafKidsappAvatarBinding)android.databinding.DataBindingUtil.inflate(inflater, de.talnolor.android.sbahnberlin.R.layout.haf_kidsapp_avatar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafKidsappAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafKidsappAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds directly, so the tag check in bind applies to the
        // new view.
        return bind(inflater.inflate(de.talnolor.android.sbahnberlin.R.layout.haf_kidsapp_avatar, null, false), bindingComponent);
    }
    @NonNull
    public static HafKidsappAvatarBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafKidsappAvatarBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry exactly this layout's tag. Any other tag, or none, throws
        // RuntimeException with the tag that was found.
        if (!"layout/haf_kidsapp_avatar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafKidsappAvatarBinding(bindingComponent, view);
    }
}
