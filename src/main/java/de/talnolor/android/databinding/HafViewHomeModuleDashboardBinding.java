/*
 * Binds a home dashboard layout to two navigation segment view models, a next one and a current
 * one. It fills instruction and station text views, their backgrounds and visibility, and two
 * included product line bindings. Setters and model change callbacks only record work as bits in
 * dirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * lock, reads just the model values whose bits are set, and writes them to the views. Bit 0x400
 * means a full refresh and is part of every mask, and nested bindings share this binding's
 * invalidation, lifecycle owner and pending checks.
 */
package de.talnolor.android.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.navigation.view.model.HomeNaviagationSegmentViewModel;
import de.talnolor.ui.view.ConnectionView;

public class HafViewHomeModuleDashboardBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Slot table for 14 entries: the TableRow in slot 5 includes the product line layout
        // twice, as binding slots 7 and 8, which the constructor reads as the current and next
        // product line bindings.
        includes = new ViewDataBinding.IncludedLayouts(14);
        includes.setIncludes(5, new String[] {"haf_navigate_swipe_card_product_line", "haf_navigate_swipe_card_product_line"}, new int[] {7, 8}, new int[] {R.layout.haf_navigate_swipe_card_product_line, R.layout.haf_navigate_swipe_card_product_line});
        // Views that have an id but no binding expression, mapped to slots 9 to 13 so mapBindings
        // places them in the objects array.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.home_dashboard_text_no_nav, 9);
        viewIds.put(R.id.home_dashboard_container_connection, 10);
        viewIds.put(R.id.text_start, 11);
        viewIds.put(R.id.text_target, 12);
        viewIds.put(R.id.home_dashboard_view_connection, 13);
    }

    @NonNull
    public final LinearLayout homeDashboardContainerConnection;
    @NonNull
    public final TextView homeDashboardTextNoNav;
    @NonNull
    public final ConnectionView homeDashboardViewConnection;
    @NonNull
    public final TextView homeNavSegmentTextInstructionCurrent;
    @NonNull
    public final TextView homeNavSegmentTextInstructionNext;
    @NonNull
    public final TextView homeNavSegmentTextStationCurrent;
    @NonNull
    public final TextView homeNavSegmentTextStationNext;
    @NonNull
    private final LinearLayout homeNavSegmentContainer;
    @NonNull
    private final TableRow homeNavSegmentTable;
    @NonNull
    public final TextView textStart;
    @NonNull
    public final TextView textTarget;
    @Nullable
    private final HafNavigateSwipeCardProductLineBinding currentProductLineBinding;
    @Nullable
    private final HafNavigateSwipeCardProductLineBinding nextProductLineBinding;
    @NonNull
    private final View productLineContainer;
    /**
     * Pending work bits: 0x1 and 0x2 mean a whole next or current model, 0x4 to 0x20 are single
     * next fields, 0x40 to 0x200 are single current fields, and 0x400 is a full refresh.
     */
    private long dirtyFlags;
    @Nullable
    private HomeNaviagationSegmentViewModel nextSectionModel;
    @Nullable
    private HomeNaviagationSegmentViewModel currentSectionModel;

    public HafViewHomeModuleDashboardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observed slots, matching registration slot 0 (next model) and
        // slot 1 (current model) in the setters.
        super(bindingComponent, root, 2);
        this.dirtyFlags = -1L;
        // Walks the view tree once and returns the 14 views and nested bindings by slot index;
        // each cast below depends on that slot order matching the layout.
        final Object[] objects = mapBindings(bindingComponent, root, 14, includes, viewIds);
        this.homeDashboardContainerConnection = (LinearLayout) objects[10];
        this.homeDashboardTextNoNav = (TextView) objects[9];
        this.homeDashboardViewConnection = (ConnectionView) objects[13];
        this.homeNavSegmentTextInstructionCurrent = (TextView) objects[1];
        // Only views with binding expressions get their tag cleared here; the views found through
        // viewIds keep their tags.
        this.homeNavSegmentTextInstructionCurrent.setTag(null);
        this.homeNavSegmentTextInstructionNext = (TextView) objects[2];
        this.homeNavSegmentTextInstructionNext.setTag(null);
        this.homeNavSegmentTextStationCurrent = (TextView) objects[3];
        this.homeNavSegmentTextStationCurrent.setTag(null);
        this.homeNavSegmentTextStationNext = (TextView) objects[4];
        this.homeNavSegmentTextStationNext.setTag(null);
        this.homeNavSegmentContainer = (LinearLayout) objects[0];
        this.homeNavSegmentContainer.setTag(null);
        this.homeNavSegmentTable = (TableRow) objects[5];
        this.homeNavSegmentTable.setTag(null);
        this.currentProductLineBinding = (HafNavigateSwipeCardProductLineBinding) objects[7];
        // Marks the nested binding as contained in this one; executeBindings then runs it
        // explicitly through executeBindingsOn.
        setContainedBinding(this.currentProductLineBinding);
        this.nextProductLineBinding = (HafNavigateSwipeCardProductLineBinding) objects[8];
        setContainedBinding(this.nextProductLineBinding);
        this.productLineContainer = (View) objects[6];
        this.productLineContainer.setTag(null);
        this.textStart = (TextView) objects[11];
        this.textTarget = (TextView) objects[12];
        // Tags the root with this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Queues the first full pass, so every view gets its model values before any setter has
        // run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns instead of ORing: 0x400 is part of every mask in executeBindings, so
            // any other bits would add nothing until 0x400 is consumed.
            this.dirtyFlags = 1024L;
        }
        // Nested bindings are refreshed too, because their pending state counts toward
        // hasPendingBindings.
        this.currentProductLineBinding.invalidateAll();
        this.nextProductLineBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own bits first, then each nested binding; pending work in either child
            // counts as pending for the whole dashboard.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.currentProductLineBinding.hasPendingBindings()) {
            return true;
        }
        if (this.nextProductLineBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 61 selects the next section model and 20 the current one; any other id is declined by
        // returning false.
        if (61 == variableId) {
            setNextSectionModel((HomeNaviagationSegmentViewModel) variable);
        }
        else if (20 == variableId) {
            setCurrentSectionModel((HomeNaviagationSegmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setNextSectionModel(@Nullable HomeNaviagationSegmentViewModel NextSectionModel) {
        // Slot 0 subscribes to property changes of the new model in place of the old one; its
        // callbacks arrive in onFieldChange as localFieldId 0.
        updateRegistration(0, NextSectionModel);
        this.nextSectionModel = NextSectionModel;
        synchronized(this) {
            // 0x1 is part of every next-side mask in executeBindings (0x411, 0x405, 0x409, 0x421,
            // 0x401), so a new next model refreshes all next views.
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        // Schedules executeBindings for later instead of running it now.
        super.requestRebind();
    }
    @Nullable
    public HomeNaviagationSegmentViewModel getNextSectionModel() {
        return this.nextSectionModel;
    }

    public void setCurrentSectionModel(@Nullable HomeNaviagationSegmentViewModel CurrentSectionModel) {
        // Slot 1 holds the current model's subscription; its callbacks reach onFieldChange as
        // localFieldId 1.
        updateRegistration(1, CurrentSectionModel);
        this.currentSectionModel = CurrentSectionModel;
        synchronized(this) {
            // 0x2 is part of every current-side mask (0x402, 0x602, 0x442, 0x482, 0x502), so a new
            // current model refreshes all current views and the current product line.
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Nullable
    public HomeNaviagationSegmentViewModel getCurrentSectionModel() {
        return this.currentSectionModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner down so both nested product line bindings observe under the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.currentProductLineBinding.setLifecycleOwner(lifecycleOwner);
        this.nextProductLineBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers are the ones given to updateRegistration; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeNextSectionModel((HomeNaviagationSegmentViewModel) object, fieldId);
            case 1 :
                return onChangeCurrentSectionModel((HomeNaviagationSegmentViewModel) object, fieldId);
        }
        return false;
    }
    // field ids: 83 segment background color, 38 instruction text, 82 section visibility, 48 location text
    private boolean onChangeNextSectionModel(HomeNaviagationSegmentViewModel NextSectionModel, int fieldId) {
        // Field id 0 means the whole object reported a change, and it is handled like setting a
        // new next model.
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 83) {
                synchronized(this) {
                    // 0x4 feeds only the 0x405 blocks, so just the next background color is reread
                    // and applied to both next text views.
                    this.dirtyFlags |= 0x4L;
                }
                return true;
            }
        else if (fieldId == 38) {
                synchronized(this) {
                    // 0x8 feeds only the 0x409 blocks, which reread and set the next instruction
                    // text.
                    this.dirtyFlags |= 0x8L;
                }
                return true;
            }
        else if (fieldId == 82) {
                synchronized(this) {
                    // 0x10 feeds the 0x411 blocks, which show or hide both next text views
                    // together.
                    this.dirtyFlags |= 0x10L;
                }
                return true;
            }
        else if (fieldId == 48) {
                synchronized(this) {
                    // 0x20 feeds the 0x421 blocks for the next station text.
                    this.dirtyFlags |= 0x20L;
                }
                return true;
            }
        // Any other field id changes nothing and returns false, so no rebind follows.
        return false;
    }
    /**
     * Uses the same scheme as the next model, shifted to bits 0x40 to 0x200, with whole-object
     * changes setting 0x2.
     */
    private boolean onChangeCurrentSectionModel(HomeNaviagationSegmentViewModel CurrentSectionModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 83) {
                synchronized(this) {
                    this.dirtyFlags |= 0x40L;
                }
                return true;
            }
        else if (fieldId == 38) {
                synchronized(this) {
                    this.dirtyFlags |= 0x80L;
                }
                return true;
            }
        else if (fieldId == 82) {
                synchronized(this) {
                    this.dirtyFlags |= 0x100L;
                }
                return true;
            }
        else if (fieldId == 48) {
                synchronized(this) {
                    this.dirtyFlags |= 0x200L;
                }
                return true;
            }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step, so changes that arrive during this pass
        // set fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each model is read once into a local, so reads and writes in this pass all use the same
        // instance.
        final HomeNaviagationSegmentViewModel nextSectionModel = this.nextSectionModel;
        final HomeNaviagationSegmentViewModel currentSectionModel = this.currentSectionModel;
        // With a null model, texts bind to null, colors to 0, and the visible flags stay false, so
        // both text views and the product line container become GONE (8).
        java.lang.CharSequence nextLocationText = null;
        boolean nextSectionVisible = false;
        java.lang.CharSequence nextInstructionText = null;
        int nextSegmentBackgroundColor = 0;
        boolean currentProductLineVisible = false;
        int currentProductLineVisibility = 0;
        java.lang.CharSequence currentLocationText = null;
        int currentSegmentBackgroundColor = 0;
        java.lang.CharSequence currentInstructionText = null;
        boolean currentSectionVisible = false;
        int currentSectionVisibility = 0;
        int nextSectionVisibility = 0;

        // 0x43d is 0x400 | 0x20 | 0x10 | 0x8 | 0x4 | 0x1, the union of every next-side bit; the
        // nested tests below pick which values to read.
        if ((dirtyFlags & 0x43dL) != 0) {

                if ((dirtyFlags & 0x411L) != 0) {
                    if (nextSectionModel != null) {
                        // read nextSectionModel.isSectionVisible()
                        nextSectionVisible = nextSectionModel.isSectionVisible();
                    }
                    if((dirtyFlags & 0x411L) != 0) {
                        if(nextSectionVisible) {
                            dirtyFlags |= 0x1000L;
                        }
                        else {
                            dirtyFlags |= 0x800L;
                        }
                    }

                        // read nextSectionModel.isSectionVisible() ? View.VISIBLE : View.GONE
                        nextSectionVisibility = ((nextSectionVisible) ? (0) : (8));
                }

                if ((dirtyFlags & 0x405L) != 0) {

                        if (nextSectionModel != null) {
                            // read nextSectionModel.getSegmentBackgroundColor()
                            nextSegmentBackgroundColor = nextSectionModel.getSegmentBackgroundColor();
                        }
                }
                if ((dirtyFlags & 0x409L) != 0) {

                        if (nextSectionModel != null) {
                            // read nextSectionModel.getInstructionText()
                            nextInstructionText = nextSectionModel.getInstructionText();
                        }
                }
                if ((dirtyFlags & 0x421L) != 0) {

                        if (nextSectionModel != null) {
                            // read nextSectionModel.getLocationText()
                            nextLocationText = nextSectionModel.getLocationText();
                        }
                }
        }

        // 0x7c2 is 0x400 | 0x200 | 0x100 | 0x80 | 0x40 | 0x2, the current-side counterpart of
        // 0x43d.
        if ((dirtyFlags & 0x7c2L) != 0) {

                    // The product line flag has no field bit of its own, so it is reread only when
                    // the whole current model changes (0x2) or on a full refresh (0x400).
                    if ((dirtyFlags & 0x402L) != 0) {

                            if (currentSectionModel != null) {
                                // read currentSectionModel.isProductLineVisible()
                                currentProductLineVisible = currentSectionModel.isProductLineVisible();
                            }
                        if((dirtyFlags & 0x402L) != 0) {
                            if(currentProductLineVisible) {
                                dirtyFlags |= 0x10000L;
                            }
                            else {
                                dirtyFlags |= 0x8000L;
                            }
                        }

                            // read currentSectionModel.isProductLineVisible() ? View.VISIBLE : View.GONE
                            currentProductLineVisibility = ((currentProductLineVisible) ? (0) : (8));
                    }
                    if ((dirtyFlags & 0x602L) != 0) {

                            if (currentSectionModel != null) {
                                // read currentSectionModel.getLocationText()
                                currentLocationText = currentSectionModel.getLocationText();
                            }
                    }
                    if ((dirtyFlags & 0x442L) != 0) {

                            if (currentSectionModel != null) {
                                // read currentSectionModel.getSegmentBackgroundColor()
                                currentSegmentBackgroundColor = currentSectionModel.getSegmentBackgroundColor();
                            }
                    }
                    if ((dirtyFlags & 0x482L) != 0) {

                            if (currentSectionModel != null) {
                                // read currentSectionModel.getInstructionText()
                                currentInstructionText = currentSectionModel.getInstructionText();
                            }
                    }
                    // Example: isSectionVisible true gives 0 (VISIBLE) and false gives 8 (GONE),
                    // and the same value is applied to both current text views.
                    if ((dirtyFlags & 0x502L) != 0) {

                            if (currentSectionModel != null) {
                                // read currentSectionModel.isSectionVisible()
                                currentSectionVisible = currentSectionModel.isSectionVisible();
                            }
                            if((dirtyFlags & 0x502L) != 0) {
                                if(currentSectionVisible) {
                                    dirtyFlags |= 0x4000L;
                                }
                                else {
                                    dirtyFlags |= 0x2000L;
                                }
                            }

                                // read currentSectionModel.isSectionVisible() ? View.VISIBLE : View.GONE
                                currentSectionVisibility = ((currentSectionVisible) ? (0) : (8));
                    }
            }

        // Writes come only after all reads, and each write uses the same mask as its read. For
        // example, a lone 0x4 repaints the next backgrounds and leaves texts and visibility
        // untouched.
        if ((dirtyFlags & 0x405L) != 0) {
            // Wraps the int color as a drawable; with a null next model the color is 0.
            ViewBindingAdapter.setBackground(this.homeNavSegmentTextInstructionNext, Converters.convertColorToDrawable(nextSegmentBackgroundColor));
            ViewBindingAdapter.setBackground(this.homeNavSegmentTextStationNext, Converters.convertColorToDrawable(nextSegmentBackgroundColor));
        }
        if ((dirtyFlags & 0x409L) != 0) {
            TextViewBindingAdapter.setText(this.homeNavSegmentTextInstructionNext, nextInstructionText);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            this.homeNavSegmentTextInstructionNext.setVisibility(nextSectionVisibility);
            this.homeNavSegmentTextStationNext.setVisibility(nextSectionVisibility);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            TextViewBindingAdapter.setText(this.homeNavSegmentTextStationNext, nextLocationText);
        }
        if ((dirtyFlags & 0x442L) != 0) {
            ViewBindingAdapter.setBackground(this.homeNavSegmentTextInstructionCurrent, Converters.convertColorToDrawable(currentSegmentBackgroundColor));
            ViewBindingAdapter.setBackground(this.homeNavSegmentTextStationCurrent, Converters.convertColorToDrawable(currentSegmentBackgroundColor));
        }
        if ((dirtyFlags & 0x482L) != 0) {
            TextViewBindingAdapter.setText(this.homeNavSegmentTextInstructionCurrent, currentInstructionText);
        }
        if ((dirtyFlags & 0x502L) != 0) {
            this.homeNavSegmentTextInstructionCurrent.setVisibility(currentSectionVisibility);
            this.homeNavSegmentTextStationCurrent.setVisibility(currentSectionVisibility);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            TextViewBindingAdapter.setText(this.homeNavSegmentTextStationCurrent, currentLocationText);
        }
        // Gives the current model to the first included product line and shows or hides
        // productLineContainer; the next product line only gets its model.
        if ((dirtyFlags & 0x402L) != 0) {
            this.currentProductLineBinding.setModel(currentSectionModel);
            this.productLineContainer.setVisibility(currentProductLineVisibility);
        }
        // 0x401: the next product line is refreshed only for a new or wholly changed next model,
        // or on a full refresh.
        if ((dirtyFlags & 0x401L) != 0) {
            this.nextProductLineBinding.setModel(nextSectionModel);
        }
        // Runs the nested bindings here, after their models are set, so their views update in this
        // same pass.
        executeBindingsOn(this.currentProductLineBinding);
        executeBindingsOn(this.nextProductLineBinding);
    }
    @NonNull
    public static HafViewHomeModuleDashboardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewHomeModuleDashboardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the dashboard layout through DataBindingUtil, optionally attaching it to root.
        return (HafViewHomeModuleDashboardBinding)DataBindingUtil.inflate(inflater, R.layout.haf_view_home_module_dashboard, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafViewHomeModuleDashboardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewHomeModuleDashboardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.haf_view_home_module_dashboard, null, false), bindingComponent);
    }
    @NonNull
    public static HafViewHomeModuleDashboardBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewHomeModuleDashboardBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag names the layout the view came from; a view from any other layout is
        // refused with an exception before a binding is built.
        if (!"layout/haf_view_home_module_dashboard_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafViewHomeModuleDashboardBinding(bindingComponent, view);
    }
}
