/*
 * Binds an onboarding edit screen, held in a scroll view, to a TakeMeThereOnboardingPageViewModel
 * and a TakeMeThereItemEditActions object. Setters and model property callbacks OR bits into
 * mDirtyFlags and request a rebind. executeBindings() later takes and clears those bits under the
 * object lock, then calls only the model getters whose mask matches and writes only those views.
 * The model is observed as local field 0, so onModelChanged() turns one changed property id into
 * one bit. The actions only feed the two click listeners. bind() checks the root's tag before
 * constructing. The inflate() variants either go through DataBindingUtil or inflate the layout and
 * call bind().
 */
package de.talnolor.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;

public class HafScreenTakemethereItemEditOnboardingBinding extends ViewDataBinding {
  /**
   * Built once with this binding and handed to the name field's text watcher adapter as its
   * inverse binding listener, so the same instance is reattached on every full invalidation.
   */
  private android.databinding.InverseBindingListener nameTextWatcher = new de.talnolor.android.databinding.OnboardingNameUpdater(this);
  /**
   * Created lazily in executeBindings() and reused afterwards. Only its actions are swapped
   * through setActions(), so a rebind allocates no new listener.
   */
  private ImagePickClickListener avatarClickListener;
  private LocationPickClickListener locationClickListener;
  /**
   * Pending work as bits: 0x1 is the whole model, 0x2 the actions, 0x4 to 0x200 single model
   * properties, and 0x400 a full invalidation. It starts as all ones, but the constructor's
   * invalidateAll() replaces it with 0x400 before any binding runs. Every access is inside
   * synchronized(this).
   */
  private long mDirtyFlags = -1L;
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
  static {
    // Slot 7 is found by view id rather than by binding tag, which is why the constructor does not
    // null that view's tag.
    viewsWithIds.put(R.id.kidsapp_avatar_edit_icon, 7);
  }
  // views
  @NonNull
  public final android.widget.TextView buttonTakemethereLocation;
  @NonNull
  public final de.talnolor.ui.view.ErasableEditText inputTakemethereName;
  @NonNull
  public final android.widget.ImageView kidsappAvatarEditIcon;
  @NonNull
  public final android.widget.ImageView kidsappAvatarIcon;
  @NonNull
  public final android.widget.LinearLayout kidsappCurrPosLabelContainer;
  @NonNull
  public final android.widget.FrameLayout layoutAvatar;
  @NonNull
  private final android.widget.ScrollView rootScrollView;
  @NonNull
  private final android.widget.TextView mboundView6;
  // variables
  @Nullable
  de.talnolor.planner.kidsapp.onboarding.TakeMeThereOnboardingPageViewModel model;
  @Nullable
  private de.talnolor.ui.takemethere.viewmodel.TakeMeThereItemEditActions actions;

  public HafScreenTakemethereItemEditOnboardingBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 1 is the count of observed local fields, matching the single id 0 used by setModel() and
    // onFieldChange().
    super(bindingComponent, root, 1);
    // Fills 8 slots: slot 0 is the root scroll view and slots 1 to 7 are the child views. Every
    // view found by tag has its tag nulled below.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, viewsWithIds);
    this.buttonTakemethereLocation = (android.widget.TextView) bindings[4];
    this.buttonTakemethereLocation.setTag(null);
    this.inputTakemethereName = (de.talnolor.ui.view.ErasableEditText) bindings[3];
    this.inputTakemethereName.setTag(null);
    this.kidsappAvatarEditIcon = (android.widget.ImageView) bindings[7];
    this.kidsappAvatarIcon = (android.widget.ImageView) bindings[2];
    this.kidsappAvatarIcon.setTag(null);
    this.kidsappCurrPosLabelContainer = (android.widget.LinearLayout) bindings[5];
    this.kidsappCurrPosLabelContainer.setTag(null);
    this.layoutAvatar = (android.widget.FrameLayout) bindings[1];
    this.layoutAvatar.setTag(null);
    this.rootScrollView = (android.widget.ScrollView) bindings[0];
    this.rootScrollView.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag(null);
    setRootTag(root);
    // Schedules the first pass. The field initializer already marks everything dirty, but it
    // requests no rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs. 0x400 is in every mask tested by executeBindings(), so it alone rewrites
        // every view. It is also the only bit that attaches the name text watcher.
        mDirtyFlags = 0x400L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any bit counts, including the 0x400 left by the constructor until the first
      // executeBindings() clears it.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 2 and 58 go to setActions() and setModel(), and a value of the wrong type fails the
    // cast. Any other id returns false and changes nothing.
    if (2 == variableId) {
      setActions((de.talnolor.ui.takemethere.viewmodel.TakeMeThereItemEditActions) variable);
    }
    else if (58 == variableId) {
      setModel((de.talnolor.planner.kidsapp.onboarding.TakeMeThereOnboardingPageViewModel) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  public void setActions(@Nullable de.talnolor.ui.takemethere.viewmodel.TakeMeThereItemEditActions actions) {
    this.actions = actions;
    synchronized(this) {
        // Sets only 0x2, so executeBindings() rebinds just the two click listeners and calls no model getter
        // (0x2 & 0x7fd is 0).
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Nullable
  public de.talnolor.ui.takemethere.viewmodel.TakeMeThereItemEditActions getActions() {
    return actions;
  }
  public void setModel(@Nullable de.talnolor.planner.kidsapp.onboarding.TakeMeThereOnboardingPageViewModel model) {
    // Makes the new model observed local field 0 before storing it, so its property callbacks
    // reach onFieldChange(). A null model is accepted.
    updateRegistration(0, model);
    this.model = model;
    synchronized(this) {
        // 0x1 is in every model mask in executeBindings(), so a new model rewrites all
        // model-driven views. It does not touch the click listeners (mask 0x402) or the text
        // watcher (0x400).
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(58);
    super.requestRebind();
  }
  @Nullable
  public de.talnolor.planner.kidsapp.onboarding.TakeMeThereOnboardingPageViewModel getModel() {
    return model;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the model registered by setModel(), is observed. Any other id returns
    // false, which means no rebind.
    switch (localFieldId) {
        case 0 :
            return onModelChanged((de.talnolor.planner.kidsapp.onboarding.TakeMeThereOnboardingPageViewModel) object, fieldId);
    }
    return false;
  }
  // maps changed model properties to dirty flag bits
  private boolean onModelChanged(de.talnolor.planner.kidsapp.onboarding.TakeMeThereOnboardingPageViewModel model, int fieldId) {
    // Property id 0 marks the whole model dirty. Every other handled id sets one bit, and among
    // the per-view masks only one contains it. For example, id 18 sets 0x8, which only mask 0x409
    // contains, so just isCheckInputMode() is read again and only the two hint colors are
    // rewritten. Unknown ids return false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 33) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 18) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 60) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 59) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 46) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == 47) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    else if (fieldId == 19) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    else if (fieldId == 64) {
      synchronized(this) {
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copied and cleared in one locked step. A change that arrives while views are being written
      // sets fresh bits and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelLocationName = null;
    boolean modelCheckInputMode = false;
    android.graphics.drawable.Drawable modelIcon = null;
    // Local copies make the whole pass use one actions object and one model, even if a setter runs
    // meanwhile.
    de.talnolor.ui.takemethere.viewmodel.TakeMeThereItemEditActions actions = this.actions;
    ImagePickClickListener actionsAvatarClickListener = null;
    LocationPickClickListener actionsLocationClickListener = null;
    de.talnolor.planner.kidsapp.onboarding.TakeMeThereOnboardingPageViewModel model = this.model;
    java.lang.String modelName = null;
    int modelLocationTextHintColorAndroidColorHafTextWarningModelLocationTextHintColorAndroidColorHafTextHint = 0;
    boolean modelCurrentLocation = false;
    int modelCheckInputModeAndroidColorHafTextWarningModelInputTextHintColorAndroidColorHafTextWarningModelInputTextHintColorAndroidColorHafTextHint = 0;
    android.text.Spannable modelLocationHint = null;
    android.text.Spannable modelPageDescription = null;
    int modelCurrentLocationVISIBLEGONE = 0;
    android.text.Spannable modelNameHint = null;

    // When actions is null, both listener locals stay null, and the 0x402 block below then sets
    // null click listeners on both views.
    if ((dirtyFlags & 0x402L) != 0 && actions != null) {
        // listener instances are created once and rebound to the current actions
        actionsAvatarClickListener = ((avatarClickListener == null) ? (avatarClickListener = new ImagePickClickListener()) : avatarClickListener).setActions(actions);
        actionsLocationClickListener = ((locationClickListener == null) ? (locationClickListener = new LocationPickClickListener()) : locationClickListener).setActions(actions);
    }

    // 0x7fd is every bit from 0x1 to 0x400 except 0x2, so a change to the actions alone calls no
    // model getter.
    if ((dirtyFlags & 0x7fdL) != 0) {


        // Both hint colors follow checkInputMode. True gives haf_text_warning, while false or a
        // null model gives haf_text_hint.
        if ((dirtyFlags & 0x409L) != 0) {
                // With a null model, the flags stay false and the texts, hints and icon stay null,
                // so the views are cleared rather than left stale.
                if (model != null) {
                    // read model.checkInputMode
                    modelCheckInputMode = model.isCheckInputMode();
                }
            if((dirtyFlags & 0x409L) != 0) {
                if(modelCheckInputMode) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                }
            }


                // read model.checkInputMode ? @color/haf_text_warning : @color/haf_text_hint
                modelCheckInputModeAndroidColorHafTextWarningModelInputTextHintColorAndroidColorHafTextWarningModelInputTextHintColorAndroidColorHafTextHint = ((modelCheckInputMode) ? (getColorFromResource(inputTakemethereName, R.color.haf_text_warning)) : (getColorFromResource(inputTakemethereName, R.color.haf_text_hint)));
                // read model.checkInputMode ? @color/haf_text_warning : @color/haf_text_hint
                modelLocationTextHintColorAndroidColorHafTextWarningModelLocationTextHintColorAndroidColorHafTextHint = ((modelCheckInputMode) ? (getColorFromResource(buttonTakemethereLocation, R.color.haf_text_warning)) : (getColorFromResource(buttonTakemethereLocation, R.color.haf_text_hint)));
        }

        // A true currentLocation shows the label container. False or a null model gives GONE, so
        // the container takes no layout space.
        if ((dirtyFlags & 0x501L) != 0) {
                if (model != null) {
                    // read model.currentLocation
                    modelCurrentLocation = model.isCurrentLocation();
                }
            if((dirtyFlags & 0x501L) != 0) {
                if(modelCurrentLocation) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read model.currentLocation ? View.VISIBLE : View.GONE
                modelCurrentLocationVISIBLEGONE = ((modelCurrentLocation) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Each getter from here on runs only when its own property bit, 0x1 or 0x400 is dirty. For
        // example, a callback that sets only 0x80 calls getLocationName() and skips every other
        // getter in this group.
        if ((dirtyFlags & 0x481L) != 0) {

                if (model != null) {
                    // read model.locationName
                    modelLocationName = model.getLocationName();
                }
        }
        if ((dirtyFlags & 0x421L) != 0) {

                if (model != null) {
                    // read model.name
                    modelName = model.getName();
                }
        }
        if ((dirtyFlags & 0x405L) != 0) {

                if (model != null) {
                    // read model.icon
                    modelIcon = model.getIcon();
                }
        }
        if ((dirtyFlags & 0x601L) != 0) {

                if (model != null) {
                    // read model.pageDescription
                    modelPageDescription = model.getPageDescription();
                }
        }
        if ((dirtyFlags & 0x441L) != 0) {

                if (model != null) {
                    // read model.locationHint
                    modelLocationHint = model.getLocationHint();
                }
        }
        if ((dirtyFlags & 0x411L) != 0) {

                if (model != null) {
                    // read model.nameHint
                    modelNameHint = model.getNameHint();
                }
        }
    }

        // The writes test the same masks as the reads above, so each view is set only from a value
        // computed in this pass.
        if((dirtyFlags & 0x441L) != 0) {
            this.buttonTakemethereLocation.setHint(modelLocationHint);
        }
        // Covers both set and cleared actions, since a null actions reaches this block with null
        // listeners.
        if ((dirtyFlags & 0x402L) != 0) {

            this.buttonTakemethereLocation.setOnClickListener(actionsLocationClickListener);
            this.layoutAvatar.setOnClickListener(actionsAvatarClickListener);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.buttonTakemethereLocation, modelLocationName);
        }



        if ((dirtyFlags & 0x409L) != 0) {


            this.buttonTakemethereLocation.setHintTextColor(modelLocationTextHintColorAndroidColorHafTextWarningModelLocationTextHintColorAndroidColorHafTextHint);
            this.inputTakemethereName.setEditTextColorHint(modelCheckInputModeAndroidColorHafTextWarningModelInputTextHintColorAndroidColorHafTextWarningModelInputTextHintColorAndroidColorHafTextHint);
        }

        if ((dirtyFlags & 0x411L) != 0) {

            this.inputTakemethereName.setEditTextHint(modelNameHint);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            this.inputTakemethereName.setText(modelName);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // The three per-callback listeners are passed as null, leaving nameTextWatcher as the
            // only hook. A later setModel() leaves the earlier watcher attached without setting it
            // again.
            de.talnolor.ui.view.ErasableEditTextBindingAdapter.setTextWatcher(this.inputTakemethereName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameTextWatcher);
        }


        if ((dirtyFlags & 0x405L) != 0) {

        // Receives a null drawable when the model is null or its getIcon() returns null.
        android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.kidsappAvatarIcon, modelIcon);
        }

        if ((dirtyFlags & 0x501L) != 0) {

            this.kidsappCurrPosLabelContainer.setVisibility(modelCurrentLocationVISIBLEGONE);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelPageDescription);
        }
    }

  /**
   * Uses the default binding component from DataBindingUtil.
   */
  @NonNull
  public static HafScreenTakemethereItemEditOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HafScreenTakemethereItemEditOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (HafScreenTakemethereItemEditOnboardingBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.haf_screen_takemethere_item_edit_onboarding, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static HafScreenTakemethereItemEditOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HafScreenTakemethereItemEditOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates with no parent and binds the result, so the caller must add the root view to a
    // hierarchy itself.
    return bind(inflater.inflate(R.layout.haf_screen_takemethere_item_edit_onboarding, null, false), bindingComponent);
  }

  @NonNull
  public static HafScreenTakemethereItemEditOnboardingBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HafScreenTakemethereItemEditOnboardingBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Accepts only a root carrying this layout's binding tag. Any other tag, including null,
    // throws RuntimeException.
    if (!"layout/haf_screen_takemethere_item_edit_onboarding_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new HafScreenTakemethereItemEditOnboardingBinding(bindingComponent, view);
  }
}
