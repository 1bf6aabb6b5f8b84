/*
 * Binds one RSS channel row to an RssChannelViewModel and sends its two clicks to an Actions
 * object. setModel, setActions, invalidateAll and onChangeModel record pending work as bits in the
 * shared dirtyFlags field, always under the instance lock. executeBindings later takes and clears
 * those bits and writes only the affected model values into the views. Bit 0x1 refreshes every
 * model-driven view, 0x4, 0x8, 0x10 and 0x20 each refresh one property, and 0x40 also attaches the
 * click listeners. Clicks reach _internalCallbackOnClick, which reads the current actions and
 * model at click time. The static inflate and bind factories create instances and check the
 * layout's root tag.
 */
package de.talnolor.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.news.viewmodel.Actions;
import de.talnolor.ui.news.viewmodel.RssChannelViewModel;

/**
 * Implementing Listener lets the two OnClickListener objects built in the constructor call back
 * into _internalCallbackOnClick, each passing its own sourceId.
 */
public class HafViewNewsFeedBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    
    /**
     * Receives the model's drawable, download listener and image URL on each full pass. Its
     * backdrop colour depends on whether the model supplied a drawable.
     */
    @NonNull
    private final de.talnolor.ui.view.OnlineImageView image;
    
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    
    @NonNull
    private final android.widget.TextView nameText;
    
    @NonNull
    private final android.widget.TextView descriptionText;
    
    @NonNull
    private final android.widget.ImageButton subscribeButton;
    /**
     * Unlike the other views, this one is public. It is VISIBLE only while the model reports
     * unread messages and GONE otherwise.
     */
    @NonNull
    public final TextView newChannelMessagesBadge;
    // variables
    @Nullable
    private Actions actions;
    /**
     * The model is read again on every pass and on every click, so replacing it redirects both.
     */
    @Nullable
    private RssChannelViewModel model;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener toggleListener;
    /**
     * Set on rootLayout. Both listeners are created once in the constructor and are never
     * replaced.
     */
    @Nullable
    private final android.view.View.OnClickListener detailsListener;
    // Dirty flag
    private long dirtyFlags = -1;

    /**
     * dirtyFlags starts at -1 (all bits set), so hasPendingBindings is true until invalidateAll at
     * the end narrows the flags to 0x40.
     */
    public HafViewNewsFeedBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 matches the single localFieldId (0) handled in onFieldChange(int, Object, int).
        super(bindingComponent, root, 1);
        // Collects the seven tagged views into indexes 0 to 6. Each cast below must match the view
        // at that index, or construction fails with ClassCastException. Each view's tag is cleared
        // once it has been found.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.image = (de.talnolor.ui.view.OnlineImageView) bindings[1];
        this.image.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[3];
        this.nameText.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[4];
        this.descriptionText.setTag(null);
        // Indexes follow the layout order, so the subscribe button is 6 and the badge is 5 even
        // though the badge is read second.
        this.subscribeButton = (android.widget.ImageButton) bindings[6];
        this.subscribeButton.setTag(null);
        this.newChannelMessagesBadge = (TextView) bindings[5];
        this.newChannelMessagesBadge.setTag(null);
        setRootTag(root);
        // listeners
        toggleListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        detailsListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // This must run after both listeners exist, because the first pass (bit 0x40) attaches
        // them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x40 lies inside every mask tested in executeBindings(), so one full
                // pass covers any pending bits. It is also the only bit that attaches the click
                // listeners.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including 0x2 from setActions, even though that bit changes no view.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is actions and 58 is model. Any other id returns false and leaves the
        // binding unchanged.
        if (2 == variableId) {
            setActions((Actions) variable);
        }
        else if (58 == variableId) {
            setModel((RssChannelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only 0x2, which no mask in executeBindings() includes (0x7d leaves it out). Clicks read this.actions
     * when they happen, so no view needs rebinding.
     */
    public void setActions(@Nullable Actions Actions) {
        this.actions = Actions;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Observers of this binding still hear about the new actions, even though no view changes.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public Actions getActions() {
        return actions;
    }

    /**
     * 0x1 appears in every mask of executeBindings except the listener-only 0x40, so a new model
     * rewrites every view property but leaves the listeners alone. A null model blanks the row.
     */
    public void setModel(@Nullable RssChannelViewModel Model) {
        // 0 is the localFieldId that onFieldChange(int, Object, int) routes to onChangeModel.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Nullable
    public RssChannelViewModel getModel() {
        return model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((RssChannelViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(RssChannelViewModel Model, int fieldId) {
        // fieldId 0 is handled like a new model (0x1). Each other known id marks one bit that
        // refreshes a single property: 75 sets 0x4 (contentLayout description), 9 sets 0x8 (button
        // description), 95 sets 0x10 (enabled) and 94 sets 0x20 (selected).
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 75) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 95) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        // Unlisted fieldIds leave dirtyFlags unchanged and return false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A change that arrives while views
        // are being written then sets bits in the now-empty field, where it stays pending for a
        // later pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reading this.model once means the whole pass uses a single model, even if setModel runs
        // meanwhile.
        de.talnolor.ui.news.viewmodel.RssChannelViewModel model = this.model;
        // field declarations
        boolean isHeaderViewVisible = false;
        boolean modelHasUnreadMessages = false;
        java.lang.String modelRSSChannelDescription = null;
        android.graphics.drawable.Drawable modelImage = null;
        de.talnolor.ui.view.IconChangeListener modelDownloadCompleteListener = null;
        java.lang.String modelName = null;
        java.lang.String modelImageUrl = null;
        java.lang.String modelAlarmStatusContentDescription = null;
        java.lang.String modelDescription = null;
        boolean modelIsSubscribable = false;
        boolean imageIsEmpty;
        int imageIsEmpty_backgroundColor = 0;
        boolean subscribeButtonEnabled = false;
        boolean modelIsSubscribed = false;
        android.graphics.drawable.Drawable rootLayoutAndroidBackgroundDrawable = null;
        int modelHasUnreadMessages_newChannelMessagesBadgeVisible = 0;
        int subscribeButtonVisibilityModelIsSubscribableVisible = 0;

        // With only 0x2 pending, every test fails and the pass changes nothing. Worked case:
        // fieldId 95 sets 0x10. Both 0x10 & 0x7d and 0x10 & 0x51 are nonzero while 0x10 & 0x41 is
        // zero, so only isSubscribing is read and only setEnabled runs.
        if ((dirtyFlags & 0x7dL) != 0) {
            if ((dirtyFlags & 0x41L) != 0) {
                // A null model yields false or null for every value. The row then shows no texts,
                // hides the badge and the subscribe button, and gets the non-header background and
                // the empty-image backdrop.
                isHeaderViewVisible = model != null ? model.isHeader() : false;
                modelImage = model != null ? model.getImage() : null;
                modelDownloadCompleteListener = model != null ? model.getDownloadCompleteListener() : null;
                modelHasUnreadMessages = model != null ? model.hasUnreadMessages() : false;
                modelImageUrl = model != null ? model.getImageUrl() : null;
                modelDescription = model != null ? model.getDescription() : null;
                modelName = model != null ? model.getName() : null;
                modelIsSubscribable = model != null ? model.isSubscribable() : false;
            }
            if ((dirtyFlags & 0x41L) != 0) {
                if(isHeaderViewVisible) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x41L) != 0) {
                    if(modelHasUnreadMessages) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
            }
            if((dirtyFlags & 0x41L) != 0) {
                    if(modelIsSubscribable) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
            }
                if((dirtyFlags & 0x41L) != 0) {
                    // Header rows use haf_background_content and other rows use
                    // haf_selectable_item_background. Clicks on a header row are ignored in
                    // _internalCallbackOnClick.
                    if(isHeaderViewVisible) {
                        rootLayoutAndroidBackgroundDrawable = getDrawableFromResource(rootLayout, R.drawable.haf_background_content);
                    }
                    else {
                        rootLayoutAndroidBackgroundDrawable = getDrawableFromResource(rootLayout, R.drawable.haf_selectable_item_background);
                    }
                    // GONE rather than INVISIBLE, so a hidden badge or button takes no layout
                    // space.
                    if(modelHasUnreadMessages) {
                        modelHasUnreadMessages_newChannelMessagesBadgeVisible = android.view.View.VISIBLE;
                    }
                    else {
                        modelHasUnreadMessages_newChannelMessagesBadgeVisible = android.view.View.GONE;
                    }
                    if(modelIsSubscribable) {
                        subscribeButtonVisibilityModelIsSubscribableVisible = android.view.View.VISIBLE;
                    }
                    else {
                        subscribeButtonVisibilityModelIsSubscribableVisible = android.view.View.GONE;
                    }
                    // With no drawable the image gets a haf_bg_light backdrop; with one it gets
                    // haf_transparent. The colour becomes a drawable when it is applied below.
                    imageIsEmpty = (modelImage == null);
                    if(imageIsEmpty) {
                        dirtyFlags |= 0x400L;
                        imageIsEmpty_backgroundColor = getColorFromResource(image, R.color.haf_bg_light);
                    }
                    else {
                        dirtyFlags |= 0x200L;
                        imageIsEmpty_backgroundColor = getColorFromResource(image, R.color.haf_transparent);
                    }
                }
            // Each of these four reads also runs on 0x1 and 0x40, because both bits are in every
            // one of their masks, so a full pass always refreshes them.
            if ((dirtyFlags & 0x61L) != 0) {
                    // read model.subscribed
                    modelIsSubscribed = model != null ? model.isSubscribed() : false;
            }
            if ((dirtyFlags & 0x49L) != 0) {
                    // read model.alarmStatusContentDescription
                    modelAlarmStatusContentDescription = model != null ? model.getAlarmStatusContentDescription() : null;
            }
            if ((dirtyFlags & 0x45L) != 0) {
                    // read model.RSSChannelDescription
                    modelRSSChannelDescription = model != null ? model.getRSSChannelDescription() : null;
            }
            if ((dirtyFlags & 0x51L) != 0) {
                // enabled while the model is not subscribing
                subscribeButtonEnabled = model != null ? !model.isSubscribing() : true;
            }
        }
        // invalidateAll's 0x40 alone reaches this block, because 0x40 is in 0x41. The values
        // applied here were read above under the same mask.
        if ((dirtyFlags & 0x41L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, rootLayoutAndroidBackgroundDrawable);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.image, android.databinding.adapters.Converters.convertColorToDrawable(imageIsEmpty_backgroundColor));
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.image, modelImage);
            this.image.setDownloadCompleteListener(modelDownloadCompleteListener);
            this.image.setImageUrl(modelImageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, modelName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, modelDescription);
            this.subscribeButton.setVisibility(subscribeButtonVisibilityModelIsSubscribableVisible);
            this.newChannelMessagesBadge.setVisibility(modelHasUnreadMessages_newChannelMessagesBadgeVisible);
        }
        // setModel and property changes never set 0x40, so they leave the listeners as they are.
        // The listeners read actions and model only when clicked.
        if ((dirtyFlags & 0x40L) != 0) {
            this.rootLayout.setOnClickListener(detailsListener);
            this.subscribeButton.setOnClickListener(toggleListener);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // setContentDescription exists only from API level 4, so getBuildSdkInt guards the
            // call.
            if (getBuildSdkInt() >= 4) {
                this.contentLayout.setContentDescription(modelRSSChannelDescription);
            }
        }
        if ((dirtyFlags & 0x49L) != 0) {
            if (getBuildSdkInt() >= 4) {
                this.subscribeButton.setContentDescription(modelAlarmStatusContentDescription);
            }
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.subscribeButton.setEnabled(subscribeButtonEnabled);
        }
        // Selected mirrors isSubscribed and enabled is off while isSubscribing is true. Each has
        // its own bit, so one can change without touching the other.
        if ((dirtyFlags & 0x61L) != 0) {
            this.subscribeButton.setSelected(modelIsSubscribed);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // actions
        de.talnolor.ui.news.viewmodel.Actions actions = this.actions;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        de.talnolor.ui.news.viewmodel.RssChannelViewModel model = this.model;
        // actions != null
        boolean actionsJavaLangObjectNull = false;
        // model.isHeader()
        boolean modelIsHeader = false;



        // sourceId 2 comes from the subscribe button (toggleListener) and 1 from the row
        // (detailsListener).
        switch(sourceId) {
            case 2: {
                // actions != null
                actionsJavaLangObjectNull = (actions) != (null);
                // actions != null
                if (actionsJavaLangObjectNull) {
                    // Only actions is checked here. The model is passed as it is, possibly null.
                    actions.toggleSubscription(model);
                }
                break;
            }
            case 1: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                // actions != null
                actionsJavaLangObjectNull = (actions) != (null);
                // model != null
                if (modelJavaLangObjectNull) {
                    // actions != null
                    if (actionsJavaLangObjectNull) {
                        // model.isHeader()
                        modelIsHeader = model.isHeader();                        // model.isHeader() == false
                        // The click is ignored for header rows and when model or actions is
                        // missing. Otherwise the model's channel goes to showFeedDetails.
                        if (!modelIsHeader) {
                            actions.showFeedDetails(model.getChannel());
                        }
                    }
                }
                break;
            }
        }
    }
    @NonNull
    public static HafViewNewsFeedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewNewsFeedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate builds the binding for this layout and, when attachToRoot is
        // true, adds the inflated view to root.
        return (HafViewNewsFeedBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.haf_view_news_feed, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafViewNewsFeedBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewNewsFeedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, then relies on bind for the tag check.
        return bind(inflater.inflate(R.layout.haf_view_news_feed, null, false), bindingComponent);
    }
    @NonNull
    public static HafViewNewsFeedBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewNewsFeedBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, including an untagged view
        // (the message then shows null), so a binding is never built over another layout.
        if (!"layout/haf_view_news_feed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafViewNewsFeedBinding(bindingComponent, view);
    }

}
