/*
 * Binds one page of a navigation view to a NavigateItemViewModel, keeping texts, images,
 * visibility and click handling in step with the model and with an included finish-button layout.
 * Setting the model or a change notification from it sets bits in a shared dirty mask, and each
 * change requests a rebind. The later executeBindings pass takes and clears that mask, reads only
 * the model values whose bits are set, and writes only the views they feed. Clicks on six views
 * arrive through one callback that forwards them to the model. Instances come from the static
 * inflate and bind methods, which check the root view's layout tag.
 */
package de.talnolor.android.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.LocationInfo;
import de.talnolor.planner.navigate.viewmodels.NavigateItemViewModel;
import de.talnolor.ui.view.ProductSignetView;

public class HafKidsNavigatePageNotExpandedBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Nineteen binding slots: the tagged views sit at 0 to 14, the included finish-button binding
     * at 15, and views found by id at 16 to 18.
     */
    @Nullable
    private static final IncludedLayouts sIncludedLayouts = new IncludedLayouts(19);

    /**
     * Maps ids of views that carry no binding tag to their slot, so mapBindings can find them by
     * id instead.
     */
    @Nullable
    private static final SparseIntArray sViewIdToIndex = new SparseIntArray();

    static {
        // The included layout lives inside the view at slot 0, the root FrameLayout, and its
        // binding is stored in slot 15.
        sIncludedLayouts.setIncludes(0, new String[]{"haf_kids_navigate_button_finish"}, new int[]{15}, new int[]{R.layout.haf_kids_navigate_button_finish});
        sViewIdToIndex.put(R.id.kidsapp_navigate_container_view, 16);
        sViewIdToIndex.put(R.id.kids_navigate_bottom_background, 17);
        sViewIdToIndex.put(R.id.kids_navigate_image_decor, 18);
    }

    @NonNull
    public final TextView kidsNavigateAdditionalInfos;
    @NonNull
    public final TextView kidsNavigateAdditionalStationInfo;
    @NonNull
    public final TextView kidsNavigateAlternativesText;
    /**
     * This background, the decor image and the container view are looked up by id only;
     * executeBindings never writes to them.
     */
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
    @NonNull
    public final Button kidsNavigateStopsButton;
    @NonNull
    public final ProductSignetView kidsNavigationHeaderSignet;
    @NonNull
    public final FrameLayout kidsappNavigateContainerFab;
    @NonNull
    public final NestedScrollView kidsappNavigateContainerScrollView;
    @NonNull
    public final ConstraintLayout kidsappNavigateContainerView;
    @NonNull
    public final TextView signetText;
    /**
     * Held in observable slot 0, so property changes on it reach onFieldChange with index 0; null
     * is allowed and every read in executeBindings falls back to null or false.
     */
    @Nullable
    private NavigateItemViewModel model;
    /**
     * Receives the same model as this binding whenever the model is replaced or everything is
     * invalidated, and is refreshed, invalidated and given the lifecycle owner together with this
     * binding.
     */
    @Nullable
    private final HafKidsNavigateButtonFinishBinding buttonFinishBinding;
    /**
     * Bits 0 to 19 each stand for one model property, bit 0 for the model itself and bit 20 for a
     * full rebind; the constructor's call to invalidateAll replaces this starting value with the
     * bit-20 mask before any binding runs.
     */
    private long dirtyFlags = -1;
    /**
     * Each listener wraps this binding with a source id from 1 to 6, and _internalCallbackOnClick
     * switches on that id to choose the model action.
     */
    @Nullable
    private final View.OnClickListener expandClickListener;
    @Nullable
    private final View.OnClickListener expandIndicatorClickListener;
    @Nullable
    private final View.OnClickListener previousPageClickListener;
    @Nullable
    private final View.OnClickListener nextPageClickListener;
    @Nullable
    private final View.OnClickListener alternativesClickListener;
    @Nullable
    private final View.OnClickListener signetClickListener;

    public HafKidsNavigatePageNotExpandedBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one observed object slot. The model takes index 0, the only
        // index onFieldChange(int, Object, int) accepts.
        super(bindingComponent, root, 1);
        // Walks the inflated tree once and fills the nineteen slots, so each field below is read
        // from its fixed index.
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludedLayouts, sViewIdToIndex);
        this.kidsNavigateAdditionalInfos = (TextView) bindings[11];
        // Clearing the tag after lookup leaves the view's tag free; views in slots 16 to 18 are
        // found by id and carry no tag to clear.
        this.kidsNavigateAdditionalInfos.setTag(null);
        this.kidsNavigateAdditionalStationInfo = (TextView) bindings[4];
        this.kidsNavigateAdditionalStationInfo.setTag(null);
        this.kidsNavigateAlternativesText = (TextView) bindings[13];
        this.kidsNavigateAlternativesText.setTag(null);
        this.kidsNavigateBottomBackground = (View) bindings[17];
        this.kidsNavigateButtonLeft = (ImageView) bindings[7];
        this.kidsNavigateButtonLeft.setTag(null);
        this.kidsNavigateButtonRight = (ImageView) bindings[8];
        this.kidsNavigateButtonRight.setTag(null);
        this.kidsNavigateDuration = (TextView) bindings[10];
        this.kidsNavigateDuration.setTag(null);
        this.kidsNavigateExpandIndicator = (ImageView) bindings[12];
        this.kidsNavigateExpandIndicator.setTag(null);
        this.kidsNavigateHeaderIcon = (ImageView) bindings[5];
        this.kidsNavigateHeaderIcon.setTag(null);
        this.kidsNavigateImageDecor = (ImageView) bindings[18];
        this.kidsNavigateInstruction = (TextView) bindings[2];
        this.kidsNavigateInstruction.setTag(null);
        this.kidsNavigateStationName = (TextView) bindings[3];
        this.kidsNavigateStationName.setTag(null);
        this.kidsNavigateStopsButton = (Button) bindings[9];
        this.kidsNavigateStopsButton.setTag(null);
        this.kidsNavigationHeaderSignet = (ProductSignetView) bindings[6];
        this.kidsNavigationHeaderSignet.setTag(null);
        this.kidsappNavigateContainerFab = (FrameLayout) bindings[0];
        this.kidsappNavigateContainerFab.setTag(null);
        this.kidsappNavigateContainerScrollView = (NestedScrollView) bindings[1];
        this.kidsappNavigateContainerScrollView.setTag(null);
        this.kidsappNavigateContainerView = (ConstraintLayout) bindings[16];
        // Registering the included binding as contained ties its pending state to this one, which
        // hasPendingBindings and executeBindings rely on.
        this.buttonFinishBinding = (HafKidsNavigateButtonFinishBinding) bindings[15];
        setContainedBinding(this.buttonFinishBinding);
        this.signetText = (TextView) bindings[14];
        this.signetText.setTag(null);
        // Stores this binding on the root so the binding can later be looked up from the view.
        setRootTag(root);
        // Source ids, not field order, decide the action: 1 previous page, 2 next page, 3 and 4
        // expand, 5 and 6 alternatives.
        this.expandClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.expandIndicatorClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.previousPageClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.nextPageClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.alternativesClickListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.signetClickListener = new android.databinding.generated.callback.OnClickListener(this, 6);
        // Marks everything dirty and schedules the first bind, which is also the only kind of pass
        // that attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 20 alone is enough, since every mask in executeBindings includes it, so all
            // values are re-read and all views rewritten, listeners included.
            dirtyFlags = 0x100000L;
        }
        // The included binding keeps its own dirty flags, so it has to be invalidated separately.
        buttonFinishBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read is locked because setModel and updateDirtyFlags change the flags under the
            // same monitor.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings
        // runs it too.
        if (buttonFinishBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 58 is accepted; any other id returns false so the caller knows the
        // variable does not belong to this layout.
        if (58 == variableId) {
            setModel((NavigateItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable NavigateItemViewModel Model) {
        // Moves observation in slot 0 from the old model to the new one, so changes to a replaced
        // model stop reaching onFieldChange.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            // Bit 0 is part of every mask in executeBindings, so a new model, or null, re-reads
            // every property and rewrites every bound view, but does not attach the listeners
            // again.
            dirtyFlags |= 0x1L;
        }
        // Reports the variable change under the same id that setVariable uses, then schedules
        // executeBindings.
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Nullable
    public NavigateItemViewModel getModel() {
        return model;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The included binding gets the same lifecycle owner so it follows the same lifecycle as
        // this one.
        this.buttonFinishBinding.setLifecycleOwner(owner);
    }

    @Override
    protected boolean onFieldChange(int index, Object model, int fieldId) {
        // Slot 0, the model, is the only observed object; a true result tells the base class that
        // a rebind is needed.
        switch (index) {
            case 0:
                return updateDirtyFlags((NavigateItemViewModel) model, fieldId);
        }
        return false;
    }

    private boolean updateDirtyFlags(NavigateItemViewModel model, int fieldId) {
        // Field id 0 sets the same bit as a new model, so a change notification with id 0
        // refreshes every bound view; the other ids each set one property bit.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 28) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 38) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 39) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 89) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 90) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 5) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 6) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 51) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 52) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 73) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 85) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 87) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 88) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 24) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        } else if (fieldId == 10) {
            synchronized (this) {
                dirtyFlags |= 0x80000L;
            }
            return true;
        }
        // Unknown field ids return false, so changes to properties this layout does not show cause
        // no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The model is read once into a local so all values in this pass come from one model even
        // if setModel runs meanwhile.
        NavigateItemViewModel model = this.model;

        boolean ModelAlternativeButtonVisible = false;
        boolean ModelNextPageAvailable = false;
        int ModelExpandedGONEVISIBLE = 0;
        java.lang.CharSequence ModelInstructionText = null;
        boolean ModelPreviousPageAvailable = false;
        Drawable ModelMainImage = null;
        int ModelPreviousPageAvailableVISIBLEINVISIBLE = 0;
        int ModelAlternativeButtonVisibleVISIBLEINVISIBLE = 0;
        int ModelIsProductSignetVisibleVISIBLEGONE = 0;
        boolean ModelIsAdditionalTextVisible = false;
        java.lang.CharSequence ModelAdditionalText = null;
        boolean ModelIsInstructionTextVisible = false;
        boolean ModelIsStationNameVisible = false;
        int ModelIsInstructionTextVisibleVISIBLEINVISIBLE = 0;
        int ModelIsStationButtonVisibleVISIBLEGONE = 0;
        int ModelNextPageAvailableVISIBLEINVISIBLE = 0;
        int ModelIsStationNameVisibleVISIBLEINVISIBLE = 0;
        java.lang.CharSequence ModelStationName = null;
        LocationInfo ModelSignetProduct = null;
        java.lang.CharSequence ModelStationButtonText = null;
        int ModelIsDurationTextVisibleVISIBLEGONE = 0;
        int ModelAlternativeButtonVisibleVISIBLEGONE = 0;
        int ModelIsAdditionalTextVisibleVISIBLEGONE = 0;
        java.lang.CharSequence ModelAlternativeButtonSignets = null;
        java.lang.CharSequence ModelAfterStationText = null;
        boolean ModelIsAfterStationTextVisible = false;
        int ModelIsAfterStationTextVisibleVISIBLEINVISIBLE = 0;
        boolean ModelIsStationButtonVisible = false;
        boolean ModelIsDurationTextVisible = false;
        boolean ModelExpanded = false;
        java.lang.CharSequence ModelDurationText = null;
        boolean ModelIsMainImageVisible = false;
        int ModelIsMainImageVisibleVISIBLEINVISIBLE = 0;
        boolean ModelIsProductSignetVisible = false;

        // 0x1fffff covers bits 0 to 20; if none is set, no model value is read and only the
        // included binding is executed.
        if ((dirtyFlags & 0x1fffffL) != 0) {


            // Each mask is bit 20, bit 0 and one property bit; this one has no property bit, so
            // the page buttons are recomputed only for a new model or a full rebind.
            if ((dirtyFlags & 0x100001L) != 0) {
                // read model
                ModelPreviousPageAvailable = model != null ? model.isPreviousPageAvailable() : false;
                ModelNextPageAvailable = model != null ? model.isNextPageAvailable() : false;
                // Records in the local flag copy which branch of the visibility choice was taken;
                // the view writes below use only the computed value.
                if ((dirtyFlags & 0x100001L) != 0) {
                    // read model.previousPageAvailable ? VISIBLE : INVISIBLE
                    dirtyFlags |= ModelPreviousPageAvailable ? 0x100000000L : 0x80000000L;
                }
                if ((dirtyFlags & 0x100001L) != 0) {
                    // read model.nextPageAvailable ? VISIBLE : INVISIBLE
                    dirtyFlags |= ModelNextPageAvailable ? 0x10000000000L : 0x8000000000L;
                }

                // read model.previousPageAvailable ? VISIBLE : INVISIBLE
                ModelPreviousPageAvailableVISIBLEINVISIBLE = ModelPreviousPageAvailable ? View.VISIBLE : View.INVISIBLE;
                // read model.nextPageAvailable ? VISIBLE : INVISIBLE
                ModelNextPageAvailableVISIBLEINVISIBLE = ModelNextPageAvailable ? View.VISIBLE : View.INVISIBLE;
            }
            // 0x101001 is bit 20, bit 0 and 0x1000, the bit set for field id 85, so the stops
            // button text is re-read on that change.
            if ((dirtyFlags & 0x101001L) != 0) {
                // read model != null ? model.stationButtonText : null
                ModelStationButtonText = model != null ? model.getStationButtonText() : null;
            }
            // 0x180001 includes 0x80000, the bit set for field id 10.
            if ((dirtyFlags & 0x180001L) != 0) {
                // read model != null ? model.alternativeButtonSignets : null
                ModelAlternativeButtonSignets = model != null ? model.getAlternativeButtonSignets() : null;
            }
            if ((dirtyFlags & 0x100011L) != 0) {
                // read model != null ? model.stationName : null
                ModelStationName = model != null ? model.getStationName() : null;
            }
            if ((dirtyFlags & 0x100021L) != 0) {
                // read model != null ? model.isStationNameVisible : false
                ModelIsStationNameVisible = model != null ? model.isStationNameVisible() : false;
                if ((dirtyFlags & 0x100021L) != 0) {
                    // read model.isStationNameVisible ? VISIBLE : INVISIBLE
                    dirtyFlags |= ModelIsStationNameVisible ? 0x400000000000L : 0x200000000000L;
                }

                // read model.isStationNameVisible ? VISIBLE : INVISIBLE
                ModelIsStationNameVisibleVISIBLEINVISIBLE = ModelIsStationNameVisible ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x100041L) != 0) {
                // read model != null ? model.afterStationText : null
                ModelAfterStationText = model != null ? model.getAfterStationText() : null;
            }
            // One boolean drives two results: INVISIBLE for the alternatives text and GONE for the
            // signet text, so only the signet text frees its space when hidden.
            if ((dirtyFlags & 0x140001L) != 0) {
                // read model != null ? model.isAlternativeButtonVisible : false
                ModelAlternativeButtonVisible = model != null ? model.isAlternativeButtonVisible() : false;
                if ((dirtyFlags & 0x140001L) != 0) {
                    // read model.isAlternativeButtonVisible ? VISIBLE : INVISIBLE and ? VISIBLE : GONE
                    dirtyFlags |= ModelAlternativeButtonVisible ? 0x404000000L : 0x202000000L;
                }

                // read model.isAlternativeButtonVisible ? VISIBLE : INVISIBLE
                ModelAlternativeButtonVisibleVISIBLEINVISIBLE = ModelAlternativeButtonVisible ? View.VISIBLE : View.INVISIBLE;
                // read model.isAlternativeButtonVisible ? VISIBLE : GONE
                ModelAlternativeButtonVisibleVISIBLEGONE = ModelAlternativeButtonVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x100009L) != 0) {
                // read model != null ? model.isInstructionTextVisible : false
                ModelIsInstructionTextVisible = model != null ? model.isInstructionTextVisible() : false;
                if ((dirtyFlags & 0x100009L) != 0) {
                    // read model.isInstructionTextVisible ? VISIBLE : INVISIBLE
                    dirtyFlags |= ModelIsInstructionTextVisible ? 0x40000000L : 0x20000000L;
                }

                // read model.isInstructionTextVisible ? VISIBLE : INVISIBLE
                ModelIsInstructionTextVisibleVISIBLEINVISIBLE = ModelIsInstructionTextVisible ? View.VISIBLE : View.INVISIBLE;
            }
            // 0x120001 includes 0x20000, the bit set for field id 4; with a null model the
            // additional info becomes GONE.
            if ((dirtyFlags & 0x120001L) != 0) {
                // read model != null ? model.isAdditionalTextVisible : false
                ModelIsAdditionalTextVisible = model != null ? model.isAdditionalTextVisible() : false;
                if ((dirtyFlags & 0x120001L) != 0) {
                    // read model.isAdditionalTextVisible ? VISIBLE : GONE
                    dirtyFlags |= ModelIsAdditionalTextVisible ? 0x10000000L : 0x8000000L;
                }

                // read model.isAdditionalTextVisible ? VISIBLE : GONE
                ModelIsAdditionalTextVisibleVISIBLEGONE = ModelIsAdditionalTextVisible ? View.VISIBLE : View.GONE;
            }
            // 0x110001 is bit 20, bit 0 and 0x10000, the bit set for field id 3.
            if ((dirtyFlags & 0x110001L) != 0) {
                // read model != null ? model.additionalText : null
                ModelAdditionalText = model != null ? model.getAdditionalText() : null;
            }
            if ((dirtyFlags & 0x102001L) != 0) {
                // read model != null ? model.isStationButtonVisible : false
                ModelIsStationButtonVisible = model != null ? model.isStationButtonVisible() : false;
                if ((dirtyFlags & 0x102001L) != 0) {
                    // read model.isStationButtonVisible ? VISIBLE : GONE
                    dirtyFlags |= ModelIsStationButtonVisible ? 0x1000000L : 0x800000L;
                }

                // read model.isStationButtonVisible ? VISIBLE : GONE
                ModelIsStationButtonVisibleVISIBLEGONE = ModelIsStationButtonVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x100005L) != 0) {
                // read model != null ? model.instructionText : null
                ModelInstructionText = model != null ? model.getInstructionText() : null;
            }
            if ((dirtyFlags & 0x100801L) != 0) {
                // read model != null ? model.signetProduct : null
                ModelSignetProduct = model != null ? model.getSignetProduct() : null;
            }
            if ((dirtyFlags & 0x100101L) != 0) {
                // read model != null ? model.mainImage : null
                ModelMainImage = model != null ? model.getMainImage() : null;
            }
            if ((dirtyFlags & 0x100201L) != 0) {
                // read model != null ? model.isMainImageVisible : false
                ModelIsMainImageVisible = model != null ? model.isMainImageVisible() : false;
                if ((dirtyFlags & 0x100201L) != 0) {
                    // read model.isMainImageVisible ? VISIBLE : INVISIBLE
                    dirtyFlags |= ModelIsMainImageVisible ? 0x1000000000L : 0x800000000L;
                }

                // read model.isMainImageVisible ? VISIBLE : INVISIBLE
                ModelIsMainImageVisibleVISIBLEINVISIBLE = ModelIsMainImageVisible ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x100401L) != 0) {
                // read model != null ? model.isProductSignetVisible : false
                ModelIsProductSignetVisible = model != null ? model.isProductSignetVisible() : false;
                if ((dirtyFlags & 0x100401L) != 0) {
                    // read model.isProductSignetVisible ? VISIBLE : GONE
                    dirtyFlags |= ModelIsProductSignetVisible ? 0x4000000000L : 0x2000000000L;
                }

                // read model.isProductSignetVisible ? VISIBLE : GONE
                ModelIsProductSignetVisibleVISIBLEGONE = ModelIsProductSignetVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x100081L) != 0) {
                // read model != null ? model.isAfterStationTextVisible : false
                ModelIsAfterStationTextVisible = model != null ? model.isAfterStationTextVisible() : false;
                if ((dirtyFlags & 0x100081L) != 0) {
                    // read model.isAfterStationTextVisible ? VISIBLE : INVISIBLE
                    dirtyFlags |= ModelIsAfterStationTextVisible ? 0x400000L : 0x200000L;
                }

                // read model.isAfterStationTextVisible ? VISIBLE : INVISIBLE
                ModelIsAfterStationTextVisibleVISIBLEINVISIBLE = ModelIsAfterStationTextVisible ? View.VISIBLE : View.INVISIBLE;
            }
            // 0x100003 includes 0x2, the bit set for field id 28.
            if ((dirtyFlags & 0x100003L) != 0) {
                // read model != null ? model.expanded : false
                ModelExpanded = model != null ? model.isExpanded() : false;
                if ((dirtyFlags & 0x100003L) != 0) {
                    // read model.expanded ? GONE : VISIBLE
                    dirtyFlags |= ModelExpanded ? 0x40000000000L : 0x20000000000L;
                }

                // read model.expanded ? GONE : VISIBLE
                ModelExpandedGONEVISIBLE = ModelExpanded ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x104001L) != 0) {
                // read model != null ? model.durationText : null
                ModelDurationText = model != null ? model.getDurationText() : null;
            }
            if ((dirtyFlags & 0x108001L) != 0) {
                // read model != null ? model.isDurationTextVisible : false
                ModelIsDurationTextVisible = model != null ? model.isDurationTextVisible() : false;
                if ((dirtyFlags & 0x108001L) != 0) {
                    // read model.isDurationTextVisible ? VISIBLE : GONE
                    dirtyFlags |= ModelIsDurationTextVisible ? 0x100000000000L : 0x80000000000L;
                }

                // read model.isDurationTextVisible ? VISIBLE : GONE
                ModelIsDurationTextVisibleVISIBLEGONE = ModelIsDurationTextVisible ? View.VISIBLE : View.GONE;
            }
        }

        // Every write below uses the same mask as the read that produced its value, so a view is
        // touched only when its value was just computed.
        if ((dirtyFlags & 0x110001L) != 0) {
            // The data binding text adapter is used for text; a null value from a null model
            // reaches the view as null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.kidsNavigateAdditionalInfos, ModelAdditionalText);
        }
        if ((dirtyFlags & 0x120001L) != 0) {
            this.kidsNavigateAdditionalInfos.setVisibility(ModelIsAdditionalTextVisibleVISIBLEGONE);
        }
        if ((dirtyFlags & 0x100041L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.kidsNavigateAdditionalStationInfo, ModelAfterStationText);
        }
        if ((dirtyFlags & 0x100081L) != 0) {
            this.kidsNavigateAdditionalStationInfo.setVisibility(ModelIsAfterStationTextVisibleVISIBLEINVISIBLE);
        }
        if ((dirtyFlags & 0x140001L) != 0) {
            this.kidsNavigateAlternativesText.setVisibility(ModelAlternativeButtonVisibleVISIBLEINVISIBLE);
            this.signetText.setVisibility(ModelAlternativeButtonVisibleVISIBLEGONE);
        }
        // Listeners are attached only on a full rebind, which the constructor triggers; they read
        // the model at click time, so replacing the model needs no new listeners.
        if ((dirtyFlags & 0x100000L) != 0) {
            this.kidsNavigateAlternativesText.setOnClickListener(alternativesClickListener);
            this.kidsNavigateButtonLeft.setOnClickListener(previousPageClickListener);
            this.kidsNavigateButtonRight.setOnClickListener(nextPageClickListener);
            this.kidsNavigateExpandIndicator.setOnClickListener(expandIndicatorClickListener);
            // The stops button does not navigate to stops; its listener carries source id 3, which
            // expands the page.
            this.kidsNavigateStopsButton.setOnClickListener(expandClickListener);
            this.signetText.setOnClickListener(signetClickListener);
        }
        if ((dirtyFlags & 0x100001L) != 0) {
            this.kidsNavigateButtonLeft.setVisibility(ModelPreviousPageAvailableVISIBLEINVISIBLE);
            this.kidsNavigateButtonRight.setVisibility(ModelNextPageAvailableVISIBLEINVISIBLE);
            // Passes the same model, or null, to the included finish button whenever this
            // binding's model is replaced or fully rebound.
            this.buttonFinishBinding.setModel(model);
        }
        if ((dirtyFlags & 0x104001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.kidsNavigateDuration, ModelDurationText);
        }
        if ((dirtyFlags & 0x108001L) != 0) {
            this.kidsNavigateDuration.setVisibility(ModelIsDurationTextVisibleVISIBLEGONE);
        }
        if ((dirtyFlags & 0x100101L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.kidsNavigateHeaderIcon, ModelMainImage);
        }
        if ((dirtyFlags & 0x100201L) != 0) {
            this.kidsNavigateHeaderIcon.setVisibility(ModelIsMainImageVisibleVISIBLEINVISIBLE);
        }
        if ((dirtyFlags & 0x100005L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.kidsNavigateInstruction, ModelInstructionText);
        }
        if ((dirtyFlags & 0x100009L) != 0) {
            this.kidsNavigateInstruction.setVisibility(ModelIsInstructionTextVisibleVISIBLEINVISIBLE);
        }
        if ((dirtyFlags & 0x101001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.kidsNavigateStopsButton, ModelStationButtonText);
        }
        if ((dirtyFlags & 0x102001L) != 0) {
            this.kidsNavigateStopsButton.setVisibility(ModelIsStationButtonVisibleVISIBLEGONE);
        }
        if ((dirtyFlags & 0x100011L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.kidsNavigateStationName, ModelStationName);
        }
        if ((dirtyFlags & 0x100021L) != 0) {
            this.kidsNavigateStationName.setVisibility(ModelIsStationNameVisibleVISIBLEINVISIBLE);
        }
        if ((dirtyFlags & 0x100801L) != 0) {
            // The signet view receives the LocationInfo as returned by the model, null included.
            this.kidsNavigationHeaderSignet.setProduct(ModelSignetProduct);
        }
        if ((dirtyFlags & 0x100401L) != 0) {
            this.kidsNavigationHeaderSignet.setVisibility(ModelIsProductSignetVisibleVISIBLEGONE);
        }
        if ((dirtyFlags & 0x100003L) != 0) {
            // Driven by the inverted expanded value computed above, so the scroll view is GONE
            // while the model reports expanded.
            this.kidsappNavigateContainerScrollView.setVisibility(ModelExpandedGONEVISIBLE);
        }
        if ((dirtyFlags & 0x180001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.signetText, ModelAlternativeButtonSignets);
        }

        // Runs the included binding's own pending updates after this layout's, including the model
        // just passed to it.
        executeBindingsOn(buttonFinishBinding);
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // model
        NavigateItemViewModel model = this.model;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model != null
        modelJavaLangObjectNull = (model) != (null);



        // A null model at click time makes every case do nothing, so clicks before a model is set
        // are ignored.
        switch(sourceId) {
            // Source 5 is the alternatives text and source 6 the signet text; both open the
            // alternatives.
            case 5: {
                if (modelJavaLangObjectNull) {

                    model.onShowAlternativesClicked();
                }
                break;
            }
            case 6: {
                if (modelJavaLangObjectNull) {

                    model.onShowAlternativesClicked();
                }
                break;
            }
            // Source 1 is the left button and source 2 the right button, shown only when the model
            // reports a previous or next page.
            case 1: {
                if (modelJavaLangObjectNull) {

                    model.onPreviousPageClicked();
                }
                break;
            }
            case 2: {
                if (modelJavaLangObjectNull) {

                    model.onNextPageClicked();
                }
                break;
            }
            // Source 3 is the stops button and source 4 the expand indicator; both send the same
            // expand click.
            case 3: {
                if (modelJavaLangObjectNull) {

                    model.onExpandClicked();
                }
                break;
            }
            case 4: {
                if (modelJavaLangObjectNull) {

                    model.onExpandClicked();
                }
                break;
            }
        }
    }
    // Inflate and Binding Methods
    @NonNull
    public static HafKidsNavigatePageNotExpandedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, which may be null when none is set globally.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafKidsNavigatePageNotExpandedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the layout and lets DataBindingUtil create this binding from the new root view.
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.haf_kids_navigate_page_not_expanded, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafKidsNavigatePageNotExpandedBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafKidsNavigatePageNotExpandedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view is inflated with no parent, so its layout parameters from the XML are not
        // applied to any container.
        return bind(inflater.inflate(R.layout.haf_kids_navigate_page_not_expanded, null, false), bindingComponent);
    }
    @NonNull
    public static HafKidsNavigatePageNotExpandedBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafKidsNavigatePageNotExpandedBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag this layout puts on it; a view from any other layout, or one
        // without a tag, fails here with a RuntimeException before any slot lookup.
        if (!"layout/haf_kids_navigate_page_not_expanded_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafKidsNavigatePageNotExpandedBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.expanded
        flag 2 (0x4L): model.instructionText
        flag 3 (0x8L): model.instructionTextVisible
        flag 4 (0x10L): model.stationName
        flag 5 (0x20L): model.stationNameVisible
        flag 6 (0x40L): model.afterStationText
        flag 7 (0x80L): model.afterStationTextVisible
        flag 8 (0x100L): model.mainImage
        flag 9 (0x200L): model.mainImageVisible
        flag 10 (0x400L): model.productSignetVisible
        flag 11 (0x800L): model.signetProduct
        flag 12 (0x1000L): model.stationButtonText
        flag 13 (0x2000L): model.stationButtonVisible
        flag 14 (0x4000L): model.durationText
        flag 15 (0x8000L): model.durationTextVisible
        flag 16 (0x10000L): model.additionalText
        flag 17 (0x20000L): model.additionalTextVisible
        flag 18 (0x40000L): model.alternativeButtonVisible
        flag 19 (0x80000L): model.alternativeButtonSignets
        flag 20 (0x100000L): null
        flags 21/22 (0x200000L/0x400000L): model.afterStationTextVisible ? VISIBLE : INVISIBLE
        flags 23/24 (0x800000L/0x1000000L): model.stationButtonVisible ? VISIBLE : GONE
        flags 25/26 (0x2000000L/0x4000000L): model.alternativeButtonVisible ? VISIBLE : INVISIBLE
        flags 27/28 (0x8000000L/0x10000000L): model.additionalTextVisible ? VISIBLE : GONE
        flags 29/30 (0x20000000L/0x40000000L): model.instructionTextVisible ? VISIBLE : INVISIBLE
        flags 31/32 (0x80000000L/0x100000000L): model.previousPageAvailable ? VISIBLE : INVISIBLE
        flags 33/34 (0x200000000L/0x400000000L): model.alternativeButtonVisible ? VISIBLE : GONE
        flags 35/36 (0x800000000L/0x1000000000L): model.mainImageVisible ? VISIBLE : INVISIBLE
        flags 37/38 (0x2000000000L/0x4000000000L): model.productSignetVisible ? VISIBLE : GONE
        flags 39/40 (0x8000000000L/0x10000000000L): model.nextPageAvailable ? VISIBLE : INVISIBLE
        flags 41/42 (0x20000000000L/0x40000000000L): model.expanded ? GONE : VISIBLE
        flags 43/44 (0x80000000000L/0x100000000000L): model.durationTextVisible ? VISIBLE : GONE
        flags 45/46 (0x200000000000L/0x400000000000L): model.stationNameVisible ? VISIBLE : INVISIBLE
     flag mapping end*/
}
