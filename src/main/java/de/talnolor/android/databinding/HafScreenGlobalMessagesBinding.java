package de.talnolor.android.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import de.talnolor.ui.adapter.CustomListAdapter;
import de.talnolor.ui.notification.viewmodel.GlobalMessageList;

/**
 * Binds one GlobalMessageList to the swipe refresh layout and its message list. Bit 0x1 marks the
 * model as replaced or its field 0 as changed, and bit 0x2 forces a full rebind. Mask 0x3 in executeBindings()
 * covers both bits.
 */
public class HafScreenGlobalMessagesBinding extends ViewDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts bindingComponent = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray viewsWithIds = null;
    /**
     * All bits start set until the constructor's invalidateAll() narrows them to 0x2. Either value
     * still matches mask 0x3, so the first pass binds every view.
     */
    private long dirtyFlags = -1;
    @android.support.annotation.NonNull
    private final de.talnolor.ui.view.CustomListView messageList;
    @android.support.annotation.NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;
    @android.support.annotation.Nullable
    private GlobalMessageList model;

    public HafScreenGlobalMessagesBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 1 is the number of observed local fields. It matches the single localFieldId 0
        // handled in onFieldChange(int, Object, int).
        super(bindingComponent, root, 1);
        // The array holds 2 views: slot 0 is the root SwipeRefreshLayout and slot 1 is the list.
        // Reading any other index would fall outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, HafScreenGlobalMessagesBinding.bindingComponent, viewsWithIds);
        this.messageList = (de.talnolor.ui.view.CustomListView) bindings[1];
        this.messageList.setTag(null);
        this.swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[0];
        // After this line the root's tag is null, so calling bind() on the same view again fails
        // the tag check and throws.
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of dirtyFlags happens under this lock, because model callbacks and
        // the binding pass touch it from different calls.
        synchronized (this) {
                    // This is plain assignment, not OR, because 0x2 on its own already matches
                    // every mask in executeBindings().
                    dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This reports pending work for any set bit, including the 0x2 left by invalidateAll()
            // before the first pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 58 is accepted, and any other id returns false without touching the model. A
        // value of another type for id 58 fails the cast with ClassCastException.
        if (58 == variableId) {
            setModel((GlobalMessageList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed; the next pass then binds a null adapter, a null listener and swipe
     * disabled, and keeps the current colors. The model is stored before the flag is raised, so a pass triggered by the
     * flag sees the new model.
     */
    public void setModel(@android.support.annotation.Nullable GlobalMessageList Model) {
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public GlobalMessageList getModel() {
        return model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChange((GlobalMessageList) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the binding dirty, and any other field id is reported as unhandled.
     */
    private boolean onModelChange(GlobalMessageList Model, int fieldId) {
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

    /**
     * The flags are copied and cleared in one locked step. Bits set while this pass runs are kept
     * for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int[] modelColorSchemeResources = null;
        boolean modelSwipeRefreshEnabled = false;
        android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener modelOnRefreshListener = null;
        CustomListAdapter modelMessageAdapter = null;
        // The model is read once, so a concurrent setModel cannot mix values from two models in
        // one pass.
        GlobalMessageList model = this.model;

        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.colorSchemeResources
                    modelColorSchemeResources = model.getColorSchemeResources();
                    // read model.swipeRefreshEnabled
                    modelSwipeRefreshEnabled = model.isSwipeRefreshEnabled();
                    // read model.onRefreshListener
                    modelOnRefreshListener = model.getOnRefreshListener();
                    // read model.messageAdapter
                    modelMessageAdapter = model.getMessageAdapter();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model three setters get their defaults: a null adapter, false and a null
            // listener. A null color array keeps the current colors.
            this.messageList.setAdapter(modelMessageAdapter);
            if (modelColorSchemeResources != null) {
                this.swipeRefresh.setColorSchemeResources(modelColorSchemeResources);
            }
            this.swipeRefresh.setEnabled(modelSwipeRefreshEnabled);
            this.swipeRefresh.setOnRefreshListener(modelOnRefreshListener);
        }
    }

    @android.support.annotation.NonNull
    public static HafScreenGlobalMessagesBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static HafScreenGlobalMessagesBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (HafScreenGlobalMessagesBinding)android.databinding.DataBindingUtil.inflate(inflater, de.talnolor.android.sbahnberlin.R.layout.haf_screen_global_messages, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static HafScreenGlobalMessagesBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static HafScreenGlobalMessagesBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and no attach, and bind() then rejects it unless
        // the root tag names this layout.
        return bind(inflater.inflate(de.talnolor.android.sbahnberlin.R.layout.haf_screen_global_messages, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static HafScreenGlobalMessagesBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static HafScreenGlobalMessagesBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/haf_screen_global_messages_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafScreenGlobalMessagesBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
