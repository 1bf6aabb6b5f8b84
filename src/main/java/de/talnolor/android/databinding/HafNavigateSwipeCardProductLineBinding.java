/*
 * Binds a product line row to a ProductLineModel: a container, a prefix text, a product icon, a
 * product signet view and a destination text. Setting the model, or a change reported by it, sets
 * bits in mDirtyFlags and requests a rebind. executeBindings later takes and clears the bits and
 * rereads only the values whose bit is set. Bit 0x1 (a new model or a whole-model change) and bit
 * 0x20 (invalidateAll) refresh every view. Field ids 83, 70, 69 and 23 set 0x2, 0x4, 0x8 and 0x10,
 * and each of them refreshes one view. Static inflate and bind methods create the binding over a
 * view tagged for this layout.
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

public class HafNavigateSwipeCardProductLineBinding extends ViewDataBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ImageView imageProductIcon;
    @NonNull
    public final LinearLayout navigateProductLineContainer;
    @NonNull
    public final TextView textNavigateCardProductDestination;
    @NonNull
    public final TextView textNavigateProductLinePrefix;
    @NonNull
    public final de.talnolor.ui.view.ProductSignetView textProductName;
    // variables
    private de.talnolor.navigation.view.model.ProductLineModel mModel;

    public HafNavigateSwipeCardProductLineBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed-object slot, slot 0, which setModel uses for the model.
        super(bindingComponent, root, 1);
        // Gathers the five tagged views into an array indexed by their layout numbering; each cast
        // below must read the index that holds that view.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.imageProductIcon = (ImageView) bindings[2];
        this.imageProductIcon.setTag(null);
        this.navigateProductLineContainer = (LinearLayout) bindings[0];
        this.navigateProductLineContainer.setTag(null);
        this.textNavigateCardProductDestination = (TextView) bindings[4];
        this.textNavigateCardProductDestination.setTag(null);
        this.textNavigateProductLinePrefix = (TextView) bindings[1];
        this.textNavigateProductLinePrefix.setTag(null);
        this.textProductName = (de.talnolor.ui.view.ProductSignetView) bindings[3];
        this.textProductName.setTag(null);
        setRootTag(root);
        // Forces a full first pass. With no model yet, that pass hides the container (GONE),
        // clears both texts and the icon, and passes a null product.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings, so all five views are rewritten.
                mDirtyFlags = 0x20L;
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
        // 58 is the model's variable id; other ids return false, and a value of the wrong type
        // throws ClassCastException at the cast.
        if (58 == variableId) {
            setModel((de.talnolor.navigation.view.model.ProductLineModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable de.talnolor.navigation.view.model.ProductLineModel Model) {
        // Moves the change registration in slot 0 to the new model, so its notifications arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 is in every mask, so replacing the model refreshes every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Nullable
    public de.talnolor.navigation.view.model.ProductLineModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; anything else returns false.
        switch (localFieldId) {
            case 0 :
                return updateRegistration((de.talnolor.navigation.view.model.ProductLineModel) object, fieldId);
        }
        return false;
    }
    private boolean updateRegistration(de.talnolor.navigation.view.model.ProductLineModel Model, int fieldId) {
        // Each field id maps to its own bit: 0 → 0x1 (whole model), 83 → 0x2, 70 → 0x4, 69 → 0x8,
        // 23 → 0x10. Unknown ids return false and mark nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 83) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 70) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 69) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together under the lock keeps changes made during this
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model
        de.talnolor.navigation.view.model.ProductLineModel Model = mModel;
        // model.segmentBackgroundColor
        int ModelSegmentBackgroundColor = 0;
        // model.productIcon
        Drawable ModelProductIcon = null;
        // model.productLineVisible ? View.VISIBLE : View.GONE
        int ModelProductLineVisibleViewVISIBLEViewGONE = 0;
        // model.product
        de.talnolor.data.LocationInfo ModelProduct = null;
        // model.destinationText
        java.lang.CharSequence ModelDestinationText = null;
        // model.isProductLineVisible()
        boolean ModelIsProductLineVisible = false;
        // model.productLinePrefixText
        java.lang.CharSequence ModelProductLinePrefixText = null;



        // Visibility and prefix text depend only on 0x21. They refresh only on a new model, a
        // whole-model change or invalidateAll, because none of the four field bits reaches this
        // mask.
        if ((dirtyFlags & 0x21L) != 0) {

                if (Model != null) {
                    // read model.productLinePrefixText
                    ModelProductLinePrefixText = Model.getProductLinePrefixText();
                    // read model.isProductLineVisible()
                    ModelIsProductLineVisible = Model.isProductLineVisible();
                }
            if((dirtyFlags & 0x21L) != 0) {
                if(ModelIsProductLineVisible) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read model.isProductLineVisible() ? View.VISIBLE : View.GONE
                ModelProductLineVisibleViewVISIBLEViewGONE = ((ModelIsProductLineVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Each block below pairs one field bit with 0x21. A null model leaves the defaults: color
        // 0, a null drawable, a null product and null text.
        if ((dirtyFlags & 0x23L) != 0) {

                if (Model != null) {
                    // read model.segmentBackgroundColor
                    ModelSegmentBackgroundColor = Model.getSegmentBackgroundColor();
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {

                if (Model != null) {
                    // read model.destinationText
                    ModelDestinationText = Model.getDestinationText();
                }
        }
        // Example: a change of field 70 gives dirtyFlags 0x4. 0x4 & 0x25 is nonzero, while 0x4 &
        // 0x21, 0x23, 0x29 and 0x31 are all zero, so only the product icon is reread and reset.
        if ((dirtyFlags & 0x25L) != 0) {

                if (Model != null) {
                    // read model.productIcon
                    ModelProductIcon = Model.getProductIcon();
                }
        }
        if ((dirtyFlags & 0x29L) != 0) {

                if (Model != null) {
                    // read model.product
                    ModelProduct = Model.getProduct();
                }
        }

        // Writes use the same masks as the reads above, so a view is touched only when its value
        // was just reread; otherwise it keeps what it showed before.
        if ((dirtyFlags & 0x25L) != 0) {

            this.imageProductIcon.setImageDrawable(ModelProductIcon);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // A color of 0, which a null model leaves, becomes a fully transparent ColorDrawable.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.navigateProductLineContainer, android.databinding.adapters.Converters.convertColorToDrawable(ModelSegmentBackgroundColor));
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // With a null model, or when isProductLineVisible returns false, the whole container
            // is GONE and takes no space.
            this.navigateProductLineContainer.setVisibility(ModelProductLineVisibleViewVISIBLEViewGONE);
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.textNavigateProductLinePrefix, ModelProductLinePrefixText);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textNavigateCardProductDestination, ModelDestinationText);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Receives null when no model is set.
            this.textProductName.setProduct(ModelProduct);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static HafNavigateSwipeCardProductLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafNavigateSwipeCardProductLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (HafNavigateSwipeCardProductLineBinding)android.databinding.DataBindingUtil.inflate(inflater, de.talnolor.android.sbahnberlin.R.layout.haf_navigate_swipe_card_product_line, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafNavigateSwipeCardProductLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafNavigateSwipeCardProductLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds directly, so the tag check in bind applies.
        return bind(inflater.inflate(de.talnolor.android.sbahnberlin.R.layout.haf_navigate_swipe_card_product_line, null, false), bindingComponent);
    }
    @NonNull
    public static HafNavigateSwipeCardProductLineBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafNavigateSwipeCardProductLineBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry exactly this layout's tag; any other tag, or none, throws
        // RuntimeException with the tag found.
        if (!"layout/haf_navigate_swipe_card_product_line_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafNavigateSwipeCardProductLineBinding(bindingComponent, view);
    }
}
