/*
 * Binds a JourneySummaryViewModel onto a layout of five views: a root LinearLayout, an icon
 * ImageView, a PerlView, a ProductSignetView and a direction TextView. The static inflate and bind
 * methods build an instance. Its constructor finds the views and schedules a first full pass.
 * setModel and change notices from the registered model set bits in dirtyFlags under the instance
 * lock, and each then requests a rebind. executeBindings later takes and clears those bits, reads
 * each model getter once and pushes the values into the views, using zero colors and null values
 * when no model is set.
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
import de.talnolor.data.LocationInfo;
import de.talnolor.planner.details.JourneySummaryViewModel;
import de.talnolor.ui.view.ProductSignetView;
import de.talnolor.ui.view.perl.MarkerStyle;
import de.talnolor.ui.view.perl.PerlView;

public class HafViewKidsappJourneyBinding extends ViewDataBinding {

    /**
     * No included layouts and no views tracked only by id exist here, so both tables handed to
     * mapBindings are null.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * perl and textProduct are public for callers. The other three views are private, and after
     * the constructor only executeBindings writes to them.
     */
    @NonNull
    public final PerlView perl;
    @NonNull
    public final ProductSignetView textProduct;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView icon;
    @NonNull
    private final TextView directionText;
    // Bit 0x1: model changed, bit 0x2: full rebind requested
    private long dirtyFlags = -1;

    /**
     * The 1 passed to super is the number of observable slots. Slot 0 is the model registered in
     * setModel, the only slot onFieldChange handles.
     */
    public HafViewKidsappJourneyBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // mapBindings returns 5 views indexed by binding position, and the casts below depend on
        // that order: 0 root, 1 icon, 2 perl, 3 product signet, 4 direction text.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = ((LinearLayout) bindings[0]);
        // Each view's tag is cleared once the view has been mapped, so the marker tags mapBindings
        // searched for are gone afterwards.
        this.rootLayout.setTag(null);
        this.icon = ((ImageView) bindings[1]);
        this.icon.setTag(null);
        this.directionText = ((TextView) bindings[4]);
        this.directionText.setTag(null);
        this.perl = ((PerlView) bindings[2]);
        this.perl.setTag(null);
        this.textProduct = ((ProductSignetView) bindings[3]);
        this.textProduct.setTag(null);
        // setRootTag links this binding to the root view. invalidateAll then marks everything
        // dirty, so the first executeBindings fills every view even before any model is set.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Uses the process-wide default DataBindingComponent. With a null root and attachToRoot false,
     * the result is a detached view.
     */
    @NonNull
    public static HafViewKidsappJourneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewKidsappJourneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id, and the cast holds because
        // this layout resolves to this class.
        return (HafViewKidsappJourneyBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.haf_view_kidsapp_journey, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HafViewKidsappJourneyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewKidsappJourneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the root tag check still applies.
        return bind(inflater.inflate(R.layout.haf_view_kidsapp_journey, null, false), bindingComponent);
    }

    @NonNull
    public static HafViewKidsappJourneyBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewKidsappJourneyBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view that was not inflated from this layout has a different root tag and is rejected
        // with a RuntimeException. A null tag also fails, because equals is called on the literal.
        if (!"layout/haf_view_kidsapp_journey_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafViewKidsappJourneyBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so a pending model bit is replaced. Nothing is lost,
            // because the 0x3 mask in executeBindings() treats both bits alike.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value counts as pending, including the initial -1. Only executeBindings puts
        // the flags back to 0.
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
        // Only variable id 58 is accepted. A value of another type fails the cast with
        // ClassCastException. Any other id leaves the binding unchanged and returns false.
        if (58 == variableId) {
            setModel((JourneySummaryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable JourneySummaryViewModel model) {
        // The slot is registered before the field is stored, so the listener moves from the old
        // model to the new one and onFieldChange only hears from the current model.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Observers are told about the new model right away. The views themselves change only when
        // the requested rebind runs executeBindings.
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Nullable
    public JourneySummaryViewModel getModel() {
        return model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((JourneySummaryViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModel(JourneySummaryViewModel model, int fieldId) {
        // Only field id 0 marks the binding dirty and returns true. Any other field id returns
        // false, so that notice triggers no rebind.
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
        // Copying and clearing the flags in one locked step means a change that arrives during
        // this pass sets fresh bits and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The model is read into a local once, so all views in this pass come from the same
        // reference.
        JourneySummaryViewModel model = this.model;
        int modelMarkerColor = 0;
        Drawable modelIconDrawable = null;
        int modelUpperPerlColor = 0;
        int modelLowerPerlColor = 0;
        String modelDirection = null;
        LocationInfo modelProduct = null;
        MarkerStyle modelMarkerStyle = null;

        // Either bit 0x1 (setModel or a model notice) or 0x2 (invalidateAll) causes every getter
        // to be read. When the flags are 0, nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {


            if (model != null) {
                // read model.markerColor
                modelMarkerColor = model.getMarkerColor();
                // read model.iconDrawable
                modelIconDrawable = model.getIconDrawable();
                // read model.upperPerlColor
                modelUpperPerlColor = model.getUpperPerlColor();
                // read model.lowerPerlColor
                modelLowerPerlColor = model.getLowerPerlColor();
                // read model.direction
                modelDirection = model.getDirection();
                // read model.product
                modelProduct = model.getProduct();
                // read model.markerStyle
                modelMarkerStyle = model.getMarkerStyle();
            }
        }
        // Every view is written on each pass. A null model therefore clears the icon, direction
        // text and product, sets all three perl colors to 0 and sets a null marker style.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, modelIconDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.directionText, modelDirection);
            this.perl.setLowerLineColor(modelLowerPerlColor);
            this.perl.setMarkerColor(modelMarkerColor);
            this.perl.setMarkerStyle(modelMarkerStyle);
            this.perl.setUpperLineColor(modelUpperPerlColor);
            this.textProduct.setProduct(modelProduct);
        }
    }

    @Nullable
    private JourneySummaryViewModel model;
}
