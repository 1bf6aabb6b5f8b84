/*
 * Binds the text of one TextView to the message of a TextEntryViewModel. The inflate and bind
 * factories check the root view's layout tag, and the constructor then fetches the TextView,
 * clears its tag and schedules a first pass. setModel and invalidateAll set bits in dirtyFlags
 * under the instance lock and request a rebind. executeBindings later takes and clears those bits
 * and writes the message into the view, or null when there is no model.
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
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.location.stationtable.entries.TextEntryViewModel;

public class HafViewStationtableTextBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final TextView messageView;
    // variables
    @Nullable
    private TextEntryViewModel mModel;

    /**
     * Bit 0x1 marks a new model and bit 0x2 a full refresh. Starting at -1 keeps every bit set
     * until the constructor's invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1;

    public HafViewStationtableTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.messageView = (TextView) bindings[0];
        this.messageView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning here can drop a pending 0x1 bit, but nothing is lost because
            // executeBindings treats both bits the same through its 0x3 mask.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, even one outside the 0x3 mask such as the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 58, the same id setModel notifies, is accepted, and false tells the caller the
        // variable is not part of this layout. A value of another type fails the cast with a
        // ClassCastException.
        if (58 == variableId) {
            setModel((TextEntryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable TextEntryViewModel Model) {
        this.mModel = Model;
        // The model is stored before the bit is set, so a pass that sees 0x1 also reads the new
        // model.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Nullable
    public TextEntryViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags together under the lock means a setModel that arrives
        // during this pass sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TextEntryViewModel model = mModel;
        java.lang.CharSequence modelMessage = null;

        // Flags of 0x2 after invalidateAll and 0x1 after setModel both lead to the same read of
        // the message.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.message
                    modelMessage = model.getMessage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.messageView, modelMessage);
        }
    }

    @NonNull
    public static HafViewStationtableTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewStationtableTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HafViewStationtableTextBinding)DataBindingUtil.inflate(inflater, R.layout.haf_view_stationtable_text, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafViewStationtableTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewStationtableTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated without a parent, so it is detached but must still carry the layout
        // tag that bind checks.
        return bind(inflater.inflate(R.layout.haf_view_stationtable_text, null, false), bindingComponent);
    }
    @NonNull
    public static HafViewStationtableTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewStationtableTextBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with a different tag, or with no tag at all, is rejected here before the
        // constructor casts any mapped view.
        if (!"layout/haf_view_stationtable_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafViewStationtableTextBinding(bindingComponent, view);
    }

}
