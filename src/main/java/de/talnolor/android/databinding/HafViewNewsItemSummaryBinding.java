/*
 * Binds one RSS item summary row to an RssItemViewModel and sends a row click to an Actions
 * object. setModel, setActions, invalidateAll and onChangeModel record work as bits in the shared
 * dirtyFlags field under the instance lock. executeBindings takes and clears those bits. 0x1 (new
 * or wholly changed model) and 0x4 (full invalidation) rewrite the image, texts and unread badge,
 * and 0x4 alone also attaches the click listener. The badge's visibility, background and text all
 * follow the model's visited state. The static inflate and bind factories create instances and
 * check the layout's root tag.
 */
package de.talnolor.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.news.viewmodel.Actions;
import de.talnolor.ui.news.viewmodel.RssItemViewModel;

/**
 * Implementing Listener lets clickListener (sourceId 1) call back into _internalCallbackOnClick.
 */
public class HafViewNewsItemSummaryBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    
    @NonNull
    private final de.talnolor.ui.view.OnlineImageView image;
    
    @NonNull
    private final android.widget.TextView descriptionText;
    
    /**
     * Shows the unread drawable and haf_push_badge_text until the item is visited, then becomes
     * GONE with no background or text.
     */
    @NonNull
    public final android.widget.TextView newMessagesBadge;
    
    @NonNull
    public final android.widget.TextView textTitleLines;
    // variables
    @Nullable
    private Actions actions;
    /**
     * Observed under slot 0. Only a whole-object change (fieldId 0) from the model marks the row
     * dirty.
     */
    @Nullable
    private RssItemViewModel model;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    // Dirty flag
    private long dirtyFlags = -1;

    /**
     * dirtyFlags starts at -1, and invalidateAll at the end replaces it with 0x4. That first full
     * pass also attaches clickListener, which is created just before.
     */
    public HafViewNewsItemSummaryBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Five tagged views land at indexes 0 to 4 in layout order: root, image, badge, title,
        // description. The casts below depend on that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.image = (de.talnolor.ui.view.OnlineImageView) bindings[1];
        this.image.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[4];
        this.descriptionText.setTag(null);
        this.newMessagesBadge = (android.widget.TextView) bindings[2];
        this.newMessagesBadge.setTag(null);
        this.textTitleLines = (android.widget.TextView) bindings[3];
        this.textTitleLines.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 instead of ORing it in. 0x4 is inside the 0x5 mask, so the full pass
                // also covers a pending 0x1, and 0x4 is the only bit that attaches the listener.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including 0x2, which rewrites no view.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is actions and 58 is model. Any other id returns false with no side
        // effects.
        if (2 == variableId) {
            setActions((Actions) variable);
        }
        else if (58 == variableId) {
            setModel((RssItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 0x2 is in no mask of executeBindings(). The click reads this.actions when it happens, so nothing is
     * rebound.
     */
    public void setActions(@Nullable Actions Actions) {
        this.actions = Actions;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public Actions getActions() {
        return actions;
    }

    /**
     * 0x1 falls in the 0x5 mask, so a new model rewrites every bound view. A null model clears the
     * image and texts, and because visited then reads false, it shows the unread badge.
     */
    public void setModel(@Nullable RssItemViewModel Model) {
        // Moves observation slot 0 to the new model so that its changes arrive in onFieldChange.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Nullable
    public RssItemViewModel getModel() {
        return model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((RssItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(RssItemViewModel Model, int fieldId) {
        // Only fieldId 0 is acted on, and it is treated like a new model. Changes to single
        // properties return false and mark nothing, so they appear only after setModel,
        // invalidateAll or a whole-model change.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so changes that arrive during the pass
        // remain pending instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        de.talnolor.ui.news.viewmodel.RssItemViewModel model = this.model;
        // field declarations
        android.graphics.drawable.Drawable imageDrawableModelImage = null;
        de.talnolor.ui.view.IconChangeListener modelDownloadCompleteListener = null;
        java.lang.CharSequence modelCombinedPublishText = null;
        boolean modelVisited = false;
        java.lang.String modelImageUrl = null;
        java.lang.CharSequence textTitleLinesAndroidTextModelTitle = null;
        boolean imageIsEmpty;
        int imageDrawableModelImageBackgroundColor = 0;
        int newMessagesBadgeModelVisitedVisible = 0;
        android.graphics.drawable.Drawable newMessagesBadgeModelVisitedBackground = null;
        java.lang.String newMessagesBadgeModelVisitedString = null;

        // 0x5 covers a new model (0x1) and invalidateAll (0x4). After only setActions, dirtyFlags
        // is 0x2, 0x2 & 0x5 and 0x2 & 0x4 are both zero, and the pass does nothing.
        if ((dirtyFlags & 0x5L) != 0) {
            // read model.Image, downloadCompleteListener, CombinedPublishText, Visited, ImageUrl, Title
            if (model != null) {
                imageDrawableModelImage = model.getImage();
                modelDownloadCompleteListener = model.getDownloadCompleteListener();
                modelCombinedPublishText = model.getCombinedPublishText();
                modelVisited = model.getVisited();
                modelImageUrl = model.getImageUrl();
                textTitleLinesAndroidTextModelTitle = model.getTitle();
            }

            if ((dirtyFlags & 0x5L) != 0) {
                if(modelVisited) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }
            imageIsEmpty = (imageDrawableModelImage == null);
            // Example: visited true gives GONE, no background and no text. Visited false gives
            // VISIBLE, haf_ic_push_badge_unread and haf_push_badge_text. The string is fetched
            // from resources on each pass.
            newMessagesBadgeModelVisitedVisible = (modelVisited) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            newMessagesBadgeModelVisitedBackground = (modelVisited) ? (null) : (getDrawableFromResource(newMessagesBadge, R.drawable.haf_ic_push_badge_unread));
            newMessagesBadgeModelVisitedString = (modelVisited) ? (null) : (newMessagesBadge.getResources().getString(R.string.haf_push_badge_text));
            if((dirtyFlags & 0x5L) != 0) {
                    if(imageIsEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
            }
            // An empty image gets a haf_bg_light backdrop; an image that has a drawable gets
            // haf_transparent behind it.
            if(imageIsEmpty) {
                imageDrawableModelImageBackgroundColor = getColorFromResource(image, R.color.haf_bg_light);
            }
            else {
                imageDrawableModelImageBackgroundColor = getColorFromResource(image, R.color.haf_transparent);
            }
        }
        // 0x1 and 0x4 both refresh everything here in one go, using the values read above.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.image, android.databinding.adapters.Converters.convertColorToDrawable(imageDrawableModelImageBackgroundColor));
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.image, imageDrawableModelImage);
            this.image.setDownloadCompleteListener(modelDownloadCompleteListener);
            this.image.setImageUrl(modelImageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, modelCombinedPublishText);
            this.newMessagesBadge.setVisibility(newMessagesBadgeModelVisitedVisible);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.newMessagesBadge, newMessagesBadgeModelVisitedBackground);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.newMessagesBadge, newMessagesBadgeModelVisitedString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textTitleLines, textTitleLinesAndroidTextModelTitle);
        }
        // Only invalidateAll sets 0x4, so setModel leaves the listener in place.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // actions
        de.talnolor.ui.news.viewmodel.Actions actions = this.actions;
        // actions != null
        boolean actionsJavaLangObjectNull = false;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        de.talnolor.ui.news.viewmodel.RssItemViewModel model = this.model;



        // actions != null
        actionsJavaLangObjectNull = (actions) != (null);
        // model != null
        modelJavaLangObjectNull = (model) != (null);
        // actions != null
        if (actionsJavaLangObjectNull) {
            // model != null
            if (modelJavaLangObjectNull) {
                // Needs both actions and model, otherwise the click is ignored. The item is taken
                // from the model at click time.
                actions.showItemDetails(model.getItem());
            }
        }
    }
    @NonNull
    public static HafViewNewsItemSummaryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewNewsItemSummaryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate builds the binding for this layout and, when attachToRoot is
        // true, adds the view to root.
        return (HafViewNewsItemSummaryBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.haf_view_news_item_summary, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafViewNewsItemSummaryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewNewsItemSummaryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, then relies on bind for the tag check.
        return bind(inflater.inflate(R.layout.haf_view_news_item_summary, null, false), bindingComponent);
    }
    @NonNull
    public static HafViewNewsItemSummaryBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewNewsItemSummaryBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view that lacks this layout's root tag, including an untagged one, so a
        // binding is never built over another layout.
        if (!"layout/haf_view_news_item_summary_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafViewNewsItemSummaryBinding(bindingComponent, view);
    }

}
