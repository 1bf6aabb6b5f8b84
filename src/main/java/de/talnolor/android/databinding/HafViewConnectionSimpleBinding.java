/*
 * Binds one connection row layout to a ConnectionViewModel. The static inflate and bind factories
 * create an instance, and the constructor pulls the row's views out of the inflated hierarchy.
 * setModel and invalidateAll record what changed in a bit mask and request a rebind;
 * executeBindings later snapshots and clears that mask, then pushes the model's times, stop text,
 * real-time texts, visibility flags and connection into the views. A click on the root layout
 * passes through a callback object back into this class, which forwards it to whatever model is
 * set at click time. The mask is the only state shared between the setters and the rebind pass,
 * and the instance lock guards it.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Connection2;
import de.talnolor.ui.view.SimpleProductsView;
import de.talnolor.ui.viewmodel.ConnectionViewModel;

public class HafViewConnectionSimpleBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Maps R.id.text_arrival to slot 7, so mapBindings places that one view by its id in the
        // 8-slot array.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.text_arrival, 7);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final SimpleProductsView products;

    @NonNull
    public final TextView stoptimeArrival;

    @NonNull
    public final TextView stoptimeDeparture;

    @NonNull
    public final TextView textArrival;

    @NonNull
    public final TextView textArrivalRt;

    @NonNull
    public final TextView textDeparture;

    @NonNull
    public final TextView textDepartureRt;
    /**
     * Single click callback with source id 1; it calls back into _internalCallbackOnClick, which
     * is why the class implements the callback's Listener interface.
     */
    @Nullable
    private final View.OnClickListener onClickListener;

    /**
     * Null until setModel runs; a null model leaves every bound view empty or hidden and makes
     * clicks do nothing.
     */
    @Nullable
    private ConnectionViewModel model;

    @Nullable
    public ConnectionViewModel getModel() {
        return model;
    }

    /**
     * Pending-change mask: bit 0x1 means the model was replaced, and bit 0x2 means everything,
     * including the click listener, must be rebound. It starts at -1, with all bits set, but the
     * constructor overwrites it with 0x2 through invalidateAll.
     */
    private long dirtyFlags = -1L;

    /**
     * Fills the fields from an 8-slot array indexed 0 to 7; each slot must hold the view type its
     * cast expects, or construction fails with a ClassCastException.
     */
    public HafViewConnectionSimpleBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Each bound view's tag is cleared after lookup.
        this.rootLayout.setTag(null);
        this.products = (SimpleProductsView) bindings[4];
        this.products.setTag(null);
        this.stoptimeArrival = (TextView) bindings[5];
        this.stoptimeArrival.setTag(null);
        this.stoptimeDeparture = (TextView) bindings[1];
        this.stoptimeDeparture.setTag(null);
        // textArrival keeps its tag because it was found by id, and executeBindings never writes
        // to it.
        this.textArrival = (TextView) bindings[7];
        this.textArrivalRt = (TextView) bindings[6];
        this.textArrivalRt.setTag(null);
        this.textDeparture = (TextView) bindings[3];
        this.textDeparture.setTag(null);
        this.textDepartureRt = (TextView) bindings[2];
        this.textDepartureRt.setTag(null);
        // Marks the root as owned by this binding, then creates the click callback before
        // invalidateAll, so the first rebind, which has bit 0x2 set, attaches a non-null listener.
        setRootTag(root);
        this.onClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Replaces the mask with 0x2 rather than OR-ing into it; that still selects every binding,
     * because executeBindings tests 0x3 for model values and 0x2 for the listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from the moment a setter or invalidateAll sets a bit until executeBindings clears the
     * mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 58 and casts the value to ConnectionViewModel, so a wrong type
     * throws ClassCastException; any other id returns false to tell the caller it was not handled.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (58 == variableId) {
            setModel((ConnectionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model first, then sets bit 0x1 under the lock, so the next rebind reads the new
     * reference. Example: calling it right after construction leaves the mask at 0x2 | 0x1 = 0x3,
     * and one rebind then sets both the values and the listener.
     */
    public void setModel(@Nullable ConnectionViewModel model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    /**
     * Copies and zeroes the mask under the lock, so changes made during the pass set fresh bits
     * and schedule another rebind instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Spannable modelStoptimeArrivalTimeJavaLangStringToSpannable = null;
        Spannable modelTextArrivalRtText = null;
        Spannable modelStoptimeDepartureTimeJavaLangStringToSpannable = null;
        ConnectionViewModel model = this.model;
        Spannable modelTextDepartureStopText = null;
        Connection2 modelConnection = null;
        int modelTextArrivalRtTextVISIBLEGONE = 0;
        Spannable modelTextDepartureRtText = null;
        boolean modelIsArrivalRtVisible = false;
        int modelTextDepartureRtTextVISIBLEGONE = 0;
        boolean modelIsDepartureRtVisible = false;

        // Either bit 0x1 or 0x2 means the model values must be read. With a null model every local
        // keeps its default: texts become null, the connection is set to null and both real-time
        // views end up GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            if (model != null) {
                modelTextDepartureStopText = model.getFromDepartureStopText();
                // read model.connection
                modelConnection = model.getConnection();
                // read model.departureRtVisible
                modelIsDepartureRtVisible = model.isDepartureRtVisible();
                // read model.departureRtText
                modelTextDepartureRtText = model.getDepartureRtText();
                // read model.arrivalRtText
                modelTextArrivalRtText = model.getArrivalRtText();
                // read model.departureTime
                modelStoptimeDepartureTimeJavaLangStringToSpannable = model.getDepartureTime();
                // read model.arrivalTime
                modelStoptimeArrivalTimeJavaLangStringToSpannable = model.getArrivalTime();
                // read model.arrivalRtVisible
                modelIsArrivalRtVisible = model.isArrivalRtVisible();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelIsDepartureRtVisible) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelIsArrivalRtVisible) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read model.departureRtVisible? View.VISIBLE : View.GONE
            modelTextDepartureRtTextVISIBLEGONE = ((modelIsDepartureRtVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read model.arrivalRtVisible? View.VISIBLE : View.GONE
            modelTextArrivalRtTextVISIBLEGONE = ((modelIsArrivalRtVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The listener is attached only on a full rebind. After a plain setModel the mask is 0x1,
        // 0x1 & 0x2 is 0, and the existing listener stays; that works because the callback reads
        // the model at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.rootLayout.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each real-time text view gets both its text and its visibility: VISIBLE when the
            // model's flag is true, GONE otherwise, so a hidden view takes no space.
            this.products.setConnection(modelConnection);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.stoptimeArrival, modelStoptimeArrivalTimeJavaLangStringToSpannable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.stoptimeDeparture, modelStoptimeDepartureTimeJavaLangStringToSpannable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textArrivalRt, modelTextArrivalRtText);
            this.textArrivalRt.setVisibility(modelTextArrivalRtTextVISIBLEGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textDeparture, modelTextDepartureStopText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textDepartureRt, modelTextDepartureRtText);
            this.textDepartureRt.setVisibility(modelTextDepartureRtTextVISIBLEGONE);
        }
    }

    /**
     * Ignores sourceId because only callback 1 exists; reads the model field when the click
     * happens and calls onItemClick only if it is non-null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean modelJavaLangObjectNull = false;
        ConnectionViewModel model = this.model;

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.onItemClick();
        }
    }

    /**
     * No observable fields are registered, so every change notification is reported as unhandled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Inflates through DataBindingUtil with its default component, attaching to root only when
     * attachToRoot is true.
     */
    @NonNull
    public static HafViewConnectionSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewConnectionSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (HafViewConnectionSimpleBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.haf_view_connection_simple, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HafViewConnectionSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewConnectionSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the root tag check
        // applies.
        return bind(inflater.inflate(R.layout.haf_view_connection_simple, null, false), bindingComponent);
    }

    @NonNull
    public static HafViewConnectionSimpleBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewConnectionSimpleBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's marker, including a null tag. A view from
        // another layout therefore fails here with a RuntimeException rather than later with a
        // cast error.
        if (!"layout/haf_view_connection_simple_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafViewConnectionSimpleBinding(bindingComponent, view);
    }
}
