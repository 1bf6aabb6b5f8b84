/*
 * Binds a StartTripViewModel onto a layout of four views: a root LinearLayout, a stop time
 * TextView, a PerlView and a hint TextView. The inflate and bind factories create the binding, and
 * the constructor maps the views and marks everything dirty. setModel and model change notices set
 * bits in dirtyFlags under the instance lock and request a rebind. executeBindings takes and
 * clears those bits, reads the marker color, lower line color, time and hint, and writes them into
 * the views, with 0 colors and null texts when no model is set.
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
import de.talnolor.planner.details.StartTripViewModel;
import de.talnolor.ui.view.perl.PerlView;

public class HafViewKidsappStartTripBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * perl and textStopTime are public so callers can reach them. rootLayout and hintText are
     * private, and after the constructor only executeBindings writes to hintText.
     */
    @NonNull
    public final PerlView perl;
    @NonNull
    public final TextView textStopTime;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView hintText;
    // Bit 0x1: model changed, bit 0x2: full rebind requested
    private long dirtyFlags = -1;

    public HafViewKidsappStartTripBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 given to super is the count of observable slots. Slot 0 holds the model set
        // through setModel.
        super(bindingComponent, root, 1);
        // The 4 mapped views come back indexed by binding position: 0 root, 1 stop time, 2 perl, 3
        // hint. The casts depend on that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = ((LinearLayout) bindings[0]);
        // Each view's tag is cleared right after it is mapped, removing the marker that
        // mapBindings looked for.
        this.rootLayout.setTag(null);
        this.hintText = ((TextView) bindings[3]);
        this.hintText.setTag(null);
        this.perl = ((PerlView) bindings[2]);
        this.perl.setTag(null);
        this.textStopTime = ((TextView) bindings[1]);
        this.textStopTime.setTag(null);
        // setRootTag links this binding to the root view. invalidateAll makes the first pass write
        // every view, even with no model.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static HafViewKidsappStartTripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewKidsappStartTripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (HafViewKidsappStartTripBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.haf_view_kidsapp_start_trip, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HafViewKidsappStartTripBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewKidsappStartTripBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then calls bind, so the root tag is checked like it is for
        // any other view.
        return bind(inflater.inflate(R.layout.haf_view_kidsapp_start_trip, null, false), bindingComponent);
    }

    @NonNull
    public static HafViewKidsappStartTripBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewKidsappStartTripBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view whose root tag matches this layout's tag is accepted. Any other view, or one
        // with a null tag, gets a RuntimeException.
        if (!"layout/haf_view_kidsapp_start_trip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafViewKidsappStartTripBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits instead of ORing them. This is harmless, because executeBindings() masks
            // both bits the same way.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Starts as true because dirtyFlags begins at -1. It turns false only after
            // executeBindings has cleared the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 58 is the only one handled. Any other id returns false and leaves the model
        // untouched.
        if (58 == variableId) {
            setModel((StartTripViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable StartTripViewModel model) {
        // Moving the slot 0 registration to the new model before storing it means later notices
        // come only from this model.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // The property notice goes out now, and the view update waits for the requested rebind.
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Nullable
    public StartTripViewModel getModel() {
        return model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((StartTripViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModel(StartTripViewModel model, int fieldId) {
        // Field id 0 is the only field id that marks the model bit and returns true. Other field
        // ids return false and request no rebind.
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
        // Swapping the flags for 0 inside the lock lets changes that arrive while views are being
        // written start a new pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StartTripViewModel model = this.model;
        int modelMarkerColor = 0;
        int modelLowerPerlColor = 0;
        Spannable modelTime = null;
        Spannable modelHint = null;

        // Both the setModel bit 0x1 and the invalidateAll bit 0x2 lead to a full read. A null
        // model leaves the colors at 0 and the time and hint null.
        if ((dirtyFlags & 0x3L) != 0) {


            if (model != null) {
                // read model.markerColor
                modelMarkerColor = model.getMarkerColor();
                // read model.lowerPerlColor
                modelLowerPerlColor = model.getLowerPerlColor();
                // read model.time
                modelTime = model.getTime();
                // read model.hint
                modelHint = model.getHint();
            }
        }
        // Every view is rewritten on each pass, so clearing the model blanks the hint and stop
        // time and resets both perl colors to 0. The upper line color is never set here.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, modelHint);
            this.perl.setLowerLineColor(modelLowerPerlColor);
            this.perl.setMarkerColor(modelMarkerColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textStopTime, modelTime);
        }
    }

    @Nullable
    private StartTripViewModel model;
}
