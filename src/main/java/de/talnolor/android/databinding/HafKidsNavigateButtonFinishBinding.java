/*
 * Binds a single text-view button to a NavigateItemViewModel. The button's visibility follows the
 * model's doneButtonVisible flag, and clicks are forwarded to onDoneClicked. The model is
 * registered as observable field 0, so a notification that all its properties changed marks the
 * binding dirty through onFieldChange. In dirtyFlags, bit 0x1 means the model or its properties
 * changed and 0x2 means a full rebind; executeBindings reads both bits and clears them.
 */
package de.talnolor.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.planner.navigate.viewmodels.NavigateItemViewModel;

public class HafKidsNavigateButtonFinishBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @android.support.annotation.NonNull
    public final TextView kidsNavigateButtonFinish;

    // callbacks
    @Nullable
    private final android.view.View.OnClickListener clickCallback;
    @Nullable
    private NavigateItemViewModel model;
    private long dirtyFlags = -1;

    // binding methods

    public HafKidsNavigateButtonFinishBinding(@android.support.annotation.NonNull DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 1 reserves one observed field slot, which updateRegistration(0, ...) in setModel
        // uses.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // The button is the layout root, so it is the only mapped view, at index 0.
        this.kidsNavigateButtonFinish = (TextView) bindings[0];
        this.kidsNavigateButtonFinish.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2, which still refreshes visibility because
            // executeBindings tests mask 0x3.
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
        // 58 is the id of the model variable
        if (58 == variableId) {
            setModel((NavigateItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Nullable
    public NavigateItemViewModel getModel() {
        return model;
    }

    public void setModel(@Nullable NavigateItemViewModel Model) {
        // Moves the observer registration from the previous model to the new one, or drops it when
        // Model is null, before the field is updated.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that its model variable changed, then schedules a
        // rebind.
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only local field 0 exists, and the object passed is the registered model.
                return onChangeModel((NavigateItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(NavigateItemViewModel Model, int fieldId) {
        // 0 means any property of the model changed
        if (fieldId == 0) {
            // A change to all properties marks the model dirty; a notification for a single
            // property id returns false and schedules no rebind.
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are swapped out under the lock, so changes that arrive mid-pass trigger
            // another pass.
            this.dirtyFlags = 0;
        }
        int kidsNavigateButtonFinishAndroidVisibleInvisible = 0;
        boolean modelDoneButtonVisible = false;
        NavigateItemViewModel model = this.model;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null model leaves doneButtonVisible false, so the button becomes INVISIBLE.
            if (model != null) {
                // read model.doneButtonVisible
                modelDoneButtonVisible = model.isDoneButtonVisible();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelDoneButtonVisible) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read model.doneButtonVisible ? View.VISIBLE : View.INVISIBLE
            kidsNavigateButtonFinishAndroidVisibleInvisible = ((modelDoneButtonVisible) ? (android.view.View.VISIBLE) : (View.INVISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener is attached only on a full rebind, which the constructor triggers, and
            // not on every model change.
            this.kidsNavigateButtonFinish.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // INVISIBLE rather than GONE keeps the button's space in the layout; for example,
            // doneButtonVisible true gives VISIBLE, while false or no model gives INVISIBLE.
            this.kidsNavigateButtonFinish.setVisibility(kidsNavigateButtonFinishAndroidVisibleInvisible);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        NavigateItemViewModel model = this.model;


        // Reads the model once; a null model turns the click into a no-op, and sourceId is not
        // checked because only callback id 1 exists.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.onDoneClicked();
        }
    }

    @NonNull
    public static HafKidsNavigateButtonFinishBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafKidsNavigateButtonFinishBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses DataBindingUtil inflation, which attaches to root only when attachToRoot is true.
        return (HafKidsNavigateButtonFinishBinding) DataBindingUtil.inflate(inflater, de.talnolor.android.sbahnberlin.R.layout.haf_kids_navigate_button_finish, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HafKidsNavigateButtonFinishBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafKidsNavigateButtonFinishBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates unattached and routes through bind so that the root tag is checked.
        return bind(inflater.inflate(de.talnolor.android.sbahnberlin.R.layout.haf_kids_navigate_button_finish, null, false), bindingComponent);
    }

    @NonNull
    public static HafKidsNavigateButtonFinishBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafKidsNavigateButtonFinishBinding bind(@android.support.annotation.NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag is not this layout's marker, throwing a RuntimeException
        // that shows the tag actually found.
        if (!"layout/haf_kids_navigate_button_finish_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafKidsNavigateButtonFinishBinding(bindingComponent, view);
    }

}
