/*
 * Binds the news feed list screen to a NewsFeedList model, which drives a progress bar, an
 * empty-result text and the list adapter. Setting the model, or a change in its observed
 * properties, only ORs bits into mDirtyFlags and requests a rebind. executeBindings takes and
 * clears those bits and updates just the views whose inputs changed. There are no included layouts
 * and no id-only views, so all four views are located by their binding tags.
 */
package de.talnolor.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.adapter.CustomListAdapter;
import de.talnolor.ui.news.viewmodel.NewsFeedList;
import de.talnolor.ui.view.CustomListView;

public class HafScreenNewsFeedListBinding extends ViewDataBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray includedViewIds = null;

    /**
     * Dirty bits are 0x1 model, 0x2 model.loading, 0x4 model.emptyResult and 0x8 full
     * invalidation.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private NewsFeedList mModel;
    @NonNull
    private final ProgressBar progressBar;
    @NonNull
    private final TextView emptyText;
    @NonNull
    private final CustomListView newsList;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshNews;
    
    public HafScreenNewsFeedListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one observed field: the model, registered under local id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, includedViewIds);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.emptyText = (TextView) bindings[2];
        this.emptyText.setTag(null);
        this.newsList = (CustomListView) bindings[3];
        this.newsList.setTag(null);
        // The swipe-refresh layout is the root at slot 0, so its tag is cleared like the others.
        this.swipeRefreshNews = (SwipeRefreshLayout) bindings[0];
        this.swipeRefreshNews.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone matches every mask in executeBindings, so the first pass sets all
                // three bound views.
                mDirtyFlags = 0x8L;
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
            setModel((NewsFeedList) variable);
        }
        else {
            // Any id other than 58 is reported as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable NewsFeedList Model) {
        // Moves the change listener from the old model to the new one; a null model only detaches
        // it.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Nullable
    public NewsFeedList getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 is registered; a true result from onChangeModel makes the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((NewsFeedList) object, fieldId);
        }
        return false;
    }
    // field ids: 0 = all, 45 = loading, 26 = emptyResult
    private boolean onChangeModel(NewsFeedList Model, int fieldId) {
        // A whole-object change sets the same bit as a new model. Loading and emptyResult set only
        // their own bits, and other fields return false with no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, so changes made while binding are kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model.newsFeedAdapter
        CustomListAdapter modelNewsFeedAdapter = null;
        // model.loading
        boolean modelLoading = false;
        // model.emptyResult
        boolean modelEmptyResult = false;
        // model
        NewsFeedList model = mModel;
        int emptyTextVISIBLEViewGONE = 0;
        int modelLoadingViewVISIBLEViewGONE = 0;

        // 0xf means any bit is set. With a null model the adapter stays null and both flags stay
        // false, so the list is emptied and the progress bar and empty text are GONE.
        if ((dirtyFlags & 0xfL) != 0) {

                // The adapter is reread only when the model itself changed or on invalidation, not
                // on loading or emptyResult changes.
                if ((dirtyFlags & 0x9L) != 0) {
                    if (model != null) {
                        // read model.newsFeedAdapter
                        modelNewsFeedAdapter = model.getNewsFeedAdapter();
                    }
                }

                // 0xb means loading, model or invalidation. Example: an emptyResult change sets
                // 0x4; 0x4 & 0xb and 0x4 & 0x9 are both zero, so only the empty text is reread and
                // updated.
                if ((dirtyFlags & 0xbL) != 0) {
                    if (model != null) {
                        // read model.loading
                        modelLoading = model.isLoading();
                    }
                    if (modelLoading) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }

                    // read model.loading ? View.VISIBLE : View.GONE
                    modelLoadingViewVISIBLEViewGONE = ((modelLoading) ? (View.VISIBLE) : (View.GONE));
                }

                // 0xd means emptyResult, model or invalidation.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (model != null) {
                        // read model.emptyResult
                        modelEmptyResult = model.isEmptyResult();
                    }
                    if (modelEmptyResult) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }

                    // read model.emptyResult ? View.VISIBLE : View.GONE
                    emptyTextVISIBLEViewGONE = ((modelEmptyResult) ? (View.VISIBLE) : (View.GONE));
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.progressBar.setVisibility(modelLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.emptyText.setVisibility(emptyTextVISIBLEViewGONE);
        }
        // A null adapter is passed on as well when the model is null.
        if ((dirtyFlags & 0x9L) != 0) {
            this.newsList.setAdapter(modelNewsFeedAdapter);
        }
    }
    @NonNull
    public static HafScreenNewsFeedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenNewsFeedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HafScreenNewsFeedListBinding)DataBindingUtil.inflate(inflater, de.talnolor.android.sbahnberlin.R.layout.haf_screen_news_feed_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafScreenNewsFeedListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenNewsFeedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then validates the root tag in bind.
        return bind(inflater.inflate(de.talnolor.android.sbahnberlin.R.layout.haf_screen_news_feed_list, null, false), bindingComponent);
    }
    @NonNull
    public static HafScreenNewsFeedListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenNewsFeedListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker throws a RuntimeException instead of being
        // bound.
        if (!"layout/haf_screen_news_feed_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafScreenNewsFeedListBinding(bindingComponent, view);
    }
}
