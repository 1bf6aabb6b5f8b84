/*
 * Keeps the views of an edit screen (a name input, a location text, a custom icon image with its
 * pick button, and save, delete and current-position buttons) in step with a
 * TakeMeThereItemEditModel and a TakeMeThereItemEditActions object. Setting either variable, or a
 * property change reported by the registered model, ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits and writes only the views whose bits
 * are set. The constructor maps the views, then invalidates everything so the first pass fills
 * every view. The static inflate and bind factories create instances from the layout or from an
 * already inflated view.
 */
package de.talnolor.android.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.takemethere.viewmodel.TakeMeThereItemEditActions;
import de.talnolor.ui.takemethere.viewmodel.TakeMeThereItemEditModel;

/**
 * Binding for one layout; the super call in the constructor reserves one observed-object slot,
 * which the model uses as local field id 0.
 */
public class HafScreenTakemethereItemEditBinding extends ViewDataBinding {
    /**
     * With no included layouts, mapBindings looks up no nested bindings.
     */
    @Nullable
    private static final IncludedLayouts includes = null;

    /**
     * Lists the views found by resource id instead of by binding tag, each with its slot in the
     * array from mapBindings; the map container goes to slot 8.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_map, 8);
    }

    /**
     * Source of the click listeners; when it is null, executeBindings passes null to all five
     * button listeners.
     */
    @Nullable
    private TakeMeThereItemEditActions actions;

    @NonNull
    public final ImageButton buttonCurrentPosition;

    @NonNull
    public final Button buttonDelete;

    @NonNull
    public final Button buttonSave;

    @NonNull
    public final TextView buttonTakemethereLocation;

    @NonNull
    public final Button buttonTakemetherePickCustomicon;

    @NonNull
    public final FrameLayout fragmentMap;

    @NonNull
    public final ImageView imageviewTakemethereCustomicon;

    @NonNull
    public final EditText inputTakemethereName;

    @Nullable
    private TakeMeThereItemEditModel model;

    /**
     * The five listener fields below and the text watcher are each created once, on first need,
     * and afterwards only re-pointed through setValue, setActions or setModel, so rebinds reuse
     * the same objects.
     */
    private CurrentPositionClickListener mActionsOntapbuttoncurrentpositionAndroidComponent;

    private TakeMeThereDeleteItemListener mActionsOntapbuttondeleteAndroidComponent;

    private TakeMeThereSaveItemListener mActionsOntapbuttonsaveAndroidComponent;

    private TakeMeThereSelectLocationListener mActionsOntapbuttontakemetherelocationAndroidComponent;

    private TakeMeThereSelectImageListener mActionsOntapbuttontakemethereselectimageAndroidComponent;

    private NameTextWatcher mModelNameChangedListener;

    /**
     * Pending-change bits, guarded by synchronized(this): 0x1 for a new or wholly changed model,
     * 0x2 for actions, 0x4 to 0x100 for single model properties, 0x200 for everything. Starting at
     * -1 marks all bits until the constructor sets 0x200.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootLayout;

    public HafScreenTakemethereItemEditBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable objects this binding can watch.
        super(bindingComponent, root, 1);
        // Returns a 9-slot array holding the eight tagged views at fixed indexes and the map
        // container at index 8, which comes from sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, sViewsWithIds);
        this.buttonCurrentPosition = (ImageButton) bindings[5];
        // Each binding tag is cleared once its view is mapped; fragmentMap is skipped because it
        // was found by id.
        this.buttonCurrentPosition.setTag(null);
        this.buttonDelete = (Button) bindings[6];
        this.buttonDelete.setTag(null);
        this.buttonSave = (Button) bindings[7];
        this.buttonSave.setTag(null);
        this.buttonTakemethereLocation = (TextView) bindings[4];
        this.buttonTakemethereLocation.setTag(null);
        this.buttonTakemetherePickCustomicon = (Button) bindings[2];
        this.buttonTakemetherePickCustomicon.setTag(null);
        this.fragmentMap = (FrameLayout) bindings[8];
        this.imageviewTakemethereCustomicon = (ImageView) bindings[1];
        this.imageviewTakemethereCustomicon.setTag(null);
        this.inputTakemethereName = (EditText) bindings[3];
        this.inputTakemethereName.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Marks the root so the binding can later be found from the view.
        setRootTag(root);
        // Forces the first executeBindings to compute every view value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR, because every mask in executeBindings includes
            // 0x200, so other bits would add nothing.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the 0x200 left by the constructor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 is actions and 58 is model, the same ids later passed to
        // notifyPropertyChanged; any other id changes nothing and returns false.
        if (2 == variableId) {
            setActions((TakeMeThereItemEditActions) variable);
        }
        else if (58 == variableId) {
            setModel((TakeMeThereItemEditModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActions(@Nullable TakeMeThereItemEditActions Actions) {
        this.actions = Actions;
        synchronized(this) {
            // Only bit 0x2 is set, so the next pass rebuilds the click listeners and writes no
            // model-driven view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public TakeMeThereItemEditActions getActions() {
        return actions;
    }

    public void setModel(@Nullable TakeMeThereItemEditModel Model) {
        // Moves the property-change registration at slot 0 to this model, so its later changes
        // arrive through onFieldChange.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            // Every model mask includes 0x1, so a new model refreshes every model-driven view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Nullable
    public TakeMeThereItemEditModel getModel() {
        return model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return markDirtyForField((TakeMeThereItemEditModel) object, fieldId);
        }
        return false;
    }

    // Maps the id of a changed model property to its dirty flag.
    private boolean markDirtyForField(TakeMeThereItemEditModel object, int fieldId) {
        // Field id 0 means the whole model reported a change, so it takes the same bit as a new
        // model.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
                return true;
            }
        }
        else if (fieldId == 33) {
            // Bit 0x4 is tested by the icon mask 0x205 and by the pick-button color mask 0x20d.
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
                return true;
            }
        }
        else if (fieldId == 18) {
            // Bit 0x8 is tested by the hint color mask 0x209 and by the pick-button color mask
            // 0x20d.
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
                return true;
            }
        }
        else if (fieldId == 59) {
            // Bit 0x10 is tested only by the name-text mask 0x211.
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
                return true;
            }
        }
        else if (fieldId == 47) {
            // Bit 0x20 is tested only by the location-text mask 0x221.
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
                return true;
            }
        }
        else if (fieldId == 21) {
            // Bit 0x40 is tested only by the delete-visibility mask 0x241.
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
                return true;
            }
        }
        else if (fieldId == 15) {
            // Bits 0x80 and 0x100 both fall in the save-button mask 0x381.
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
                return true;
            }
        }
        else if (fieldId == 37) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
                return true;
            }
        }
        // Property ids not listed above return false, so they request no rebind.
        return false;
    }

    // Bit 0x200 forces a full rebind; the lower bits mark the changed variables and model properties.
    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so changes that arrive while views are
        // written set fresh bits for another pass instead of being lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TakeMeThereItemEditActions actions = this.actions;
        TakeMeThereItemEditModel model = this.model;
        CurrentPositionClickListener currentPositionListener;
        TakeMeThereSelectImageListener pickCustomIconListener;
        TakeMeThereDeleteItemListener deleteListener;
        TakeMeThereSaveItemListener saveListener;
        TakeMeThereSelectLocationListener locationListener;
        // 0x202 matches a new actions object or a full rebind.
        if ((dirtyFlags & 0x202L) != 0L && actions != null) {
            if (mActionsOntapbuttontakemethereselectimageAndroidComponent == null) {
                mActionsOntapbuttontakemethereselectimageAndroidComponent = new TakeMeThereSelectImageListener();
            }
            pickCustomIconListener = mActionsOntapbuttontakemethereselectimageAndroidComponent.setValue(actions);
            if (mActionsOntapbuttondeleteAndroidComponent == null) {
                mActionsOntapbuttondeleteAndroidComponent = new TakeMeThereDeleteItemListener();
            }
            deleteListener = mActionsOntapbuttondeleteAndroidComponent.setValue(actions);
            if (mActionsOntapbuttonsaveAndroidComponent == null) {
                mActionsOntapbuttonsaveAndroidComponent = new TakeMeThereSaveItemListener();
            }
            saveListener = mActionsOntapbuttonsaveAndroidComponent.setValue(actions);
            if (mActionsOntapbuttontakemetherelocationAndroidComponent == null) {
                mActionsOntapbuttontakemetherelocationAndroidComponent = new TakeMeThereSelectLocationListener();
            }
            locationListener = mActionsOntapbuttontakemetherelocationAndroidComponent.setValue(actions);
            if (mActionsOntapbuttoncurrentpositionAndroidComponent == null) {
                mActionsOntapbuttoncurrentpositionAndroidComponent = new CurrentPositionClickListener();
            }
            // The current-position listener is re-pointed through setActions rather than setValue.
            currentPositionListener = mActionsOntapbuttoncurrentpositionAndroidComponent.setActions(actions);
        } else {
            // With null actions, each of the five buttons is given a null click listener below.
            currentPositionListener = null;
            pickCustomIconListener = null;
            deleteListener = null;
            saveListener = null;
            locationListener = null;
        }
        // Starts true so that, on the check-input path below, only a non-null icon clears it.
        boolean iconMissing = true;
        int deleteVisibility;
        String modelLocationName;
        String pickCustomiconText;
        boolean isChanged;
        int nameHintColor;
        int locationHintColor;
        boolean modelCheckInputMode;
        boolean modelIconMissing;
        NameTextWatcher nameChangedListener;
        String modelName;
        Drawable icIcon;

        // 0x3fd is every bit except 0x2, so a change to actions alone skips all model reads.
        if ((dirtyFlags & 0x3fdL) != 0L) {
            // 0x20d joins the check-input bit 0x8 and the icon bit 0x4, because the pick-button
            // color needs both, so the mode is read even when only the icon changed.
            if ((dirtyFlags & 0x20dL) != 0L) {
                modelCheckInputMode = model != null ? model.isCheckInputMode() : false;
                // The high bits set here and below record which branch was taken; of them, only
                // 0x800000 and 0x2000000 are tested later in this method.
                if ((dirtyFlags & 0x209L) != 0L) {
                    if (modelCheckInputMode) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x100000L;
                    }
                }
                // Bit 0x800000 later makes the method fetch the icon again, so the pick-button
                // color can test whether it is missing.
                if ((dirtyFlags & 0x20dL) != 0L) {
                    if (modelCheckInputMode) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0x209L) != 0L) {
                    // Both hints use the warning color in check-input mode and the hint color
                    // otherwise; for example, mode true gives haf_text_warning to both views.
                    locationHintColor = modelCheckInputMode ? getColorFromResource(this.buttonTakemethereLocation, R.color.haf_text_warning)
                            : getColorFromResource(this.buttonTakemethereLocation, R.color.haf_text_hint);
                    nameHintColor = modelCheckInputMode ? getColorFromResource(this.inputTakemethereName, R.color.haf_text_warning)
                            : getColorFromResource(this.inputTakemethereName, R.color.haf_text_hint);
                } else {
                    nameHintColor = 0;
                    locationHintColor = 0;
                }
            } else {
                // These zero values are never written, because the same mask gates the setters
                // that would use them.
                nameHintColor = 0;
                locationHintColor = 0;
                modelCheckInputMode = false;
            }

            if ((dirtyFlags & 0x205L) != 0L) {
                // A null model counts as a missing icon, which gives the insert-image text here
                // and the placeholder drawable later.
                icIcon = model != null ? model.getIcon() : null;
                modelIconMissing = icIcon == null;
                if (modelIconMissing) {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x10000L;
                }
                if (modelIconMissing) {
                    pickCustomiconText = this.buttonTakemetherePickCustomicon.getResources().getString(R.string.haf_takemethere_insert_image);
                } else {
                    pickCustomiconText = this.buttonTakemetherePickCustomicon.getResources().getString(R.string.haf_takemethere_edit_image);
                }
            } else {
                pickCustomiconText = null;
                icIcon = null;
                modelIconMissing = false;
            }

            if ((dirtyFlags & 0x381L) != 0L) {
                // Either property bit 0x80 or 0x100 leads to reading isChanged again.
                isChanged = model != null ? model.isChanged() : false;
                if (isChanged) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            } else {
                isChanged = false;
            }

            // A null model leaves the location text null, and setText below receives that null.
            if ((dirtyFlags & 0x221L) != 0L && model != null) {
                modelLocationName = model.getLocationName();
            } else {
                modelLocationName = null;
            }

            // GONE rather than INVISIBLE, so the delete button takes no space when deleting is not
            // available; a null model also hides it.
            if ((dirtyFlags & 0x241L) != 0L) {
                boolean deleteAvailable = model != null ? model.isDeleteAvailable() : false;
                deleteVisibility = deleteAvailable ? View.VISIBLE : View.GONE;
                if (deleteAvailable) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            } else {
                deleteVisibility = 0;
            }

            if ((dirtyFlags & 0x211L) != 0L && model != null) {
                modelName = model.getName();
            } else {
                modelName = null;
            }

            // The watcher is tied to the current model; a null model yields a null watcher.
            if ((dirtyFlags & 0x201L) != 0L && model != null) {
                if (mModelNameChangedListener == null) {
                    mModelNameChangedListener = new NameTextWatcher();
                }
                nameChangedListener = mModelNameChangedListener.setModel(model);
            } else {
                nameChangedListener = null;
            }
        } else {
            deleteVisibility = 0;
            modelLocationName = null;
            pickCustomiconText = null;
            isChanged = false;
            nameHintColor = 0;
            locationHintColor = 0;
            modelName = null;
            modelCheckInputMode = false;
            modelIconMissing = false;
            icIcon = null;
            nameChangedListener = null;
        }

        // isInputComplete is asked only when isChanged was true (bit 0x2000000); for example, a
        // changed model with incomplete input leaves the save button disabled.
        boolean modelIsInputComplete = (dirtyFlags & 0x2000000L) != 0L && model != null ? model.isInputComplete() : false;

        // In check-input mode the icon is fetched again, because icIcon is still null here when no
        // icon bit was set. Outside that mode, iconMissing copies the value found in the icon
        // branch.
        if ((dirtyFlags & 0x800000L) != 0L) {
            if (model != null) {
                icIcon = model.getIcon();
            }
            if (icIcon != null) {
                iconMissing = false;
            }
            if ((dirtyFlags & 0x205L) != 0L) {
                if (iconMissing) {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x10000L;
                }
            }
        } else {
            iconMissing = modelIconMissing;
        }

        int pickCustomiconColor;
        if ((dirtyFlags & 0x20dL) != 0L) {
            // The pick button takes the warning color only in check-input mode with no icon set;
            // mode on with an icon keeps haf_primary.
            boolean iconWarning = modelCheckInputMode && iconMissing;
            if (iconWarning) {
                dirtyFlags |= 0x80000L;
            } else {
                dirtyFlags |= 0x40000L;
            }
            if (iconWarning) {
                pickCustomiconColor = getColorFromResource(this.buttonTakemetherePickCustomicon, R.color.haf_text_warning);
            } else {
                pickCustomiconColor = getColorFromResource(this.buttonTakemetherePickCustomicon, R.color.haf_primary);
            }
        } else {
            pickCustomiconColor = 0;
        }

        long saveFlags = dirtyFlags & 0x381L;
        // Works as isChanged && modelIsInputComplete, and is false when no save bit is set.
        boolean saveEnabled = saveFlags != 0L ? (isChanged ? modelIsInputComplete : false) : false;

        long iconFlags = dirtyFlags & 0x205L;
        if (iconFlags != 0L) {
            // A missing icon shows a placeholder drawable instead of an empty image view.
            if (iconMissing) {
                icIcon = getDrawableFromResource(this.imageviewTakemethereCustomicon, R.drawable.haf_emoji_placeholder);
            }
        } else {
            icIcon = null;
        }

        // Each setter is gated by the same mask used to compute its value, so a view is written
        // only when one of its inputs changed; bit 0x4 alone updates the icon image, the
        // pick-button text and its color, and leaves the hints untouched.
        if ((dirtyFlags & 0x202L) != 0L) {
            this.buttonCurrentPosition.setOnClickListener(currentPositionListener);
            this.buttonDelete.setOnClickListener(deleteListener);
            this.buttonSave.setOnClickListener(saveListener);
            this.buttonTakemethereLocation.setOnClickListener(locationListener);
            this.buttonTakemetherePickCustomicon.setOnClickListener(pickCustomIconListener);
        }
        if ((dirtyFlags & 0x241L) != 0L) {
            this.buttonDelete.setVisibility(deleteVisibility);
        }
        if (saveFlags != 0L) {
            this.buttonSave.setEnabled(saveEnabled);
        }
        if ((dirtyFlags & 0x221L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.buttonTakemethereLocation, modelLocationName);
        }
        if ((dirtyFlags & 0x209L) != 0L) {
            this.buttonTakemethereLocation.setHintTextColor(locationHintColor);
            this.inputTakemethereName.setHintTextColor(nameHintColor);
        }
        if (iconFlags != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.buttonTakemetherePickCustomicon, pickCustomiconText);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageviewTakemethereCustomicon, icIcon);
        }
        if ((dirtyFlags & 0x20dL) != 0L) {
            this.buttonTakemetherePickCustomicon.setTextColor(pickCustomiconColor);
        }
        if ((dirtyFlags & 0x211L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.inputTakemethereName, modelName);
        }
        if ((dirtyFlags & 0x201L) != 0L) {
            // Only the on-text-changed callback is supplied; the before-change, after-change and
            // inverse-binding slots stay null.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputTakemethereName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, nameChangedListener,
                    (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, (android.databinding.InverseBindingListener) null);
        }
    }
    @NonNull
public static HafScreenTakemethereItemEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    public static HafScreenTakemethereItemEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // hierarchy.
        return bind(inflater.inflate(R.layout.haf_screen_takemethere_item_edit, null, false), bindingComponent);
    }
    @NonNull

    public static HafScreenTakemethereItemEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    public static HafScreenTakemethereItemEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Layout parameters come from root when it is given, and attachToRoot decides whether the
        // view is added to it.
        return (HafScreenTakemethereItemEditBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.haf_screen_takemethere_item_edit, root, attachToRoot, bindingComponent);
    }
    @NonNull

    public static HafScreenTakemethereItemEditBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    public static HafScreenTakemethereItemEditBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view whose root tag is not this layout's tag, such as one inflated from another
        // layout, fails here with a RuntimeException naming the tag that was found.
        if (!"layout/haf_screen_takemethere_item_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafScreenTakemethereItemEditBinding(bindingComponent, view);
    }
}
