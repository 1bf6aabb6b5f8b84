/*
 * Binds a SubscriptionGroup to a group section. The add button and its divider are shown or hidden
 * together, and the group's SubscriptionEntryAdapter both fills the list and handles its item
 * clicks. setModel or a whole-model change sets bit 0x1, and invalidateAll sets 0x2;
 * executeBindings takes and clears these bits under the lock before writing views. The add
 * button's click goes through a generated callback into _internalCallbackOnClick, which calls
 * onAddClick on the group that is current at click time.
 */
package de.talnolor.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.notification.adapter.SubscriptionEntryAdapter;
import de.talnolor.ui.notification.viewmodel.SubscriptionGroup;
import de.talnolor.ui.view.CustomListView;

public class HafViewSubscriptionGroupBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts optionalBindings = null;
    @Nullable
    private static final SparseIntArray sparseIntArray = null;
    // variables
    @Nullable
    private SubscriptionGroup group;
    // listeners
    @Nullable
    private final View.OnClickListener addClickListener;

    /**
     * Maps the four tagged views: 0 title, 1 list, 2 divider, 3 add button. The add listener
     * exists before invalidateAll schedules the first pass.
     */
    public HafViewSubscriptionGroupBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View[] views) {
        super(bindingComponent, views[0], 1);
        final Object[] bindings = mapBindings(bindingComponent, views, 4, optionalBindings, sparseIntArray);
        this.buttonAdd = (Button) bindings[3];
        this.buttonAdd.setTag(null);
        this.dividerButtonAdd = (View) bindings[2];
        this.dividerButtonAdd.setTag(null);
        this.listView = (CustomListView) bindings[1];
        this.listView.setTag(null);
        this.textTitle = (TextView) bindings[0];
        this.textTitle.setTag(null);
        setRootTag(views);
        // listeners
        addClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x2. That bit alone reattaches the add listener and, because
     * it is inside the 0x3 mask, also rebinds the model-driven views.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 58, the same id that setModel announces; any other id returns
        // false.
        if (58 == variableId) {
            setModel((SubscriptionGroup) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Observation moves to the new group before it is stored. A null group leaves the add button
     * and divider GONE and the list without an adapter.
     */
    public void setModel(@Nullable SubscriptionGroup Model) {
        updateRegistration(0, Model);
        this.group = Model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Nullable
    public SubscriptionGroup getModel() {
        return group;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelPropertyChanged((SubscriptionGroup) object, fieldId);
        }
        return false;
    }

    /**
     * Only property id 0, a whole-object change, triggers a rebind. Notifications for single
     * properties return false and leave the views unchanged.
     */
    private boolean onModelPropertyChanged(SubscriptionGroup ModelObj, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // 0 is View.VISIBLE, which is kept whenever the group asks for the add button.
        int addButtonVisibility = 0;
        SubscriptionEntryAdapter modelSubscriptionEntryAdapter;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SubscriptionGroup model = this.group;

        if ((dirtyFlags & 0x3L) != 0) {
            boolean showAddButton;
            if (model != null) {
                showAddButton = model.isShowAddButton();
                modelSubscriptionEntryAdapter = model.getSubscriptionEntryAdapter();
            } else {
                modelSubscriptionEntryAdapter = null;
                showAddButton = false;
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (showAddButton) {
                    // 0x4 and 0x8 exist only in this local copy, to record which branch was taken.
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if (!showAddButton) {
                addButtonVisibility = View.GONE;
            }
        } else {
            modelSubscriptionEntryAdapter = null;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Attached only on an invalidateAll pass. The listener reads the current group at
            // click time, so setModel does not need to reattach it.
            this.buttonAdd.setOnClickListener(addClickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.buttonAdd.setVisibility(addButtonVisibility);
            this.dividerButtonAdd.setVisibility(addButtonVisibility);
            // One adapter object serves as both the list adapter and the item click listener; a
            // null group sets both to null.
            this.listView.setAdapter(modelSubscriptionEntryAdapter);
            this.listView.setOnItemClickListener(modelSubscriptionEntryAdapter);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // There is only one listener, so the source id is not checked; a click with no group does
        // nothing.
        SubscriptionGroup model = this.group;
        boolean modelNotNull = (model) != (null);
        if (modelNotNull) {
            model.onAddClick();
        }
    }
    @NonNull
    public static HafViewSubscriptionGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewSubscriptionGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (HafViewSubscriptionGroupBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.haf_view_subscription_group, root, attachToRoot, bindingComponent);
    }
    // fields
    @NonNull
    public final Button buttonAdd;
    @NonNull
    public final View dividerButtonAdd;
    @NonNull
    private final CustomListView listView;
    /**
     * Bits: 0x1 means model replaced or changed, and 0x2 means invalidateAll. The starting value
     * -1 marks everything pending until the first pass.
     */
    private long dirtyFlags = -1L;
    @NonNull
    public final TextView textTitle;
}
