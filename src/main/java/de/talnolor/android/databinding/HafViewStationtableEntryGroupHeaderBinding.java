/*
 * Binds a group-header row to a GroupHeaderViewModel, showing the model's icon in an ImageView and
 * its name in a TextView. Callers get an instance from inflate or bind and then pass the model
 * through setModel or setVariable. Each of those calls sets a bit in mDirtyFlags and requests a
 * rebind, and executeBindings later reads the model and writes both views. The dirty word is the
 * only shared state and is always touched under the instance lock. No LiveData is observed here,
 * so a model whose icon or name changes is redrawn only after setModel or invalidateAll runs
 * again.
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
import de.talnolor.location.stationtable.entries.GroupHeaderViewModel;

public class HafViewStationtableEntryGroupHeaderBinding extends ViewDataBinding  {

    /**
     * Both tables are null because this layout has no included layouts and no views found only by
     * id, so mapBindings locates views by their binding tags alone.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ImageView imageProductIcon;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView textLineName;
    // variables
    @Nullable
    private GroupHeaderViewModel mModel;

    /**
     * The 0 passed to super means no observable fields are registered. mapBindings fills three
     * slots: index 0 is the root LinearLayout, 1 the icon and 2 the name text.
     */
    public HafViewStationtableEntryGroupHeaderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageProductIcon = (ImageView) bindings[1];
        // The tag only served to locate the view during mapBindings and is cleared so the view's
        // tag is free again.
        this.imageProductIcon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textLineName = (TextView) bindings[2];
        this.textLineName.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views are filled even if setModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, and executeBindings tests against the mask 0x3.
                // This bit alone therefore rewrites both views, writing nulls when no model is
                // set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 58 is accepted and routed to setModel. Any other id returns false,
            // so the caller can tell that the variable does not belong to this layout. An object
            // of the wrong type throws ClassCastException here.
            if (58 == variableId) {
                setModel((GroupHeaderViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Only stores the model; its getters are not called until executeBindings. A null model is
     * allowed and clears the icon and text on the next pass.
     */
    public void setModel(@Nullable GroupHeaderViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Nullable
    public GroupHeaderViewModel getModel() {
        return mModel;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock, so a bit set by a setter while this pass
        // is running is kept for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence modelGroupName = null;
        Drawable modelGroupIcon = null;
        GroupHeaderViewModel model = mModel;

        // 0x3 is the model bit 0x1 combined with the full-refresh bit 0x2. For example, flags of
        // 0x1 after setModel give 0x1 & 0x3 = 0x1, so both getters are read.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.groupIcon
                    modelGroupIcon = model.getGroupIcon();
                    // read model.groupName
                    modelGroupName = model.getGroupName();
                }
        }
        // Both views are always written together. A null model leaves both locals null, which
        // clears the drawable and the text.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageProductIcon, modelGroupIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textLineName, modelGroupName);
        }
    }

    @NonNull
    public static HafViewStationtableEntryGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewStationtableEntryGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (HafViewStationtableEntryGroupHeaderBinding) android.databinding.DataBindingUtil.inflate(inflater,
                R.layout.haf_view_stationtable_entry_group_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HafViewStationtableEntryGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewStationtableEntryGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then goes through bind so the root tag
        // check still applies.
        return bind(inflater.inflate(R.layout.haf_view_stationtable_entry_group_header, null, false), bindingComponent);
    }

    @NonNull
    public static HafViewStationtableEntryGroupHeaderBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewStationtableEntryGroupHeaderBinding bind(@NonNull View view,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of this exact layout. Any other tag, including null, throws a
        // RuntimeException that shows the tag it found.
        if (!"layout/haf_view_stationtable_entry_group_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafViewStationtableEntryGroupHeaderBinding(bindingComponent, view);
    }

    /**
     * Nothing is observed, so no field change is ever relevant.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
