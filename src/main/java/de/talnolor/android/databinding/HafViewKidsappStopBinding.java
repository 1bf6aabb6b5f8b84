/*
 * Binds a StopViewModel onto a layout of five views: a root LinearLayout, a stop time TextView, a
 * PerlView, a name TextView and a rtText TextView. The factories inflate or check a view and build
 * the binding, whose constructor maps the views and requests a full first pass. setModel and model
 * change notices set bits in dirtyFlags under the instance lock and request a rebind.
 * executeBindings clears those bits, reads the colors, line styles and texts, derives rtText's
 * visibility from its length, and writes everything to the views. When no model is set, it writes
 * zero colors and null styles and texts.
 */
package de.talnolor.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.planner.details.StopViewModel;
import de.talnolor.ui.view.perl.LineStyle;
import de.talnolor.ui.view.perl.PerlView;

public class HafViewKidsappStopBinding extends ViewDataBinding {

    /**
     * No included layouts and no views tracked only by id, so both tables passed to mapBindings
     * are null.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * perl and textStopTime are public. The root, nameText and rtText are private, and after the
     * constructor only executeBindings writes to nameText and rtText.
     */
    @NonNull
    public final PerlView perl;
    @NonNull
    public final TextView textStopTime;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView rtText;
    // Bit 0x1: model changed, bit 0x2: full rebind requested
    private long dirtyFlags = -1;

    public HafViewKidsappStopBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot is reserved. Slot 0 is the model from setModel.
        super(bindingComponent, root, 1);
        // mapBindings yields 5 views by binding position: 0 root, 1 stop time, 2 perl, 3 name, 4
        // rtText. Each cast below depends on that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = ((LinearLayout) bindings[0]);
        // Tags are cleared one by one after mapping, so no marker tag stays on the views.
        this.rootLayout.setTag(null);
        this.nameText = ((TextView) bindings[3]);
        this.nameText.setTag(null);
        this.rtText = ((TextView) bindings[4]);
        this.rtText.setTag(null);
        this.perl = ((PerlView) bindings[2]);
        this.perl.setTag(null);
        this.textStopTime = ((TextView) bindings[1]);
        this.textStopTime.setTag(null);
        // The binding is linked to the root view, and invalidateAll makes the first
        // executeBindings write all views, with defaults if no model has been set yet.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static HafViewKidsappStopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewKidsappStopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (HafViewKidsappStopBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.haf_view_kidsapp_stop, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HafViewKidsappStopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewKidsappStopBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent, then passed through bind so the tag check runs.
        return bind(inflater.inflate(R.layout.haf_view_kidsapp_stop, null, false), bindingComponent);
    }

    @NonNull
    public static HafViewKidsappStopBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewKidsappStopBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view from any other layout, or with a null tag, fails the tag comparison and is
        // rejected with a RuntimeException.
        if (!"layout/haf_view_kidsapp_stop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafViewKidsappStopBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so pending bits are replaced. The 0x3 mask in executeBindings() treats
            // both bits alike.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, because dirtyFlags starts at -1. Only executeBindings resets
            // it to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 58 sets the model. Other ids return false with no effect.
        if (58 == variableId) {
            setModel((StopViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable StopViewModel model) {
        // The new model takes over slot 0 before it is stored, so change notices from a replaced
        // model no longer reach onFieldChange.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Observers hear about the new model at once, and the views update later when the
        // requested rebind runs.
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Nullable
    public StopViewModel getModel() {
        return model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((StopViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModel(StopViewModel model, int fieldId) {
        // Only field id 0 sets the model bit and returns true. Other field ids return false and
        // cause no rebind.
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
        // Taking and zeroing the flags together under the lock means a change during this pass
        // sets new bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // One read of the model field keeps all views in this pass on the same reference.
        StopViewModel model = this.model;
        int modelMarkerColor = 0;
        int viewModelUpperPerlColor = 0;
        LineStyle viewModelUpperPerlStyle = null;
        int viewModelLowerPerlColor = 0;
        int rtTextAndroidViewViewGONEViewVISIBLE = 0;
        Spannable modelTime = null;
        Spannable modelRtText = null;
        LineStyle viewModelLowerPerlStyle = null;
        Spannable modelName = null;
        int modelRtTextLength = 0;

        // Bit 0x1 or 0x2 causes a full read. A null model keeps colors at 0, both line styles null
        // and all three texts null.
        if ((dirtyFlags & 0x3L) != 0) {


            if (model != null) {
                // read model.markerColor
                modelMarkerColor = model.getMarkerColor();
                // read model.upperPerlColor
                viewModelUpperPerlColor = model.getUpperPerlColor();
                // read model.upperPerlStyle
                viewModelUpperPerlStyle = model.getUpperPerlStyle();
                // read model.lowerPerlColor
                viewModelLowerPerlColor = model.getLowerPerlColor();
                // read model.time
                modelTime = model.getTime();
                // read model.rtText
                modelRtText = model.getRtText();
                // read model.lowerPerlStyle
                viewModelLowerPerlStyle = model.getLowerPerlStyle();
                // read model.name
                modelName = model.getName();
            }


            // read model.rtText.length()
            modelRtTextLength = modelRtText != null ? modelRtText.length() : 0;


            // read model.rtText.length() > 0
            boolean modelRtTextLength03 = modelRtTextLength > 0;
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelRtTextLength03) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read model.rtText.length() > 0 ? View.VISIBLE : View.GONE
            rtTextAndroidViewViewGONEViewVISIBLE = ((modelRtTextLength03) ? (View.VISIBLE) : (View.GONE));
        }
        // Every view is rewritten on each pass, so a null model empties the name, rtText and time
        // texts and resets the perl colors and styles.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, modelName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rtText, modelRtText);
            // A null or empty rtText has length 0, so the view is GONE and takes no space. For
            // example, a two-character rtText has length 2, which is above 0, so the view is
            // VISIBLE.
            this.rtText.setVisibility(rtTextAndroidViewViewGONEViewVISIBLE);
            this.perl.setLowerLineColor(viewModelLowerPerlColor);
            this.perl.setLowerLineStyle(viewModelLowerPerlStyle);
            this.perl.setMarkerColor(modelMarkerColor);
            this.perl.setUpperLineColor(viewModelUpperPerlColor);
            this.perl.setUpperLineStyle(viewModelUpperPerlStyle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textStopTime, modelTime);
        }
    }

    @Nullable
    private StopViewModel model;
}
