/*
 * Shows one stop as a PerlView beside a name label, both driven by a StopLineViewModel. The
 * inflate and bind factories check the root's layout tag. The constructor then fetches the root
 * LinearLayout, the PerlView and the TextView, clears their tags and schedules a first pass.
 * setModel and invalidateAll set bits in dirtyFlags under the instance lock and request a rebind.
 * executeBindings then takes and clears the bits, reads six model properties once and applies them
 * to the two child views.
 */
package de.talnolor.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.planner.navigate.viewmodels.StopLineViewModel;
import de.talnolor.ui.view.perl.LineStyle;
import de.talnolor.ui.view.perl.MarkerStyle;
import de.talnolor.ui.view.perl.PerlView;
import de.talnolor.utils.DataBindingAdapters;

public class HafViewStopLineSimpleBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final PerlView perlView;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView stopNameView;
    // variables
    @Nullable
    private StopLineViewModel mModel;

    /**
     * Bit 0x1 means a new model and bit 0x2 a full refresh. The starting value -1 sets every bit
     * until invalidateAll in the constructor narrows it to 0x2.
     */
    private long dirtyFlags = -1;

    public HafViewStopLineSimpleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The value 3 is the number of views fetched below, at indexes 0 to 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.perlView = (PerlView) bindings[1];
        this.perlView.setTag(null);
        this.stopNameView = (TextView) bindings[2];
        this.stopNameView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops a pending 0x1 bit, which changes nothing because
            // executeBindings masks both bits with 0x3 and handles them alike.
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
        // Only id 58, the id setModel notifies, is accepted, and any other id returns false. A
        // model of another type fails the cast with a ClassCastException.
        if (58 == variableId) {
            setModel((StopLineViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable StopLineViewModel Model) {
        this.mModel = Model;
        // The model is stored before the bit is set, so a pass that sees 0x1 reads the new model.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Nullable
    public StopLineViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together under the lock means a setModel made during this
        // pass sets a new bit and schedules another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StopLineViewModel model = mModel;
        java.lang.String modelStopName = null;
        MarkerStyle modelStopMarkerStyle = null;
        // These defaults are what a null model applies: color 0 on all three PerlView parts, null
        // line and marker styles, null text and text style 0.
        int modelTextStyle = 0;
        LineStyle modelUpperPerlStyle = null;
        LineStyle modelLowerPerlStyle = null;
        int modelProductColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // Every getter is called on each pass, even when only one property changed,
                // because both dirty bits cover the whole model.
                if (model != null) {
                    // read model.productColor
                    modelProductColor = model.getProductColor();
                    // read model.upperPerlStyle
                    modelUpperPerlStyle = model.getUpperPerlStyle();
                    // read model.stopMarkerStyle
                    modelStopMarkerStyle = model.getStopMarkerStyle();
                    // read model.stopName
                    modelStopName = model.getStopName();
                    // read model.lowerPerlStyle
                    modelLowerPerlStyle = model.getLowerPerlStyle();
                    // read model.textStyle
                    modelTextStyle = model.getTextStyle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The same product color goes to the upper line, the marker and the lower line, each
            // paired with its own style from the model.
            this.perlView.setUpperLineColor(modelProductColor);
            this.perlView.setUpperLineStyle(modelUpperPerlStyle);
            this.perlView.setMarkerColor(modelProductColor);
            this.perlView.setMarkerStyle(modelStopMarkerStyle);
            this.perlView.setLowerLineColor(modelProductColor);
            this.perlView.setLowerLineStyle(modelLowerPerlStyle);
            TextViewBindingAdapter.setText(this.stopNameView, modelStopName);
            DataBindingAdapters.setTextStyle(this.stopNameView, modelTextStyle);
        }
    }

    @NonNull
    public static HafViewStopLineSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewStopLineSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HafViewStopLineSimpleBinding)DataBindingUtil.inflate(inflater, R.layout.haf_view_stop_line_simple, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafViewStopLineSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewStopLineSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated without a parent, so it is detached, and bind still requires its
        // layout tag.
        return bind(inflater.inflate(R.layout.haf_view_stop_line_simple, null, false), bindingComponent);
    }
    @NonNull
    public static HafViewStopLineSimpleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewStopLineSimpleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with another tag, or with no tag at all, throws here before the constructor casts
        // the mapped views.
        if (!"layout/haf_view_stop_line_simple_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafViewStopLineSimpleBinding(bindingComponent, view);
    }

}
