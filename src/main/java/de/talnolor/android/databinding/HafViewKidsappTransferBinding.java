/*
 * Binds a TransferViewModel onto a layout of four views: a root LinearLayout, an icon ImageView, a
 * PerlView and a type TextView. The inflate and bind factories build the binding, and its
 * constructor maps the views and requests a full first pass. setModel and model change notices set
 * bits in dirtyFlags under the instance lock and request a rebind. executeBindings clears those
 * bits, reads the walk flag, icon and line colors, chooses the type text from string resources
 * based on the walk flag, and writes all values to the views.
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
import de.talnolor.planner.details.TransferViewModel;
import de.talnolor.ui.view.perl.PerlView;

public class HafViewKidsappTransferBinding extends ViewDataBinding {

    /**
     * Neither included layouts nor views tracked only by id exist, so both tables handed to
     * mapBindings are null.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Only perl is public. rootLayout, icon and typeText are private, and after the constructor
     * only executeBindings writes to icon and typeText.
     */
    @NonNull
    public final PerlView perl;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView icon;
    @NonNull
    private final TextView typeText;
    // Bit 0x1: model changed, bit 0x2: full rebind requested
    private long dirtyFlags = -1;

    public HafViewKidsappTransferBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A single observable slot is reserved. Slot 0 holds the model from setModel.
        super(bindingComponent, root, 1);
        // The 4 mapped views are indexed by binding position: 0 root, 1 icon, 2 perl, 3 type text.
        // The casts depend on that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = ((LinearLayout) bindings[0]);
        // Each view's marker tag is cleared right after it is mapped.
        this.rootLayout.setTag(null);
        this.icon = ((ImageView) bindings[1]);
        this.icon.setTag(null);
        this.typeText = ((TextView) bindings[3]);
        this.typeText.setTag(null);
        this.perl = ((PerlView) bindings[2]);
        this.perl.setTag(null);
        // The binding is linked to the root view, and invalidateAll makes the first pass write
        // every view, using defaults if there is no model yet.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static HafViewKidsappTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewKidsappTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (HafViewKidsappTransferBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.haf_view_kidsapp_transfer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HafViewKidsappTransferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewKidsappTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and routes through bind, so the root tag is still checked.
        return bind(inflater.inflate(R.layout.haf_view_kidsapp_transfer, null, false), bindingComponent);
    }

    @NonNull
    public static HafViewKidsappTransferBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewKidsappTransferBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects with a RuntimeException any view whose root tag is not this layout's tag, a null
        // tag included.
        if (!"layout/haf_view_kidsapp_transfer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafViewKidsappTransferBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing. A pending model bit is dropped without effect, because executeBindings()
            // masks both bits alike.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending from construction, because dirtyFlags starts at -1. Only executeBindings
            // sets it to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 58 is handled. Other ids return false and change nothing.
        if (58 == variableId) {
            setModel((TransferViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable TransferViewModel model) {
        // slot 0 is moved to the new model before the field is set, so onFieldChange only receives
        // notices from the current model.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Observers learn of the new model immediately, while the views wait for the requested
        // rebind.
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Nullable
    public TransferViewModel getModel() {
        return model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((TransferViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModel(TransferViewModel model, int fieldId) {
        // Only field id 0 sets the model bit and returns true. Any other field id returns false,
        // so no rebind is requested.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step keeps a change made during this pass
        // from being lost. It sets new bits for another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The model is read into a local once, so every value in this pass comes from one
        // reference.
        TransferViewModel model = this.model;
        int modelUpperPerlColor = 0;
        int modelLowerPerlColor = 0;
        String typeTextAndroidStringHafKidsWalkViewTypeTextResourcesGetStringRHafKidsWalkViewTypeTextAndroidStringHafKidsTransfer = null;
        Drawable modelIconDrawable = null;
        boolean modelIsWalk = false;

        // Either bit 0x1 or 0x2 causes a full read. With a null model, isWalk stays false, the
        // icon stays null and both colors stay 0.
        if ((dirtyFlags & 0x3L) != 0) {


            if (model != null) {
                // read model.isWalk
                modelIsWalk = model.isWalk();
                // read model.iconDrawable
                modelIconDrawable = model.getIconDrawable();
                // read model.upperPerlColor
                modelUpperPerlColor = model.getUpperPerlColor();
                // read model.lowerPerlColor
                modelLowerPerlColor = model.getLowerPerlColor();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelIsWalk) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read model.isWalk ? typeText.getResources().getString(R.string.haf_kids_walk) : typeText.getResources().getString(R.string.haf_kids_transfer)
            typeTextAndroidStringHafKidsWalkViewTypeTextResourcesGetStringRHafKidsWalkViewTypeTextAndroidStringHafKidsTransfer = ((modelIsWalk) ? (typeText.getResources().getString(R.string.haf_kids_walk)) : (typeText.getResources().getString(R.string.haf_kids_transfer)));
        }
        // Every view is written on each pass. typeText gets the walk string when isWalk is true
        // and the transfer string otherwise, which includes the null model case, and both strings
        // are looked up through typeText's resources.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, modelIconDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, typeTextAndroidStringHafKidsWalkViewTypeTextResourcesGetStringRHafKidsWalkViewTypeTextAndroidStringHafKidsTransfer);
            this.perl.setLowerLineColor(modelLowerPerlColor);
            this.perl.setUpperLineColor(modelUpperPerlColor);
        }
    }

    @Nullable
    private TransferViewModel model;
}
