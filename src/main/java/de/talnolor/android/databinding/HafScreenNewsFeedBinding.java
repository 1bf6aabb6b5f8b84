/*
 * Binds the news feed screen's views to three variables: an Actions object, a NewsFeed model and
 * an RssChannelViewModel channel, and also drives a nested binding for an included feed layout.
 * Setters and property-change callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, then touches only the views whose inputs
 * changed. The model drives the progress bar, the empty-result text and the list adapter, while
 * actions and channel are forwarded to the nested binding, which is then run in the same pass. The
 * constructor ends by invalidating everything, so the first pass sets every view.
 */
package de.talnolor.android.databinding;

import android.arch.lifecycle.LifecycleOwner;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.adapter.CustomListAdapter;
import de.talnolor.ui.news.viewmodel.Actions;
import de.talnolor.ui.news.viewmodel.NewsFeed;
import de.talnolor.ui.news.viewmodel.RssChannelViewModel;
import de.talnolor.ui.view.CustomListView;

public class HafScreenNewsFeedBinding extends ViewDataBinding  {

    /**
     * Describes the one included layout: it sits inside the view at index 1, and its binding lands
     * at index 5 of the mapped array of 7.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts;
    /**
     * Views that carry no binding tag and are found by resource id instead; the swipe-refresh
     * layout gets slot 6.
     */
    @Nullable
    private static final SparseIntArray includedViewIds;
    
    static {
        includedLayouts = new IncludedLayouts(7);
        includedLayouts.setIncludes(1, new String[] {"haf_view_news_feed"},
            new int[] {5},
            new int[] {R.layout.haf_view_news_feed});
        includedViewIds = new SparseIntArray();
        includedViewIds.put(R.id.swipe_refresh_news_items, 6);
    }
    /**
     * Dirty bits are 0x1 model, 0x2 channel, 0x4 actions, 0x8 model.loading, 0x10
     * model.emptyResult and 0x20 full invalidation. The initial -1 is replaced by 0x20 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private Actions mActions;
    @Nullable
    private NewsFeed mModel;
    @Nullable
    private RssChannelViewModel mChannel;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout headerLayout;
    @Nullable
    private final HafViewNewsFeedBinding includedNewsFeed;
    @NonNull
    private final ProgressBar progressBar;
    @NonNull
    private final TextView emptyText;
    @NonNull
    private final CustomListView newsList;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshNewsItems;
    
    public HafScreenNewsFeedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observed fields; the model and channel setters register them
        // under local ids 0 and 1.
        super(bindingComponent, root, 2);
        // Fills one slot per tagged or id-listed view: slots 0 to 4 come from tags, slot 5 is the
        // nested binding and slot 6 comes from the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, includedViewIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The tags were only needed to locate views during mapping, so they are cleared; the
        // swipe-refresh layout was found by id and keeps its tag.
        this.rootLayout.setTag(null);
        this.headerLayout = (LinearLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.includedNewsFeed = (HafViewNewsFeedBinding) bindings[5];
        // Registers the nested binding as a child of this one.
        setContainedBinding(this.includedNewsFeed);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.emptyText = (TextView) bindings[3];
        this.emptyText.setTag(null);
        this.newsList = (CustomListView) bindings[4];
        this.newsList.setTag(null);
        this.swipeRefreshNewsItems = (SwipeRefreshLayout) bindings[6];
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first pass so every view gets its initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 alone matches every mask in executeBindings, so
                // all views are rebound.
                mDirtyFlags = 0x20L;
        }
        // Invalidates the nested binding too, so its views are rebound even when actions and
        // channel are unchanged.
        includedNewsFeed.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending work for this one.
        if (includedNewsFeed.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // binding ids: 2 = actions, 58 = model, 16 = channel
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setActions((Actions) variable);
        }
        else if (58 == variableId) {
            setModel((NewsFeed) variable);
        }
        else if (16 == variableId) {
            setChannel((RssChannelViewModel) variable);
        }
        else {
            // Any id not listed above is reported as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Actions is not registered for observation, so only replacing the object (bit 0x4) leads to a
     * rebind; changes inside it are never seen here.
     */
    public void setActions(@Nullable Actions Actions) {
        this.mActions = Actions;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public Actions getActions() {
        return mActions;
    }
    public void setModel(@Nullable NewsFeed Model) {
        // Moves the property-change listener from the previous model to this one under local id 0,
        // so later notifications arrive in onFieldChange; passing null only drops the listener.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Nullable
    public NewsFeed getModel() {
        return mModel;
    }
    public void setChannel(@Nullable RssChannelViewModel Channel) {
        // Same registration as for the model, under local id 1.
        updateRegistration(1, Channel);
        this.mChannel = Channel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Nullable
    public RssChannelViewModel getChannel() {
        return mChannel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the nested binding observes under the same lifecycle.
        includedNewsFeed.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by the local id given to updateRegistration; a true result makes the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((NewsFeed) object, fieldId);
            case 1 :
                return onChangeChannel((RssChannelViewModel) object, fieldId);
        }
        return false;
    }
    // field ids: 0 = all, 45 = loading, 26 = emptyResult
    private boolean onChangeModel(NewsFeed Model, int fieldId) {
        // A whole-object change sets the same bit 0x1 as a new model, so the adapter, loading and
        // empty state are all reread. Loading and emptyResult set only their own bits, and any
        // other field returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChannel(RssChannelViewModel Channel, int fieldId) {
        // Only a whole-object change on the channel is acted on; changes to its named properties
        // return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, so a change arriving while views are being
            // set marks fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // actions
        Actions actions = mActions;
        // model
        NewsFeed model = mModel;
        // model.newsFeedAdapter
        CustomListAdapter modelNewsFeedAdapter = null;
        // channel
        RssChannelViewModel channel = mChannel;
        // model.loading
        boolean modelLoading = false;
        // model.emptyResult
        boolean modelEmptyResult = false;
        int modelLoadingViewVISIBLEViewGONE = 0;
        int emptyTextVISIBLEViewGONE = 0;

        // The mask 0x39 covers the model, its two fields and full invalidation; an actions-only
        // change (0x4) skips all model reads.
        if ((dirtyFlags & 0x39L) != 0) {

                // The adapter is reread only when the whole model changed or on invalidation.
                if ((dirtyFlags & 0x21L) != 0) {
                    // With a null model the adapter stays null and both flags stay false, so the
                    // list is cleared and the progress bar and empty text both end up GONE.
                    if (model != null) {
                        // read model.newsFeedAdapter
                        modelNewsFeedAdapter = model.getNewsFeedAdapter();
                    }
                }

                // Example: a loading change sets only 0x8. Because 0x8 & 0x29 is nonzero,
                // visibility is recomputed, while 0x8 & 0x21 and 0x8 & 0x31 are zero, so the
                // adapter and empty text are left alone.
                if ((dirtyFlags & 0x29L) != 0) {
                    if (model != null) {
                        // read model.loading
                        modelLoading = model.isLoading();
                    }
                    if (modelLoading) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }

                    // read model.loading ? View.VISIBLE : View.GONE
                    modelLoadingViewVISIBLEViewGONE = ((modelLoading) ? (View.VISIBLE) : (View.GONE));
                }

                if ((dirtyFlags & 0x31L) != 0) {
                    if (model != null) {
                        // read model.emptyResult
                        modelEmptyResult = model.isEmptyResult();
                    }
                    if (modelEmptyResult) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }

                    // read model.emptyResult ? View.VISIBLE : View.GONE
                    emptyTextVISIBLEViewGONE = ((modelEmptyResult) ? (View.VISIBLE) : (View.GONE));
                }
        }
        // 0x24 means a new actions object or full invalidation.
        if ((dirtyFlags & 0x24L) != 0) {
            this.includedNewsFeed.setActions(actions);
        }
        // The nested binding receives the channel, not the NewsFeed model, as its model.
        if ((dirtyFlags & 0x22L) != 0) {
            this.includedNewsFeed.setModel(channel);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.progressBar.setVisibility(modelLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.emptyText.setVisibility(emptyTextVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.newsList.setAdapter(modelNewsFeedAdapter);
        }
        // Runs the nested binding after its variables were set above, so it binds the new actions
        // and channel in this same pass.
        executeBindingsOn(includedNewsFeed);
    }
    @NonNull
    public static HafScreenNewsFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenNewsFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding registered for it, which is
        // then cast to this class.
        return (HafScreenNewsFeedBinding)DataBindingUtil.inflate(inflater, de.talnolor.android.sbahnberlin.R.layout.haf_screen_news_feed, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafScreenNewsFeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenNewsFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then checks and binds the root through
        // bind.
        return bind(inflater.inflate(de.talnolor.android.sbahnberlin.R.layout.haf_screen_news_feed, null, false), bindingComponent);
    }
    @NonNull
    public static HafScreenNewsFeedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenNewsFeedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this marker tag; any other view throws a
        // RuntimeException instead of being bound.
        if (!"layout/haf_screen_news_feed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafScreenNewsFeedBinding(bindingComponent, view);
    }
}
