/*
 * Binds one alternative journey list item's line number, direction and divider to an
 * AlternativeJourneyItemViewModel. setModel() sets bit 0x1 and invalidateAll() sets bit 0x2, and
 * executeBindings() treats either bit the same way: it reads all three model values and writes
 * every view. No model properties are observed, so changes inside the model object show only after
 * setModel() or invalidateAll() runs again.
 */
package de.talnolor.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.planner.navigate.viewmodels.AlternativeJourneyItemViewModel;

public class HafViewAlternativeJourneyItemBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Bit 0x1 means a new model and 0x2 a full invalidation. It starts as all ones, but the
     * constructor narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView lineNumberView;
    @NonNull
    private final TextView directionLabel;
    @NonNull
    private final TextView directionView;
    @NonNull
    private final LinearLayout dividerContainer;
    // variables
    @Nullable
    private AlternativeJourneyItemViewModel model;

    public HafViewAlternativeJourneyItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, because the model is held as a plain reference. That is why
        // onFieldChange() has nothing to handle.
        super(bindingComponent, root, 0);
        // Five slots: 0 is the root LinearLayout, and 1 to 4 are the line number, direction label,
        // direction text and divider container. No view is found by id, since viewsWithIds is
        // null.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.lineNumberView = (TextView) bindings[1];
        this.lineNumberView.setTag(null);
        this.directionLabel = (TextView) bindings[2];
        this.directionLabel.setTag(null);
        this.directionView = (TextView) bindings[3];
        this.directionView.setTag(null);
        this.dividerContainer = (LinearLayout) bindings[4];
        this.dividerContainer.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views are written even if setModel() is never called.
        // With no model, they end up cleared and hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 58 is accepted, and a value of the wrong type fails the cast. Any other id
        // returns false and changes nothing.
        if (58 == variableId) {
            setModel((AlternativeJourneyItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable AlternativeJourneyItemViewModel model) {
        // Stored without updateRegistration(), so later changes inside this model do not trigger a
        // rebind.
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Nullable
    public AlternativeJourneyItemViewModel getModel() {
        return model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no field was ever registered for observation.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taken and cleared under the lock, so a setModel() that runs during binding leaves
            // its own bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelDividerVisible = false;
        java.lang.String modelDirection = null;
        int modelDividerVisibleVISIBLEGONE = 0;
        int modelDirectionViewIsVisible = 0;
        de.talnolor.planner.navigate.viewmodels.AlternativeJourneyItemViewModel model = this.model;
        java.lang.String modelLineNumber = null;

        // Mask 0x3 matches both bits, so all three getters run together after any change.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null model the getters are skipped. Line number and direction stay null and
            // both flags stay false, so the texts are cleared and the optional views are hidden.
            if (model != null) {
                // read model.lineNumber
                modelLineNumber = model.getLineNumber();
                // read model.direction
                modelDirection = model.getDirection();
                // read model.dividerVisible
                modelDividerVisible = model.isDividerVisible();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelDividerVisible) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // read model.direction != null
            boolean modelDirectionJavaLangObjectNull = (modelDirection) != (null);
            // read model.dividerVisible ? View.VISIBLE : View.GONE
            int modelDividerVisibleVISIBLEGONE1 = ((modelDividerVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            // A null direction hides the label and the text. Any non-null string shows them.
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelDirectionJavaLangObjectNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read model.direction != null ? View.VISIBLE : View.GONE
            int modelDirectionViewIsVisible1 = ((modelDirectionJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            modelDividerVisibleVISIBLEGONE = modelDividerVisibleVISIBLEGONE1;
            modelDirectionViewIsVisible = modelDirectionViewIsVisible1;
        }
        // Example: lineNumber "S1", a null direction and dividerVisible true give "S1" in the line
        // number view, GONE for the direction label and text, and VISIBLE for the divider
        // container.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.lineNumberView, modelLineNumber);
            // The label shares the direction text's visibility, so it is shown only when a
            // direction is set.
            this.directionLabel.setVisibility(modelDirectionViewIsVisible);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.directionView, modelDirection);
            this.directionView.setVisibility(modelDirectionViewIsVisible);
            this.dividerContainer.setVisibility(modelDividerVisibleVISIBLEGONE);
        }
    }

    @NonNull
    public static HafViewAlternativeJourneyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewAlternativeJourneyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given component and the layout's resource id.
        return (HafViewAlternativeJourneyItemBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.haf_view_alternative_journey_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HafViewAlternativeJourneyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewAlternativeJourneyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the result, so the caller must attach the root view
        // itself.
        return bind(inflater.inflate(R.layout.haf_view_alternative_journey_item, null, false), bindingComponent);
    }

    @NonNull
    public static HafViewAlternativeJourneyItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewAlternativeJourneyItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root carrying this layout's binding tag. Any other tag, including null,
        // throws RuntimeException.
        if (!"layout/haf_view_alternative_journey_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafViewAlternativeJourneyItemBinding(bindingComponent, view);
    }
}
