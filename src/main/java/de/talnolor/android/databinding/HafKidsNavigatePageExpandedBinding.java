/*
 * Binds an expanded navigation page layout to a NavigateItemViewModel and keeps its views in step
 * with the model. The constructor locates seventeen view slots, one of which holds the included
 * finish-button binding. Each observable model property maps to one bit of a dirty mask. setModel
 * and onFieldChange record changes as bits and request a rebind; executeBindings later clears the
 * mask, calls only the getters whose bits are set, and writes text, images, visibility, the stop
 * list adapter and the included binding's model. Four click listeners, built once in the
 * constructor, route back through _internalCallbackOnClick into model actions.
 */
package de.talnolor.android.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.LocationInfo;
import de.talnolor.planner.navigate.viewmodels.NavigateItemViewModel;
import de.talnolor.ui.adapter.base.BaseDataBindingAdapter;
import de.talnolor.ui.view.ProductSignetView;

/**
 * Implements the click Listener callback so each OnClickListener created in the constructor can
 * report its numeric source id back to this binding.
 */
public class HafKidsNavigatePageExpandedBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    /**
     * Describes the single included layout; 17 is the total number of view slots that mapBindings
     * fills for this page.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(17);
    /**
     * Maps the resource ids of three views that carry no binding expressions to slots 14 to 16, so
     * mapBindings finds them by id rather than by binding tag.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Binding for the included finish-button layout in slot 13; it receives the same model and
     * lifecycle owner as this page and is executed at the end of every executeBindings pass.
     */
    @Nullable
    private final HafKidsNavigateButtonFinishBinding finishButtonBinding;
    /**
     * These four listeners are created once and attached only when the 0x4000 bit is set, so a
     * model change never rebuilds them; their ids 1 to 4 select the branch in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener expandClickListener;
    @Nullable
    private final View.OnClickListener nextPageClickListener;
    @Nullable
    private final View.OnClickListener stopsClickListener;
    @Nullable
    private final View.OnClickListener previousPageClickListener;
    /**
     * Found through viewsWithIds at slot 14, so the constructor does not clear its tag.
     */
    @NonNull
    public final ConstraintLayout kidsappNavigateContainerView;
    @NonNull
    public final TextView kidsNavigateAdditionalInfos;
    @NonNull
    public final View kidsNavigateBottomBackground;
    @NonNull
    public final ImageView kidsNavigateButtonLeft;
    @NonNull
    public final ImageView kidsNavigateButtonRight;
    @NonNull
    public final TextView kidsNavigateDuration;
    @NonNull
    public final ImageView kidsNavigateExpandIndicator;
    @NonNull
    public final ImageView kidsNavigateHeaderIcon;
    @NonNull
    public final ImageView kidsNavigateImageDecor;
    @NonNull
    public final TextView kidsNavigateInstruction;
    @NonNull
    public final TextView kidsNavigateStationName;
    /**
     * Current view model, possibly null; executeBindings and the click callback each take a local
     * copy before using it.
     */
    @Nullable
    private NavigateItemViewModel model;
    
    /**
     * Slot 0, the root view, which is also the parent of the included finish-button layout.
     */
    @NonNull
    public final FrameLayout kidsappNavigateContainerFab;
    @NonNull
    public final NestedScrollView kidsappNavigateContainerScrollView;
    @NonNull
    public final RecyclerView kidsNavigateStopList;
    @NonNull
    public final Button kidsNavigateStopsButton;
    @NonNull
    public final ProductSignetView kidsNavigationHeaderSignet;
    /**
     * Bit 0x1 means the model was replaced or all its properties changed, bits 0x2 to 0x2000 stand
     * for single properties, and 0x4000 means full invalidation. The initial -1 marks everything
     * dirty until invalidateAll runs. Every write and snapshot happens inside synchronized(this).
     */
    private long dirtyFlags = -1;
    
    public HafKidsNavigatePageExpandedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, used for the model that setModel registers as local
        // field 0.
        super(bindingComponent, root, 1);
        // Slot 13 comes from the includes table and slots 14 to 16 from viewsWithIds; all other
        // slots are found through the binding tags in the layout.
        Object[] objects = mapBindings(bindingComponent, root, 17, includes, viewsWithIds);
        this.kidsNavigateAdditionalInfos = (TextView) objects[9];
        // Each view found through a binding tag has that tag cleared; the id-only views at slots
        // 14 to 16 keep theirs.
        this.kidsNavigateAdditionalInfos.setTag((Object) null);
        this.kidsNavigateBottomBackground = (View) objects[16];
        this.kidsNavigateButtonLeft = (ImageView) objects[11];
        this.kidsNavigateButtonLeft.setTag((Object) null);
        this.kidsNavigateButtonRight = (ImageView) objects[12];
        this.kidsNavigateButtonRight.setTag((Object) null);
        this.kidsNavigateDuration = (TextView) objects[8];
        this.kidsNavigateDuration.setTag((Object) null);
        this.kidsNavigateExpandIndicator = (ImageView) objects[6];
        this.kidsNavigateExpandIndicator.setTag((Object) null);
        this.kidsNavigateHeaderIcon = (ImageView) objects[4];
        this.kidsNavigateHeaderIcon.setTag((Object) null);
        this.kidsNavigateImageDecor = (ImageView) objects[15];
        this.kidsNavigateInstruction = (TextView) objects[2];
        this.kidsNavigateInstruction.setTag((Object) null);
        this.kidsNavigateStationName = (TextView) objects[3];
        this.kidsNavigateStationName.setTag((Object) null);
        this.kidsNavigateStopList = (RecyclerView) objects[10];
        this.kidsNavigateStopList.setTag((Object) null);
        this.kidsNavigateStopsButton = (Button) objects[7];
        this.kidsNavigateStopsButton.setTag((Object) null);
        this.kidsNavigationHeaderSignet = (ProductSignetView) objects[5];
        this.kidsNavigationHeaderSignet.setTag((Object) null);
        this.kidsappNavigateContainerFab = (FrameLayout) objects[0];
        this.kidsappNavigateContainerFab.setTag((Object) null);
        this.kidsappNavigateContainerScrollView = (NestedScrollView) objects[1];
        this.kidsappNavigateContainerScrollView.setTag((Object) null);
        this.kidsappNavigateContainerView = (ConstraintLayout) objects[14];
        this.finishButtonBinding = (HafKidsNavigateButtonFinishBinding) objects[13];
        // Registering the included binding links it to this one, and setRootTag stores this
        // binding on the root view so later lookups on that view return it.
        setContainedBinding(this.finishButtonBinding);
        setRootTag(root);
        // listeners
        this.expandClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.nextPageClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.stopsClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.previousPageClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Marks everything dirty and schedules the first full bind; views are written only when
        // executeBindings runs.
        invalidateAll();
    }
    
    /**
     * Uses the default binding component; the layout is attached to root only when attachToRoot is
     * true.
     */
    @NonNull
    public static HafKidsNavigatePageExpandedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static HafKidsNavigatePageExpandedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding for this layout resource, so the cast matches the
        // resource being inflated.
        return (HafKidsNavigatePageExpandedBinding) DataBindingUtil.inflate(inflater, R.layout.haf_kids_navigate_page_expanded, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static HafKidsNavigatePageExpandedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Inflates without a parent, then passes through bind, which checks the root tag before
     * constructing the binding.
     */
    @NonNull
    public static HafKidsNavigatePageExpandedBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.haf_kids_navigate_page_expanded, null, false), bindingComponent);
    }
    
    @NonNull
    public static HafKidsNavigatePageExpandedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static HafKidsNavigatePageExpandedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's own tag. A view from a different layout, or one whose
        // tag is null, makes equals return false and raises a RuntimeException instead of a bad
        // cast.
        if (!"layout/haf_kids_navigate_page_expanded_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafKidsNavigatePageExpandedBinding(bindingComponent, view);
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16384 is 0x4000, a bit included in every output mask, so the next pass rewrites
            // every view and also attaches the click listeners.
            this.dirtyFlags = 16384;
        }
        // The included binding is invalidated here as well, so a full refresh also covers the
        // finish button.
        this.finishButtonBinding.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Work is pending if either this page or the included finish binding still has dirty
            // bits.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.finishButtonBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 58 is the only variable id accepted, the same id passed to notifyPropertyChanged for the
        // model; any other id leaves state untouched and returns false.
        if (58 == variableId) {
            setModel((NavigateItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setModel(@Nullable NavigateItemViewModel model) {
        // Moves observation from the previous model to the new one, so only the current model's
        // property changes reach onFieldChange; with null, nothing is observed.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            // Bit 0x1 belongs to every model-driven mask, so a new model refreshes every
            // model-driven view but does not reattach listeners.
            this.dirtyFlags |= 1;
        }
        // Observers hear about the swap, and the rebind is only requested; views change when
        // executeBindings runs.
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    
    @Nullable
    public NavigateItemViewModel getModel() {
        return this.model;
    }
    
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included finish binding uses the same lifecycle owner as this page.
        this.finishButtonBinding.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the model registered in setModel, is the only observed object; a change
        // reported for any other slot is ignored.
        switch (localFieldId) {
            case 0:
                return onModelFieldChanged((NavigateItemViewModel) object, fieldId);
        }
        return false;
    }
    
    private boolean onModelFieldChanged(NavigateItemViewModel model, int fieldId) {
        // Field id 0 means all properties of the model changed, so it sets the same 0x1 bit as a
        // model swap.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        // Each other property id sets its own bit. For example, id 38 sets 0x4; in executeBindings
        // the mask 0x4005 then matches, so only the instruction text is fetched and written.
        if (fieldId == 28) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        if (fieldId == 38) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        if (fieldId == 89) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        if (fieldId == 51) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        if (fieldId == 52) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        if (fieldId == 73) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        }
        if (fieldId == 85) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        }
        if (fieldId == 87) {
            synchronized (this) {
                this.dirtyFlags |= 256;
            }
            return true;
        }
        if (fieldId == 88) {
            synchronized (this) {
                this.dirtyFlags |= 512;
            }
            return true;
        }
        if (fieldId == 24) {
            synchronized (this) {
                this.dirtyFlags |= 1024;
            }
            return true;
        }
        if (fieldId == 25) {
            synchronized (this) {
                this.dirtyFlags |= 2048;
            }
            return true;
        }
        if (fieldId == 3) {
            synchronized (this) {
                this.dirtyFlags |= 4096;
            }
            return true;
        }
        if (fieldId == 4) {
            synchronized (this) {
                this.dirtyFlags |= 8192;
            }
            return true;
        }
        // Property ids not listed here return false, so no rebind is requested for them.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a change arriving during this pass
        // sets new bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The model is read once, so a setModel call during this pass cannot mix values from two
        // models.
        NavigateItemViewModel model = this.model;
        // These defaults apply when the model is null: texts, image, adapter and product stay
        // null, optional views become GONE, the page arrows INVISIBLE and the scroll container
        // GONE.
        CharSequence additionalText = null;
        BaseDataBindingAdapter detailsAdapter = null;
        CharSequence durationText = null;
        Drawable mainImage = null;
        CharSequence instructionText = null;
        CharSequence stationName = null;
        CharSequence stationButtonText = null;
        LocationInfo signetProduct = null;
        int nextButtonVisibility = 0;
        int additionalTextVisibility = 0;
        int previousButtonVisibility = 0;
        int durationVisibility = 0;
        int mainImageVisibility = 0;
        int stationButtonVisibility = 0;
        int productSignetVisibility = 0;
        int containerViewVisibility = 0;
        // 0x7fff covers all fifteen tracked bits; inside, each getter runs only when its own mask
        // matches.
        if ((dirtyFlags & 0x7fffL) != 0) {
            // Each mask combines the full-invalidate bit 0x4000, the model bit 0x1 and one
            // property bit; here 0x1000 belongs to property id 3.
            if ((dirtyFlags & 0x5001L) != 0 && model != null) {
                additionalText = model.getAdditionalText();
            }
            if ((dirtyFlags & 0x4005L) != 0 && model != null) {
                instructionText = model.getInstructionText();
            }
            // Visibility values are View constants: 0 VISIBLE, 4 INVISIBLE, 8 GONE. Hidden
            // additional text is GONE, so it takes no space.
            if ((dirtyFlags & 0x6001L) != 0) {
                boolean additionalTextVisible = false;
                if (model != null) {
                    additionalTextVisible = model.isAdditionalTextVisible();
                }
                if ((dirtyFlags & 0x6001L) != 0) {
                    if (additionalTextVisible) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                if (!additionalTextVisible) {
                    additionalTextVisibility = 8;
                }
            }
            if ((dirtyFlags & 0x4101L) != 0 && model != null) {
                stationButtonText = model.getStationButtonText();
            }
            if ((dirtyFlags & 0x4081L) != 0 && model != null) {
                signetProduct = model.getSignetProduct();
            }
            // Property id 25 sets 0x800, so a duration visibility change alone refreshes only this
            // view's visibility.
            if ((dirtyFlags & 0x4801L) != 0) {
                boolean durationTextVisible = false;
                if (model != null) {
                    durationTextVisible = model.isDurationTextVisible();
                }
                if ((dirtyFlags & 0x4801L) != 0) {
                    if (durationTextVisible) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                if (!durationTextVisible) {
                    durationVisibility = 8;
                }
            }
            // 0x4001 holds no property bit: page availability and the stop list adapter are reread
            // only on a model swap, an all-properties change or invalidateAll, never on a
            // single-property notification.
            if ((dirtyFlags & 0x4001L) != 0) {
                boolean previousPageAvailable = false;
                boolean nextPageAvailable = false;
                if (model != null) {
                    previousPageAvailable = model.isPreviousPageAvailable();
                    detailsAdapter = model.getDetailsAdapter();
                    nextPageAvailable = model.isNextPageAvailable();
                }
                if ((dirtyFlags & 0x4001L) != 0) {
                    if (previousPageAvailable) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                if ((dirtyFlags & 0x4001L) != 0) {
                    if (nextPageAvailable) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                // The arrows use INVISIBLE rather than GONE, so they keep their place in the
                // layout when no page exists in that direction.
                previousButtonVisibility = previousPageAvailable ? 0 : 4;
                nextButtonVisibility = nextPageAvailable ? 0 : 4;
            }
            if ((dirtyFlags & 0x4021L) != 0) {
                boolean mainImageVisible = false;
                if (model != null) {
                    mainImageVisible = model.isMainImageVisible();
                }
                if ((dirtyFlags & 0x4021L) != 0) {
                    if (mainImageVisible) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if (!mainImageVisible) {
                    mainImageVisibility = 8;
                }
            }
            if ((dirtyFlags & 0x4003L) != 0) {
                // A null model counts as collapsed. The mask includes 0x2, set by property id 28,
                // so an expand change alone refreshes the scroll container.
                boolean collapsed = model == null || !model.isExpanded();
                if ((dirtyFlags & 0x4003L) != 0) {
                    if (collapsed) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if (collapsed) {
                    containerViewVisibility = 8;
                }
            }
            // Property id 88 sets 0x200; when the model reports the station button as not visible,
            // it becomes GONE.
            if ((dirtyFlags & 0x4201L) != 0) {
                boolean stationButtonVisible = false;
                if (model != null) {
                    stationButtonVisible = model.isStationButtonVisible();
                }
                if ((dirtyFlags & 0x4201L) != 0) {
                    if (stationButtonVisible) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if (!stationButtonVisible) {
                    stationButtonVisibility = 8;
                }
            }
            if ((dirtyFlags & 0x4041L) != 0) {
                boolean productSignetVisible = false;
                if (model != null) {
                    productSignetVisible = model.isProductSignetVisible();
                }
                if ((dirtyFlags & 0x4041L) != 0) {
                    if (productSignetVisible) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                if (!productSignetVisible) {
                    productSignetVisibility = 8;
                }
            }
            // Station name, main image and duration text are fetched last, each gated by its own
            // bit: 0x8, 0x10 and 0x400.
            if ((dirtyFlags & 0x4009L) != 0 && model != null) {
                stationName = model.getStationName();
            }
            if ((dirtyFlags & 0x4011L) != 0 && model != null) {
                mainImage = model.getMainImage();
            }
            if ((dirtyFlags & 0x4401L) != 0 && model != null) {
                durationText = model.getDurationText();
            }
        }
        // Views are written in a second phase using the same masks, so a view is touched only when
        // its own bit, 0x1 or 0x4000 is set.
        if ((dirtyFlags & 0x5001L) != 0) {
            TextViewBindingAdapter.setText(this.kidsNavigateAdditionalInfos, additionalText);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            this.kidsNavigateAdditionalInfos.setVisibility(additionalTextVisibility);
        }
        // The listeners never change, so they are attached only on full invalidation; a model swap
        // alone does not reattach them.
        if ((dirtyFlags & 0x4000L) != 0) {
            this.kidsNavigateButtonLeft.setOnClickListener(this.previousPageClickListener);
            this.kidsNavigateButtonRight.setOnClickListener(this.nextPageClickListener);
            this.kidsNavigateExpandIndicator.setOnClickListener(this.expandClickListener);
            this.kidsNavigateStopsButton.setOnClickListener(this.stopsClickListener);
        }
        if ((dirtyFlags & 0x4001L) != 0) {
            this.kidsNavigateButtonLeft.setVisibility(previousButtonVisibility);
            this.kidsNavigateButtonRight.setVisibility(nextButtonVisibility);
            // With a null model the stop list gets a null adapter. The included binding receives
            // the model only under this mask, so a single-property change does not pass the model
            // on again.
            this.kidsNavigateStopList.setAdapter(detailsAdapter);
            this.finishButtonBinding.setModel(model);
        }
        if ((dirtyFlags & 0x4401L) != 0) {
            TextViewBindingAdapter.setText(this.kidsNavigateDuration, durationText);
        }
        if ((dirtyFlags & 0x4801L) != 0) {
            this.kidsNavigateDuration.setVisibility(durationVisibility);
        }
        if ((dirtyFlags & 0x4011L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.kidsNavigateHeaderIcon, mainImage);
        }
        if ((dirtyFlags & 0x4021L) != 0) {
            this.kidsNavigateHeaderIcon.setVisibility(mainImageVisibility);
        }
        if ((dirtyFlags & 0x4005L) != 0) {
            TextViewBindingAdapter.setText(this.kidsNavigateInstruction, instructionText);
        }
        if ((dirtyFlags & 0x4009L) != 0) {
            TextViewBindingAdapter.setText(this.kidsNavigateStationName, stationName);
        }
        if ((dirtyFlags & 0x4101L) != 0) {
            TextViewBindingAdapter.setText(this.kidsNavigateStopsButton, stationButtonText);
        }
        if ((dirtyFlags & 0x4201L) != 0) {
            this.kidsNavigateStopsButton.setVisibility(stationButtonVisibility);
        }
        if ((dirtyFlags & 0x4041L) != 0) {
            this.kidsNavigationHeaderSignet.setVisibility(productSignetVisibility);
        }
        if ((dirtyFlags & 0x4081L) != 0) {
            // The product signet view gets its visibility and its product under separate masks,
            // 0x4041 and 0x4081, so either can change without the other.
            this.kidsNavigationHeaderSignet.setProduct(signetProduct);
        }
        if ((dirtyFlags & 0x4003L) != 0) {
            this.kidsappNavigateContainerScrollView.setVisibility(containerViewVisibility);
        }
        // Runs the included binding's pending work right after this page's, including the model
        // passed to it above.
        executeBindingsOn(this.finishButtonBinding);
    }
    
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                NavigateItemViewModel model = this.model;
                if (model != null) {
                    model.onExpandClicked();
                }
                break;
            }
            case 2: {
                NavigateItemViewModel model = this.model;
                if (model != null) {
                    model.onExpandClicked();
                }
                break;
            }
            case 3: {
                NavigateItemViewModel model = this.model;
                if (model != null) {
                    model.onPreviousPageClicked();
                }
                break;
            }
            case 4: {
                NavigateItemViewModel model = this.model;
                if (model != null) {
                    model.onNextPageClicked();
                }
                break;
            }
        }
    }
    
    static {
        // Slot 0, the root, includes the finish-button layout, whose binding is placed in slot 13.
        includes.setIncludes(0, new String[]{"haf_kids_navigate_button_finish"}, new int[]{13}, new int[]{R.layout.haf_kids_navigate_button_finish});
        // Views that have ids but no binding expressions are looked up by id into slots 14 to 16.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.kidsapp_navigate_container_view, 14);
        viewsWithIds.put(R.id.kids_navigate_image_decor, 15);
        viewsWithIds.put(R.id.kids_navigate_bottom_background, 16);
    }
}
