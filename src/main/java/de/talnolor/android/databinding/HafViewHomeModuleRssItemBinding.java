/*
 * Binds one news row to an RssItemViewModel: an online image view's drawable, URL, download
 * listener, background and visibility, plus title and description texts. Setting the model or a
 * whole-object change marks bit 0x1, and invalidateAll marks 0x2. executeBindings runs later,
 * takes both bits under the lock, and writes every view in one block when either bit is set. The
 * image is hidden only when the model gives neither a drawable nor a URL, and its background is
 * light without a drawable and transparent with one.
 */
package de.talnolor.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.news.viewmodel.RssItemViewModel;
import de.talnolor.ui.view.IconChangeListener;
import de.talnolor.ui.view.OnlineImageView;

public class HafViewHomeModuleRssItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // No included layouts and no id-only views, so every mapped view has a binding expression.
        includes = null;
        viewIds = null;
    }

    @NonNull
    public final OnlineImageView imageRssItemImage;
    @NonNull
    private final LinearLayout rssItemContainer;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView descriptionText;
    private long dirtyFlags;
    @Nullable
    private RssItemViewModel model;

    public HafViewHomeModuleRssItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed slot, slot 0, which setModel registers.
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1L;
        // Four slots: 0 container, 1 image, 2 title, 3 description.
        final Object[] objects = mapBindings(bindingComponent, root, 4, includes, viewIds);
        this.imageRssItemImage = (OnlineImageView) objects[1];
        this.imageRssItemImage.setTag(null);
        this.rssItemContainer = (LinearLayout) objects[0];
        this.rssItemContainer.setTag(null);
        this.titleText = (TextView) objects[2];
        this.titleText.setTag(null);
        this.descriptionText = (TextView) objects[3];
        this.descriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-refresh bit; the single mask 0x3 treats it the same as a model
            // change.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (58 == variableId) {
            setModel((RssItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable RssItemViewModel Model) {
        // Subscribes to the new model under slot 0; its callbacks reach onChangeModel.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        // 58 is the same id that setVariable maps to this setter.
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Nullable
    public RssItemViewModel getModel() {
        return this.model;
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
        // Acts only on whole-object changes (field id 0); a notification for a single property
        // returns false and causes no rebind, so the row updates only on whole-object
        // notifications.
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits in one locked step, so a change during the pass schedules
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final RssItemViewModel model = this.model;
        boolean imageNull = false;
        Drawable image = null;
        IconChangeListener downloadCompleteListener = null;
        java.lang.String imageUrl = null;
        int backgroundColor = 0;
        java.lang.CharSequence description = null;
        boolean imageUrlNull = false;
        java.lang.CharSequence title = null;
        boolean imageHidden = false;
        int imageVisibility = 0;

        // With a null model every value stays null, so image is null: the background becomes
        // haf_bg_light and, because imageUrl is null as well, the image is GONE.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.getImage()
                    image = model.getImage();
                    // read model.getDownloadCompleteListener()
                    downloadCompleteListener = model.getDownloadCompleteListener();
                    // read model.getImageUrl()
                    imageUrl = model.getImageUrl();
                    // read model.getDescription()
                    description = model.getDescription();
                    // read model.getTitle()
                    title = model.getTitle();
                }

                // read (image) == (null)
                imageNull = (image) == (null);
            // 0x80 is set only when there is no drawable, and it gates the URL null check below.
            if((dirtyFlags & 0x3L) != 0) {
                if(imageNull) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }

                // read ((image) == (null)) ? (@color/haf_bg_light) : (@color/haf_transparent)
                backgroundColor = ((imageNull) ? (getColorFromResource(imageRssItemImage, R.color.haf_bg_light)) : (getColorFromResource(imageRssItemImage, R.color.haf_transparent)));
        }
        // Checks the URL only when the drawable is null; otherwise imageUrlNull stays false, and
        // imageHidden does not use it then.
        if ((dirtyFlags & 0x80L) != 0) {

                // read (imageUrl) == (null)
                imageUrlNull = (imageUrl) == (null);
        }
        // Examples: a drawable gives 0 (VISIBLE) whatever the URL; no drawable but a URL stays
        // visible on the light background; neither gives 8 (GONE).
        if((dirtyFlags & 0x3L) != 0) {

                // hidden only when there is neither an image nor an image URL
                imageHidden = ((imageNull) ? (imageUrlNull) : (false));
            if((dirtyFlags & 0x3L) != 0) {
                if(imageHidden) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }

                // read imageHidden ? View.GONE : View.VISIBLE
                imageVisibility = ((imageHidden) ? (8) : (0));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All views are written together whenever 0x1 or 0x2 is set, with the drawable set
            // before the URL and download listener.
            ViewBindingAdapter.setBackground(this.imageRssItemImage, Converters.convertColorToDrawable(backgroundColor));
            ImageViewBindingAdapter.setImageDrawable(this.imageRssItemImage, image);
            this.imageRssItemImage.setVisibility(imageVisibility);
            this.imageRssItemImage.setImageUrl(imageUrl);
            this.imageRssItemImage.setDownloadCompleteListener(downloadCompleteListener);
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.descriptionText, description);
        }
    }

    @NonNull
    public static HafViewHomeModuleRssItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewHomeModuleRssItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the row layout through DataBindingUtil, optionally attaching it to root.
        return (HafViewHomeModuleRssItemBinding) DataBindingUtil.inflate(inflater, R.layout.haf_view_home_module_rss_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HafViewHomeModuleRssItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewHomeModuleRssItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.haf_view_home_module_rss_item, null, false), bindingComponent);
    }

    @NonNull
    public static HafViewHomeModuleRssItemBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewHomeModuleRssItemBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag does not name this row layout is refused with an exception before a
        // binding is built.
        if (!"layout/haf_view_home_module_rss_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafViewHomeModuleRssItemBinding(bindingComponent, view);
    }
}
