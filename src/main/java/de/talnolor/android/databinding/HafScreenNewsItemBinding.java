/*
 * Binds a single RSS item screen. The item's title goes to a text view and its description to a
 * web view, while its link both controls whether the link row is visible and fills a formatted
 * link label. The RssItem is not observed, so views change only when setModel is called or
 * everything is invalidated. Both paths set a bit in mDirtyFlags and request a rebind, after which
 * executeBindings recomputes all four values together, because every view depends on the same
 * model.
 */
package de.talnolor.android.databinding;

import android.content.res.Resources;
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
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.rss.RssItem;
import de.talnolor.utils.DataBindingAdapters;

public class HafScreenNewsItemBinding extends ViewDataBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray includedViewIds = null;

    /**
     * Dirty bits are 0x1 model and 0x2 full invalidation.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private RssItem mModel;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout descriptionLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final WebView descriptionWebView;
    @NonNull
    private final LinearLayout linkLayout;
    @NonNull
    private final TextView linkText;
    
    public HafScreenNewsItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are zero observed fields, so nothing receives property-change callbacks.
        super(bindingComponent, root, 0);
        // All six views are found by binding tag in slots 0 to 5; there are no includes or id-only
        // views.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, includedViewIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionLayout = (LinearLayout) bindings[1];
        this.descriptionLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.descriptionWebView = (WebView) bindings[3];
        this.descriptionWebView.setTag(null);
        this.linkLayout = (LinearLayout) bindings[4];
        this.linkLayout.setTag(null);
        this.linkText = (TextView) bindings[5];
        this.linkText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 matches the 0x3 mask, so the first pass binds every view.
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
            setModel((RssItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * There is no updateRegistration here, so later edits inside the same RssItem never reach the
     * views; setModel must be called again to show them.
     */
    public void setModel(@Nullable RssItem Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Nullable
    public RssItem getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no callback can lead to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, so changes made during binding mark the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model.description
        String modelDescription = null;
        // model
        RssItem model = mModel;
        // model.link.length()
        int modelLinkLength = 0;
        // model.link
        String modelLink = null;
        // The row becomes VISIBLE only when the link has at least one character; a null or empty
        // link gives length 0 and leaves the link row GONE.
        int linkLayoutVISIBLEViewGONE = 0;
        // model.title
        String modelTitle = null;
        // linkText.getResources().getString(R.string.haf_news_link, link)
        String stringBindingLGetResourcesGetStringRHafNewsLinkLink = null;
        // model.link.length() > 0
        boolean modelLinkLengthGt0 = false;

        // Both bits lead into one block because all values come from the same model. The link
        // label is formatted from R.string.haf_news_link with the link as its argument, even when
        // the row ends up hidden.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model, title, description and link all stay null.
                if (model != null) {
                    // read model.description
                    modelDescription = model.getDescription();
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.link
                    modelLink = model.getLink();
                }

                // read model.link.length()
                modelLinkLength = modelLink != null ? modelLink.length() : 0;
                // read linkText.getResources()
                Resources linkTextResources = linkText.getResources();

                // read linkText.getResources().getString(R.string.haf_news_link, link)
                stringBindingLGetResourcesGetStringRHafNewsLinkLink = linkTextResources.getString(R.string.haf_news_link, modelLink);
                // read model.link.length() > 0
                modelLinkLengthGt0 = (modelLinkLength) > (0);
                if (modelLinkLengthGt0) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }

                // read model.link.length() > 0 ? View.VISIBLE : View.GONE
                linkLayoutVISIBLEViewGONE = ((modelLinkLengthGt0) ? (View.VISIBLE) : (View.GONE));
        }
        // The title is set as plain text, while the description and the formatted link label both
        // go through DataBindingAdapters.setHtmlText, one onto the WebView and one onto a
        // TextView.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, modelTitle);
            de.talnolor.utils.DataBindingAdapters.setHtmlText(this.descriptionWebView, modelDescription);
            this.linkLayout.setVisibility(linkLayoutVISIBLEViewGONE);
            de.talnolor.utils.DataBindingAdapters.setHtmlText(this.linkText, stringBindingLGetResourcesGetStringRHafNewsLinkLink);
        }
    }
    @NonNull
    public static HafScreenNewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenNewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HafScreenNewsItemBinding)DataBindingUtil.inflate(inflater, de.talnolor.android.sbahnberlin.R.layout.haf_screen_news_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafScreenNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenNewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then validates the root tag in bind.
        return bind(inflater.inflate(de.talnolor.android.sbahnberlin.R.layout.haf_screen_news_item, null, false), bindingComponent);
    }
    @NonNull
    public static HafScreenNewsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenNewsItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's marker is accepted; any other throws a
        // RuntimeException.
        if (!"layout/haf_screen_news_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafScreenNewsItemBinding(bindingComponent, view);
    }
}
