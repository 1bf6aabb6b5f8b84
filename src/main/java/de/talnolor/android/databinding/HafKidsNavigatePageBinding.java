/*
 * Binds a MagicalTransitionLayout root to a NavigateItemViewModel. The layout receives the model
 * itself and switches between two states according to the model's expanded flag. The model is
 * observed as field 0: a whole-model change sets dirty bit 0x1, an expanded change sets 0x2, and
 * invalidateAll sets 0x4. executeBindings snapshots these bits and picks layout 1 when not
 * expanded and 2 when expanded. It hands the model over only when the model was replaced or
 * everything is rebound.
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

import de.talnolor.planner.navigate.viewmodels.NavigateItemViewModel;
import de.talnolor.ui.view.MagicalTransitionLayout;

public class HafKidsNavigatePageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @Nullable
    private NavigateItemViewModel model;
    @android.support.annotation.NonNull
    private final MagicalTransitionLayout transitionLayout;
    private long dirtyFlags = -1;

    // binding methods

    public HafKidsNavigatePageBinding(@android.support.annotation.NonNull DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // One observed field slot, which setModel fills with the model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // The transition layout is the root view and the only mapped view, at index 0.
        this.transitionLayout = (MagicalTransitionLayout) bindings[0];
        this.transitionLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass with bit 0x4, which sets both the current layout and the model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full rebind uses bit 0x4 here because bits 0x1 and 0x2 are taken by model and
            // expanded changes.
            dirtyFlags = 0x4L;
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
        // Shifts the observer from the old model to the new one so that its notifications reach
        // onFieldChange as local field 0.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((NavigateItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(NavigateItemViewModel Model, int fieldId) {
        // 0 means any property of the model changed, 28 the expanded state
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 28) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        // Other property ids are not tracked and return false, so they cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshots and clears the flags under the lock so that bits set during the pass
            // survive for the next one.
            this.dirtyFlags = 0;
        }
        int transitionLayoutAndroidC = 0;
        boolean modelExpandedInvertedBoolean = false;
        NavigateItemViewModel model = this.model;
        boolean modelExpanded = false;

        if ((dirtyFlags & 0x7L) != 0) {


            // Without a model, expanded stays false, which selects layout 1.
            if (model != null) {
                // read model.expanded
                modelExpanded = model.isExpanded();
            }


            // read !model.expanded
            modelExpandedInvertedBoolean = ((modelExpanded) ? (false) : (true));
            if ((dirtyFlags & 0x7L) != 0) {
                if (modelExpandedInvertedBoolean) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read !model.expanded ? 1 : 2
            transitionLayoutAndroidC = ((modelExpandedInvertedBoolean) ? (1) : (2));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Any of the three bits refreshes the current layout; for example, expanded true gives
            // !true = false and so layout 2, while expanded false gives layout 1.
            this.transitionLayout.setCurrentLayout(transitionLayoutAndroidC);
        }
        // Mask 0x5 means the model was replaced or a full rebind is due; an expanded-only change
        // (0x2) skips setModel on the layout and only switches its state.
        if ((dirtyFlags & 0x5L) != 0) {

            this.transitionLayout.setModel(model);
        }
    }

    @NonNull
    public static HafKidsNavigatePageBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafKidsNavigatePageBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, attaching to root only when attachToRoot is true.
        return (HafKidsNavigatePageBinding) DataBindingUtil.inflate(inflater, de.talnolor.android.sbahnberlin.R.layout.haf_kids_navigate_page, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HafKidsNavigatePageBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafKidsNavigatePageBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and checks the result through bind.
        return bind(inflater.inflate(de.talnolor.android.sbahnberlin.R.layout.haf_kids_navigate_page, null, false), bindingComponent);
    }

    @NonNull
    public static HafKidsNavigatePageBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafKidsNavigatePageBinding bind(@android.support.annotation.NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker tag; any other view causes a RuntimeException
        // that includes the tag found.
        if (!"layout/haf_kids_navigate_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafKidsNavigatePageBinding(bindingComponent, view);
    }

}
