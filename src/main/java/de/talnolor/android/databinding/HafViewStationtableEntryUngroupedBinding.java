/*
 * Binds an ungrouped station-table row to an UngroupedEntryViewModel and forwards the same model
 * to an included entry-content layout that has its own binding. The root LinearLayout gets the
 * model's contentDescription and a click handler gated by clickable, and a divider view is shown
 * or hidden by showDivider. These three properties are LiveData observed in slots 0 to 2.
 * onFieldChange maps each slot to its own dirty bit, while setModel and invalidateAll set bits
 * that refresh everything. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also reach the included binding, which keeps the nested layout in step with
 * this one.
 */
package de.talnolor.android.databinding;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.location.stationtable.entries.UngroupedEntryViewModel;

public class HafViewStationtableEntryUngroupedBinding extends ViewDataBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for the three binding indexes. The include is declared on parent index 0 and takes
        // index 2 with the content layout, so mapBindings puts the child binding object, not a
        // view, at bindings[2].
        sIncludes = new IncludedLayouts(3);
            sIncludes.setIncludes(0, new String[] {"haf_view_stationtable_entry_content"}, new int[] {2}, new int[] {R.layout.haf_view_stationtable_entry_content});
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final View mboundView1;
    /**
     * Child binding of the included content layout. It is handed this binding's model whenever bit
     * 0x8 or 0x10 is set.
     */
    @Nullable
    private final HafViewStationtableEntryContentBinding viewEntry;
    // variables
    @Nullable
    private UngroupedEntryViewModel mModel;
    /**
     * Created lazily on the first pass that has a non-null model and reused afterwards; each new
     * model is passed to it through setViewModel.
     */
    private UngroupedEntryClickListener mClickhandlerProvider1;

    public HafViewStationtableEntryUngroupedBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three LiveData slots: 0 for clickable, 1 for contentDescription and 2 for showDivider.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.viewEntry = (HafViewStationtableEntryContentBinding) bindings[2];
        // Links the child to this binding, so the child's rebind requests are handled through this
        // binding's pass.
        setContainedBinding(this.viewEntry);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The child is invalidated as well, so a full refresh also reaches the nested views when
        // executeBindingsOn runs at the end of this binding's pass.
        viewEntry.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the child counts as pending here, because the child is only flushed from
        // this binding's executeBindings.
        if (viewEntry.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 58 is recognised; any other id returns false. A value of the wrong type
            // throws ClassCastException.
            if (58 == variableId) {
                setModel((UngroupedEntryViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setModel(@Nullable UngroupedEntryViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x8 is part of every branch mask and of 0x18, so a new model re-reads all three
            // LiveData objects and is also passed to the child.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Nullable
    public UngroupedEntryViewModel getModel() {
        return mModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the child's own LiveData observation follow the same lifecycle
        // as this binding.
        viewEntry.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings. Unknown
        // slots are not relevant.
        switch (localFieldId) {
            case 0 :
                return onChangeClickable((LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeContentDescription((LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeShowDivider((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClickable(LiveData<java.lang.Boolean> ClickableLiveData1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeContentDescription(LiveData<java.lang.String> ContentDescriptionLiveData1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeShowDivider(MutableLiveData<java.lang.Boolean> ShowDividerLiveData1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen together under the lock, so a bit set during this pass
        // survives to the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contentDescriptionValue = null;
        int modelShowDivider1VIEWGONEVISIBLE = 0;
        boolean modelClickableValue1 = false;
        UngroupedEntryClickListener clickhandlerProvider1 = null;
        UngroupedEntryViewModel model = mModel;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 = 0x10 | 0x08 | 0x01. For example, a clickable change leaves flags at 0x1, so
            // only this branch and the click write run.
            if ((dirtyFlags & 0x19L) != 0) {
                    LiveData<java.lang.Boolean> modelClickable = null;
                    if (model != null) {
                        UngroupedEntryClickListener listener;
                        if (this.mClickhandlerProvider1 == null) {
                            listener = new UngroupedEntryClickListener();
                            this.mClickhandlerProvider1 = listener;
                        } else {
                            listener = this.mClickhandlerProvider1;
                        }
                        clickhandlerProvider1 = listener.setViewModel(model);
                        // read model.clickable
                        modelClickable = model.isClickable();
                    }

                    // This call also runs with null, which drops the observer on an earlier
                    // model's clickable LiveData once the model is null.
                    updateLiveDataRegistration(0, modelClickable);

                    // read model.clickable.getValue()
                    modelClickableValue1 = ViewDataBinding.safeUnbox(modelClickable != null ? modelClickable.getValue() : null);
            }
            // 0x1a = 0x10 | 0x08 | 0x02: a full refresh, a new model, or a contentDescription
            // change.
            if ((dirtyFlags & 0x1aL) != 0) {
                    LiveData<java.lang.String> contentDescription = null;
                    if (model != null) {
                        // read model.contentDescription
                        contentDescription = model.getContentDescription();
                    }

                    updateLiveDataRegistration(1, contentDescription);

                    // A null model or null LiveData leaves the description null, which clears it
                    // on the root.
                    if (contentDescription != null) {
                        // read model.contentDescription.getValue()
                        contentDescriptionValue = contentDescription.getValue();
                    }
            }
            // 0x1c = 0x10 | 0x08 | 0x04. A missing or null showDivider value unboxes to false, so
            // the divider becomes GONE.
            if ((dirtyFlags & 0x1cL) != 0) {
                    MutableLiveData<java.lang.Boolean> modelShowDivider = null;
                    if (model != null) {
                        // read model.showDivider
                        modelShowDivider = model.getShowDivider();
                    }

                    updateLiveDataRegistration(2, modelShowDivider);

                    // read model.showDivider.getValue()
                    boolean modelShowDividerInt0 = ViewDataBinding.safeUnbox(modelShowDivider != null ? modelShowDivider.getValue() : null);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(modelShowDividerInt0) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read model.showDivider.getValue() ? View.VISIBLE : View.GONE
                    modelShowDivider1VIEWGONEVISIBLE = modelShowDividerInt0 ? View.VISIBLE : View.GONE;
            }
        }

        // 0x18 = 0x10 | 0x08, so the child receives the model only on a full refresh or a new
        // model. A LiveData change such as flags 0x4 gives 0x4 & 0x18 = 0 and leaves the child
        // alone.
        if ((dirtyFlags & 0x18L) != 0) {
                this.viewEntry.setModel(model);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The content description is written only when the build SDK level is 4 or higher.
            if(getBuildSdkInt() >= 4) {
                this.mboundView0.setContentDescription(contentDescriptionValue);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The handler and the clickable flag go to the root together. With a null model the
            // handler is null and clickable is false.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView0, clickhandlerProvider1, modelClickableValue1);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The divider's visibility is written only when its showDivider branch computed a
            // fresh value.
            this.mboundView1.setVisibility(modelShowDivider1VIEWGONEVISIBLE);
        }
        // The child's pending bindings run last, after it has received the model, so one pass
        // updates both the outer and the nested views.
        executeBindingsOn(viewEntry);
    }

    @NonNull
    public static HafViewStationtableEntryUngroupedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewStationtableEntryUngroupedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (HafViewStationtableEntryUngroupedBinding) android.databinding.DataBindingUtil.inflate(inflater,
                R.layout.haf_view_stationtable_entry_ungrouped, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HafViewStationtableEntryUngroupedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewStationtableEntryUngroupedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then passes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(R.layout.haf_view_stationtable_entry_ungrouped, null, false), bindingComponent);
    }

    @NonNull
    public static HafViewStationtableEntryUngroupedBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewStationtableEntryUngroupedBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of this layout. Any other tag throws a RuntimeException that
        // shows the tag found.
        if (!"layout/haf_view_stationtable_entry_ungrouped_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafViewStationtableEntryUngroupedBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): model.clickable
        flag 1 (0x2L): model.contentDescription
        flag 2 (0x4L): model.showDivider
        flag 3 (0x8L): model
        flag 4 (0x10L): null
        flag 5 (0x20L): !model.showDivider
        flag 6 (0x40L): model.showDivider
    flag mapping end*/
}
