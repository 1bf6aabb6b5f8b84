/*
 * Shows app and device information from an AppInfoViewModel in a column of text views and a system
 * info table, and passes taps on the legal notice text to the model. The model is not observed:
 * only setInfo (bit 0x1) and invalidateAll (bit 0x2) set bits in mDirtyFlags. executeBindings then
 * rereads every value at once. The click listener is built once in the constructor and attached
 * only on an invalidateAll pass. Each click looks up the current model at the moment it happens.
 * Static inflate and bind methods create the binding over a view tagged for this layout.
 */
package de.talnolor.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

/**
 * This binding is the Listener that mCallback1 is built with; _internalCallbackOnClick below
 * implements that interface.
 */
public class HafScreenAppInfoBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout appInfoContainer;
    @NonNull
    private final TextView appNameText;
    @NonNull
    private final TextView legalNoticeText;
    @NonNull
    private final TextView copyrightText;
    @NonNull
    private final TableLayout systemInfoTable;
    @NonNull
    private final TextView appVersionText;
    @NonNull
    private final TextView modelText;
    @NonNull
    private final TextView systemVersionText;
    @NonNull
    private final TextView playServicesVersionText;
    @NonNull
    private final TextView languageText;
    @NonNull
    private final TextView localeText;
    @NonNull
    private final TextView timezoneText;
    // variables
    private de.talnolor.ui.viewmodel.AppInfoViewModel mInfo;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public HafScreenAppInfoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed slots: nothing is registered on the info model, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.appInfoContainer = (LinearLayout) bindings[0];
        this.appInfoContainer.setTag(null);
        this.appNameText = (TextView) bindings[1];
        this.appNameText.setTag(null);
        this.legalNoticeText = (TextView) bindings[10];
        this.legalNoticeText.setTag(null);
        this.copyrightText = (TextView) bindings[11];
        this.copyrightText.setTag(null);
        this.systemInfoTable = (TableLayout) bindings[2];
        this.systemInfoTable.setTag(null);
        this.appVersionText = (TextView) bindings[3];
        this.appVersionText.setTag(null);
        this.modelText = (TextView) bindings[4];
        this.modelText.setTag(null);
        this.systemVersionText = (TextView) bindings[5];
        this.systemVersionText.setTag(null);
        this.playServicesVersionText = (TextView) bindings[6];
        this.playServicesVersionText.setTag(null);
        this.languageText = (TextView) bindings[7];
        this.languageText.setTag(null);
        this.localeText = (TextView) bindings[8];
        this.localeText.setTag(null);
        this.timezoneText = (TextView) bindings[9];
        this.timezoneText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets 0x2, the only bit that attaches the click listener, so the first pass wires up the
        // legal notice and also clears every text while no info is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 matches both the 0x3 mask for texts and visibility and the 0x2 mask for the
                // listener.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 35 is the info variable's id; other ids return false, and a value of the wrong type
        // throws ClassCastException at the cast.
        if (35 == variableId) {
            setInfo((de.talnolor.ui.viewmodel.AppInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfo(@Nullable de.talnolor.ui.viewmodel.AppInfoViewModel Info) {
        // Only stores and flags the model, with no registration on it. Values that change inside
        // the model later show up only after setInfo or invalidateAll runs again.
        this.mInfo = Info;
        synchronized(this) {
            // 0x1 matches 0x3 but not 0x2, so a new model rewrites every text and the table
            // visibility while the listener stays as it is.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Nullable
    public de.talnolor.ui.viewmodel.AppInfoViewModel getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are observed, so there is no field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock keeps a setInfo made during this pass
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // info
        de.talnolor.ui.viewmodel.AppInfoViewModel Info = mInfo;
        // info.systemVersion
        java.lang.String InfoSystemVersion = null;
        // info.copyrightString
        java.lang.String InfoCopyrightString = null;
        // info.systemInfoVisible ? View.VISIBLE : View.GONE
        int InfoSystemInfoVisibleViewVISIBLEViewGONE = 0;
        // info.language
        java.lang.String InfoLanguage = null;
        // info.appName
        java.lang.String InfoPlatformAppName = null;
        // info.playServicesVersion
        java.lang.String InfoPlatformPlayServicesVersion = null;
        // info.timezone
        java.lang.String InfoTimezone = null;
        // info.model
        java.lang.String InfoModel = null;
        // info.appVersion
        java.lang.String InfoPlatformAppVersion = null;
        // info.locale
        java.lang.String InfoLocale = null;
        // info.systemInfoVisible
        boolean InfoSystemInfoVisible = false;



        // One mask covers every read, so any change rereads all ten values from the model. With a
        // null model every text stays null and the system info flag stays false.
        if ((dirtyFlags & 0x3L) != 0) {

                if (Info != null) {
                    // read info.systemInfoVisible
                    InfoSystemInfoVisible = Info.isSystemInfoVisible();
                    // read info.appVersion
                    InfoPlatformAppVersion = Info.getAppVersion();
                    // read info.locale
                    InfoLocale = Info.getLocale();
                    // read info.systemVersion
                    InfoSystemVersion = Info.getSystemVersion();
                    // read info.model
                    InfoModel = Info.getModel();
                    // read info.appName
                    InfoPlatformAppName = Info.getAppName();
                    // read info.timezone
                    InfoTimezone = Info.getTimezone();
                    // read info.language
                    InfoLanguage = Info.getLanguage();
                    // read info.playServicesVersion
                    InfoPlatformPlayServicesVersion = Info.getPlayServicesVersion();
                    // read info.copyrightString
                    InfoCopyrightString = Info.getCopyrightString();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(InfoSystemInfoVisible) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read info.systemInfoVisible ? View.VISIBLE : View.GONE
                InfoSystemInfoVisibleViewVISIBLEViewGONE = ((InfoSystemInfoVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Example: setInfo alone gives dirtyFlags 0x1. 0x1 & 0x3 is nonzero, so the texts and
        // table update; 0x1 & 0x2 is zero, so the listener line below is skipped.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.appNameText, InfoPlatformAppName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.copyrightText, InfoCopyrightString);
            // The table is GONE unless isSystemInfoVisible returns true, and it is also GONE while
            // no model is set.
            this.systemInfoTable.setVisibility(InfoSystemInfoVisibleViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.appVersionText, InfoPlatformAppVersion);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.modelText, InfoModel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.systemVersionText, InfoSystemVersion);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.playServicesVersionText, InfoPlatformPlayServicesVersion);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.languageText, InfoLanguage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.localeText, InfoLocale);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timezoneText, InfoTimezone);
        }
        // mCallback1 is final and never changes, so it only needs attaching on a full
        // invalidation.
        if ((dirtyFlags & 0x2L) != 0) {

            this.legalNoticeText.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // Reads mInfo at click time, so a tap goes to whichever model is set now, not the one from
        // the last rebind. sourceId is not checked.
        de.talnolor.ui.viewmodel.AppInfoViewModel info = mInfo;
        boolean infoJavaLangObjectNull = false;
        // info != null
        infoJavaLangObjectNull = (info) != (null);
        // A tap while no model is set does nothing.
        if (infoJavaLangObjectNull) {
            info.showLegalNotice();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static HafScreenAppInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenAppInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (HafScreenAppInfoBinding)android.databinding.DataBindingUtil.inflate(inflater, de.talnolor.android.sbahnberlin.R.layout.haf_screen_app_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafScreenAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenAppInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds directly, so the tag check in bind applies.
        return bind(inflater.inflate(de.talnolor.android.sbahnberlin.R.layout.haf_screen_app_info, null, false), bindingComponent);
    }
    @NonNull
    public static HafScreenAppInfoBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenAppInfoBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry exactly this layout's tag; any other tag, or none, throws
        // RuntimeException with the tag found.
        if (!"layout/haf_screen_app_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafScreenAppInfoBinding(bindingComponent, view);
    }
}
