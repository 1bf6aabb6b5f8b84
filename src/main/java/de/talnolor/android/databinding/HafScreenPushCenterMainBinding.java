/*
 * Holds references to the push center screen's tab views: a root layout plus four views found by
 * resource id and exposed as public fields for other code to drive. A PushCenterMain model can be
 * stored and read back, but it is not observed and no view reads it. executeBindings therefore
 * does nothing except clear the dirty bits.
 */
package de.talnolor.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabWidget;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.notification.viewmodel.PushCenterMain;
import de.talnolor.ui.view.TabHostView;

public class HafScreenPushCenterMainBinding extends ViewDataBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Each id-listed view gets a fixed slot from 1 to 4 in the mapped array; these views carry no
     * binding tag.
     */
    @Nullable
    private static final SparseIntArray includedViewIds;
    
    static {
        includedViewIds = new SparseIntArray();
        includedViewIds.put(R.id.tab_host_view_push_center, 1);
        includedViewIds.put(android.R.id.tabs, 2);
        includedViewIds.put(android.R.id.tabcontent, 3);
        includedViewIds.put(R.id.tabpager, 4);
    }
    /**
     * Apart from the initial -1, only invalidateAll sets a bit here (0x2).
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private PushCenterMain mModel;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TabHostView tabHostViewPushCenter;
    @NonNull
    public final FrameLayout tabcontent;
    @NonNull
    public final ViewPager tabpager;
    @NonNull
    public final TabWidget tabs;
    
    public HafScreenPushCenterMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are zero observed fields, so nothing is registered for change callbacks.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, includedViewIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root was found by tag, so only its tag is cleared; the views found by id keep
        // theirs.
        this.rootLayout.setTag(null);
        this.tabHostViewPushCenter = (TabHostView) bindings[1];
        this.tabcontent = (FrameLayout) bindings[3];
        this.tabpager = (ViewPager) bindings[4];
        this.tabs = (TabWidget) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Requests a pass that only clears this bit, since no view is bound to data.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // binding id 58 = model
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (58 == variableId) {
            setModel((PushCenterMain) variable);
        }
        else {
            // Any id other than 58 is reported as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable PushCenterMain Model) {
        // Only stores the reference: no bit is set, no rebind is requested and no listener is
        // registered.
        this.mModel = Model;
    }
    @Nullable
    public PushCenterMain getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on the model, so clearing the bits is the whole pass.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static HafScreenPushCenterMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenPushCenterMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HafScreenPushCenterMainBinding)DataBindingUtil.inflate(inflater, de.talnolor.android.sbahnberlin.R.layout.haf_screen_push_center_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafScreenPushCenterMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenPushCenterMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then validates the root tag in bind.
        return bind(inflater.inflate(de.talnolor.android.sbahnberlin.R.layout.haf_screen_push_center_main, null, false), bindingComponent);
    }
    @NonNull
    public static HafScreenPushCenterMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenPushCenterMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's marker tag throws a RuntimeException instead of being
        // bound.
        if (!"layout/haf_screen_push_center_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafScreenPushCenterMainBinding(bindingComponent, view);
    }
}
