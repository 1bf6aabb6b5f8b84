/*
 * Binds an edit form (avatar image, name field, location button, current-position label, save and
 * delete buttons) to an actions object and an observable model. Setters and model property
 * notifications OR bits into the shared mDirtyFlags mask and ask for a rebind. The framework later
 * runs executeBindings, which takes and clears that mask and re-reads only the model values whose
 * bits are set before pushing them into the views. The click listeners are built from the actions
 * object, and the name field's text watcher is attached only on a full bind. The static inflate
 * and bind methods create instances.
 */
package de.talnolor.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.takemethere.viewmodel.KidsAppTakeMeThereItemEditModel;
import de.talnolor.ui.takemethere.viewmodel.TakeMeThereItemEditActions;
import de.talnolor.ui.view.ErasableEditText;
import de.talnolor.ui.view.ErasableEditTextBindingAdapter;

public class HafScreenTakemethereItemEditKidsappBinding extends ViewDataBinding {

    /**
     * Null because the layout has no included sub-layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views listed here are found by resource id rather than by tag; the static block registers
     * the avatar edit icon at binding index 8.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    @NonNull
    public final Button buttonDelete;
    @NonNull
    public final Button buttonSave;
    @NonNull
    public final TextView buttonTakemethereLocation;
    @NonNull
    public final ErasableEditText inputTakemethereName;
    @NonNull
    public final ImageView kidsappAvatarEditIcon;
    @NonNull
    public final ImageView kidsappAvatarIcon;
    @NonNull
    public final LinearLayout kidsappCurrPosLabelContainer;
    @NonNull
    public final FrameLayout layoutAvatar;
    // variables
    @Nullable
    private TakeMeThereItemEditActions actions;
    @Nullable
    KidsAppTakeMeThereItemEditModel model;
    @NonNull
    private final ScrollView scrollRoot;

    // Upward event listener
    private InverseBindingListener textChangedListener = new KidsAppNameUpdater(this);

    /*
       Click listeners, created on first use.
    */
    private ImageSelectClickListener avatarClickListener;
    /**
     * The four listener holders are created lazily and kept across binds, so a later change of
     * actions calls setActions on the same objects instead of allocating new ones.
     */
    private DeleteItemClickListener deleteClickListener;
    private SaveItemClickListener saveClickListener;
    private LocationSelectClickListener locationClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.kidsapp_avatar_edit_icon, 8);
    }

    /**
     * The 1 passed to super is the number of observed local fields; only the model uses it,
     * registered under local id 0 in setModel.
     */
    public HafScreenTakemethereItemEditKidsappBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Collects the 9 bound views into an array indexed by binding position: the root
        // ScrollView at 0 through the avatar edit icon at 8.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.buttonDelete = (Button) bindings[7];
        // Views located by tag have that tag cleared after mapping so it does not linger on the
        // live view.
        this.buttonDelete.setTag((Object) null);
        this.buttonSave = (Button) bindings[6];
        this.buttonSave.setTag((Object) null);
        this.buttonTakemethereLocation = (TextView) bindings[4];
        this.buttonTakemethereLocation.setTag((Object) null);
        this.inputTakemethereName = (ErasableEditText) bindings[3];
        this.inputTakemethereName.setTag((Object) null);
        // Found by id, so unlike the others its tag is left untouched.
        this.kidsappAvatarEditIcon = (ImageView) bindings[8];
        this.kidsappAvatarIcon = (ImageView) bindings[2];
        this.kidsappAvatarIcon.setTag((Object) null);
        this.kidsappCurrPosLabelContainer = (LinearLayout) bindings[5];
        this.kidsappCurrPosLabelContainer.setTag((Object) null);
        this.layoutAvatar = (FrameLayout) bindings[1];
        this.layoutAvatar.setTag((Object) null);
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag((Object) null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view, including the
        // one-time text watcher.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1024 is 0x400, a bit included in every mask tested in executeBindings, so each view
            // block runs. It overwrites rather than ORs, discarding any finer-grained bits already
            // pending.
            mDirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Starts true because mDirtyFlags is initialised to -1, and stays true until
            // executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 and 58 are the generated variable ids for actions and model; any other id is rejected
        // with false so the caller can try elsewhere.
        if (2 == variableId) {
            setActions((de.talnolor.ui.takemethere.viewmodel.TakeMeThereItemEditActions) variable);
        } else if (58 == variableId) {
            setModel((KidsAppTakeMeThereItemEditModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActions(@Nullable TakeMeThereItemEditActions actions) {
        this.actions = actions;
        synchronized (this) {
            // Bit 0x2 is tested only by the 0x402 mask, so a new actions object rewires the four
            // click listeners without re-reading the model.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public TakeMeThereItemEditActions getActions() {
        return this.actions;
    }

    public void setModel(@Nullable KidsAppTakeMeThereItemEditModel model) {
        // Moves the change observation from the old model to the new one under local id 0, so
        // onFieldChange receives its property notifications; a null model just drops the
        // observation.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            // Bit 0x1 lies in every model mask (all within 0x7fd), so swapping the model re-reads
            // every model value but leaves the click listeners alone.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Nullable
    public KidsAppTakeMeThereItemEditModel getModel() {
        return model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 is the model registered in setModel; returning false for other ids
                // tells the framework nothing became dirty.
                return onModelFieldChanged((KidsAppTakeMeThereItemEditModel) object, fieldId);
        }
        return false;
    }

    // Maps a changed model property id to its dirty flag.
    private boolean onModelFieldChanged(KidsAppTakeMeThereItemEditModel model, int fieldId) {
        // Each property id gets its own bit: 0 (whole model) 0x1, 33 icon 0x4, 18 checkInputMode
        // 0x8, 59 name 0x10, 47 locationName 0x20, 19 currentLocation 0x40, 15 and 37 both feed
        // the save button (0x80, 0x100), 21 deleteAvailable 0x200. Unknown ids return false and
        // trigger no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 33) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 18) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 59) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 47) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 19) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 15) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 37) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 21) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock, so a notification arriving while views are
        // updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.talnolor.ui.takemethere.viewmodel.TakeMeThereItemEditActions actions = this.actions;
        KidsAppTakeMeThereItemEditModel model = this.model;
        ImageSelectClickListener avatarListener = null;
        DeleteItemClickListener deleteListener = null;
        SaveItemClickListener saveListener = null;
        LocationSelectClickListener locationListener = null;
        int modelDeleteAvailableViewVISIBLEViewGONE = 0;
        java.lang.String modelGetLocationName = null;
        boolean modelChanged = false;
        int locationHintColor = 0;
        int nameHintColor = 0;
        android.graphics.drawable.Drawable modelIconAndroidGraphicsDrawableDrawableNull = null;
        boolean modelChangedModelInputComplete = false;
        int currentLocationVisibility = 0;
        java.lang.String modelGetName = null;

        // Listeners are refreshed on an actions change or full bind; with null actions they stay
        // null, so the later setOnClickListener calls clear the click handlers.
        if ((dirtyFlags & 0x402L) != 0 && actions != null) {

            if (this.avatarClickListener == null) {
                this.avatarClickListener = new ImageSelectClickListener();
            }
            avatarListener = this.avatarClickListener.setActions(actions);

            if (this.deleteClickListener == null) {
                this.deleteClickListener = new DeleteItemClickListener();
            }
            deleteListener = this.deleteClickListener.setActions(actions);

            if (this.saveClickListener == null) {
                this.saveClickListener = new SaveItemClickListener();
            }
            saveListener = this.saveClickListener.setActions(actions);

            if (this.locationClickListener == null) {
                this.locationClickListener = new LocationSelectClickListener();
            }
            locationListener = this.locationClickListener.setActions(actions);
        }
        // 0x7fd is every low bit except 0x2, so a pure actions change skips all model reads.
        if ((dirtyFlags & 0x7fdL) != 0) {

            if ((dirtyFlags & 0x409L) != 0) {
                boolean modelCheckInputMode = false;

                    if (model != null) {
                        // read model.checkInputMode
                        modelCheckInputMode = model.isCheckInputMode();
                    }
                if((dirtyFlags & 0x409L) != 0) {
                    // The higher bits set here only record which branch was taken. For example,
                    // checkInputMode true picks haf_text_warning as hint color for both the
                    // location button and the name field, false picks haf_text_hint.
                    if(modelCheckInputMode) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // read model.checkInputMode ? @color/haf_text_warning : @color/haf_text_hint
                locationHintColor = modelCheckInputMode
                            ? getColorFromResource(buttonTakemethereLocation, R.color.haf_text_warning)
                            : getColorFromResource(buttonTakemethereLocation, R.color.haf_text_hint);
                    // read model.checkInputMode ? @color/haf_text_warning : @color/haf_text_hint
                nameHintColor = modelCheckInputMode
                            ? getColorFromResource(inputTakemethereName, R.color.haf_text_warning)
                            : getColorFromResource(inputTakemethereName, R.color.haf_text_hint);
            }
            // Triggered by the whole-model bit, currentLocation's bit 0x40, or a full bind. True
            // maps to 0 (VISIBLE) and false or a null model to 4 (INVISIBLE), so the label keeps
            // its space.
            if ((dirtyFlags & 0x441L) != 0) {
                boolean modelCurrentLocation = false;

                    if (model != null) {
                        // read model.currentLocation
                        modelCurrentLocation = model.isCurrentLocation();
                    }
                if((dirtyFlags & 0x441L) != 0) {
                    if(modelCurrentLocation) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                    // read model.currentLocation ? View.VISIBLE : View.INVISIBLE
                currentLocationVisibility = modelCurrentLocation ? 0 : 4;
            }
            if ((dirtyFlags & 0x405L) != 0) {

                    if (model != null) {
                        // read model.icon
                        modelIconAndroidGraphicsDrawableDrawableNull = model.getIcon();
                    }
            }
            // Both 0x80 and 0x100 lead here, so either property notification re-evaluates the save
            // button.
            if ((dirtyFlags & 0x581L) != 0) {

                    if (model != null) {
                        // read model.changed
                        modelChanged = model.isChanged();
                    }
                if((dirtyFlags & 0x581L) != 0) {
                    if(modelChanged) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
            if ((dirtyFlags & 0x421L) != 0) {

                    if (model != null) {
                        // read model.locationName
                        modelGetLocationName = model.getLocationName();
                    }
            }
            // True gives 0 (VISIBLE), false or a null model gives 8 (GONE), removing the delete
            // button from the layout.
            if ((dirtyFlags & 0x601L) != 0) {
                boolean modelDeleteAvailable = false;

                    if (model != null) {
                        // read model.deleteAvailable
                        modelDeleteAvailable = model.isDeleteAvailable();
                    }
                if((dirtyFlags & 0x601L) != 0) {
                    if(modelDeleteAvailable) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read model.deleteAvailable ? View.VISIBLE : View.GONE
                modelDeleteAvailableViewVISIBLEViewGONE = modelDeleteAvailable ? 0 : 8;
            }
            if ((dirtyFlags & 0x411L) != 0) {

                    if (model != null) {
                        // read model.name
                        modelGetName = model.getName();
                    }
            }
        }
        // 0x40000 is set above only when changed was read as true, so inputComplete is read only
        // in that case.
        if ((dirtyFlags & 0x40000L) != 0) {

                if (model != null) {
                    // read model.inputComplete
                    modelChangedModelInputComplete = model.isInputComplete();
                }
        }

        // Outside the 0x405 case the value is null, but it is only applied inside that same case
        // below.
        android.graphics.drawable.Drawable mod = (dirtyFlags & 0x405L) != 0 ? modelIconAndroidGraphicsDrawableDrawableNull : null;
        boolean modChanged = false;

        if ((dirtyFlags & 0x581L) != 0) {
            // Save is enabled only when the model is both changed and input-complete; for example
            // changed true with inputComplete false, or a null model, leaves it disabled.
            modChanged = modelChanged ? modelChangedModelInputComplete : false;
        }

        if ((dirtyFlags & 0x402L) != 0) {
            // Applied together so all four views switch to listeners built from the same actions
            // object.
            this.buttonDelete.setOnClickListener(deleteListener);
            this.buttonSave.setOnClickListener(saveListener);
            this.buttonTakemethereLocation.setOnClickListener(locationListener);
            this.layoutAvatar.setOnClickListener(avatarListener);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.buttonDelete.setVisibility(modelDeleteAvailableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x581L) != 0) {
            this.buttonSave.setEnabled(modChanged);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            // Applied whenever the whole model, locationName's bit 0x20, or a full bind is dirty;
            // a null model passes null text.
            TextViewBindingAdapter.setText(this.buttonTakemethereLocation, modelGetLocationName);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            this.buttonTakemethereLocation.setHintTextColor(locationHintColor);
            // The name field takes its hint color through its own setEditTextColorHint, while the
            // location TextView uses the standard setHintTextColor.
            this.inputTakemethereName.setEditTextColorHint(nameHintColor);
        }
        if ((dirtyFlags & 0x411L) != 0) {
                // Reapplied only when the model or its name bit 0x10 changes, so edits typed by
                // the user are not overwritten on unrelated rebinds.
                this.inputTakemethereName.setText(modelGetName);
        }
        if ((dirtyFlags & 0x400L) != 0) {

                // Only on the full-bind bit 0x400, so the watcher carrying textChangedListener is
                // attached once per invalidateAll rather than on each model change.
                ErasableEditTextBindingAdapter.setTextWatcher(this.inputTakemethereName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textChangedListener);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            // The avatar is updated only for the model, icon bit 0x4, or a full bind; a null model
            // clears the image.
            ImageViewBindingAdapter.setImageDrawable(this.kidsappAvatarIcon, mod);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            // Reuses the visibility computed under the matching 0x441 mask above.
            this.kidsappCurrPosLabelContainer.setVisibility(currentLocationVisibility);
        }
    }

    @NonNull
    public static HafScreenTakemethereItemEditKidsappBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Delegates with the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafScreenTakemethereItemEditKidsappBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the optional parent and returns the binding it
        // creates for it.
        return (HafScreenTakemethereItemEditKidsappBinding) DataBindingUtil.inflate(inflater, R.layout.haf_screen_takemethere_item_edit_kidsapp, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HafScreenTakemethereItemEditKidsappBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }

    @NonNull
    public static HafScreenTakemethereItemEditKidsappBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then binds the resulting root view directly.
        return bind(inflater.inflate(R.layout.haf_screen_takemethere_item_edit_kidsapp, null, false), bindingComponent);
    }

    @NonNull
    public static HafScreenTakemethereItemEditKidsappBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());

    }

    @NonNull
    public static HafScreenTakemethereItemEditKidsappBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag; any other view, such as one inflated without
        // data binding, fails here with a RuntimeException before any mapping.
        if (!"layout/haf_screen_takemethere_item_edit_kidsapp_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafScreenTakemethereItemEditKidsappBinding(bindingComponent, view);
    }
}
