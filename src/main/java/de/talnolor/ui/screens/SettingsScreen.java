/*
 * Settings page fragment that inflates its layout and wires up each row. Rows backed by a
 * SettingItem go through bindSettingButton, which hides unavailable items and connects the rest to
 * a SettingClickListener. Other rows are shown or hidden by AppConfig flags and get their own
 * click listeners. The permission area uses either a single contacts row tracked by
 * permissionModel or a list driven by permissionAdapter, and applyPendingStyle refreshes whichever
 * one was built. The package's listeners and callbacks call back into the package-private methods
 * here, such as showAppInfo, resetAllSettings and updatePermissionState.
 */
package de.talnolor.ui.screens;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig;
import de.talnolor.app.AppHost;
import de.talnolor.app.AppPreferences;
import de.talnolor.app.MainConfig;
import de.talnolor.cache.StorageManager;
import de.talnolor.data.favorites.Favorites;
import de.talnolor.data.location.TakeMeThereManager;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.main.ExitHandler;
import de.talnolor.main.ServerUrlConfig;
import de.talnolor.maps.livemap.NetworkMapManager;
import de.talnolor.reviews.SmartReviewManager;
import de.talnolor.ticketing.action.OnlineLogQueue;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.ui.view.ComplexButton;
import de.talnolor.ui.view.ComplexSettingsButton;
import de.talnolor.ui.view.PermissionAdapter;
import de.talnolor.ui.view.ShowPermissionButton;
import de.talnolor.ui.view.ShowPermissionButtonModel;
import de.talnolor.utils.ActionMenu;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.PermissionUtils;
import de.talnolor.utils.ViewUtils;

import java.util.ArrayList;

public class SettingsScreen extends TalnolorFragment {
    /**
     * Set only when onCreateView builds the contacts row, and null otherwise. applyPendingStyle
     * uses this to tell the two permission layouts apart.
     */
    ShowPermissionButtonModel permissionModel;
    /**
     * Setting items and callbacks read and write preferences through this field.
     */
    AppPreferences preferences = AppPreferences.getInstance();
    /**
     * Set only when onCreateView takes the permission-list branch.
     */
    private PermissionAdapter permissionAdapter;

    public SettingsScreen(AppHost appHost, TalnolorFragment parent) {
        super(appHost);
        // The action menu is given the parent fragment passed to this constructor.
        setActionListener(new ActionMenu(talnolorContext.getContext(), talnolorContext.getFragmentStackManager(), talnolorContext, this, parent));
        setTitle(getContext().getString(R.string.haf_nav_title_settings));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Becomes true if either the privacy row or the tracking row ends up visible, and decides
        // whether the whole privacy section is shown.
        boolean privacy = false;

        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.haf_screen_settings, container, false);

        bindSettingButton((ComplexSettingsButton) root.findViewById(R.id.button_settings_ticket), new TicketingSetting(this));
        bindSettingButton((ComplexSettingsButton) root.findViewById(R.id.button_settings_main_stack), new MainStackSetting(this));
        bindSettingButton((ComplexSettingsButton) root.findViewById(R.id.button_settings_take_me_home_address), new HomeAddressSetting(this));
        bindSettingButton((ComplexSettingsButton) root.findViewById(R.id.button_takemethere_addresses), new TakeMeThereSetting(this));
        ComplexSettingsButton btnTracking = (ComplexSettingsButton) root.findViewById(R.id.button_settings_tracking);
        // Binding may hide btnTracking, and the privacy check further down reads its visibility,
        // so this call must run before that check.
        bindSettingButton(btnTracking, new TrackingSetting(this));
        bindSettingButton((ComplexSettingsButton) root.findViewById(R.id.button_settings_crashlytics), new CrashlogsSetting(this));

        ComplexSettingsButton btnFeedback = (ComplexSettingsButton) root.findViewById(R.id.button_settings_feedback);
        // Each optional row is null-checked, so a row the layout lacks is skipped rather than
        // causing an error.
        if (btnFeedback != null) {
            if (AppConfig.getInstance().getBoolean("SMARTREVIEW_SETTING_BUTTON_ENABLED", false)) {
                btnFeedback.setOnClickListener(new FeedbackClickListener(this));
            } else {
                btnFeedback.setVisibility(View.GONE);
            }
        }

        RecyclerView permissionRecView = (RecyclerView) root.findViewById(R.id.layout_permission_button_list);
        TextView allowAccessText = (TextView) root.findViewById(R.id.text_allow_access);

        ComplexSettingsButton btnReset = (ComplexSettingsButton) root.findViewById(R.id.button_settings_reset);
        if (btnReset != null) {
            // The reset row is hidden unless the config flag is set, while the about row is shown
            // unless its flag says otherwise.
            if (AppConfig.getInstance().getBoolean("SETTINGS_RESTORE_DEFAULT_SHOW", false)) {
                btnReset.setVisibility(View.VISIBLE);
                btnReset.setOnClickListener(new ResetClickListener(this));
            } else {
                btnReset.setVisibility(View.GONE);
            }
        }

        ComplexSettingsButton btnAbout = (ComplexSettingsButton) root.findViewById(R.id.button_settings_about);
        if (btnAbout != null) {
            if (AppConfig.getInstance().getBoolean("SETTINGS_APP_INFO_SHOW", true)) {
                btnAbout.setVisibility(View.VISIBLE);
                btnAbout.setOnClickListener(new AboutClickListener(this));
            } else {
                btnAbout.setVisibility(View.GONE);
            }
        }

        ComplexSettingsButton btnTutorial = (ComplexSettingsButton) root.findViewById(R.id.button_settings_tutorial);
        if (btnTutorial != null) {
            // Both flags must be true. TUTORIAL_ENABLED defaults to false, so the tutorial row is
            // hidden when that key is not configured.
            if (AppConfig.getInstance().getBoolean("SETTINGS_TUTORIAL_SHOW", true) && AppConfig.getInstance().getBoolean("TUTORIAL_ENABLED", false)) {
                btnTutorial.setVisibility(View.VISIBLE);
                btnTutorial.setOnClickListener(new TutorialClickListener(this));
            } else {
                btnTutorial.setVisibility(View.GONE);
            }
        }

        ComplexSettingsButton btnWhatsNew = (ComplexSettingsButton) root.findViewById(R.id.button_settings_whatsnew);
        if (btnWhatsNew != null) {
            // Besides its own show flag, the what's-new row also needs isWhatsNewEnabled.
            if (AppConfig.getInstance().getBoolean("SETTINGS_WHATSNEW_SHOW", true) && AppConfig.getInstance().isWhatsNewEnabled()) {
                btnWhatsNew.setVisibility(View.VISIBLE);
                btnWhatsNew.setOnClickListener(new WhatsNewClickListener(this));
            } else {
                btnWhatsNew.setVisibility(View.GONE);
            }
        }

        ComplexSettingsButton btnPrivacy = (ComplexSettingsButton) root.findViewById(R.id.button_settings_privacy);
        if (btnPrivacy != null && AppConfig.getInstance().getBoolean("SETTINGS_PRIVACY_SHOW", false)) {
            btnPrivacy.setVisibility(View.VISIBLE);
            btnPrivacy.setOnClickListener(new PrivacyClickListener(this));
            privacy = true;
        } else if (btnPrivacy != null) {
            btnPrivacy.setVisibility(View.GONE);
        }

        // The tracking row counts only if it is still visible after binding. bindSettingButton
        // sets it to GONE when TrackingSetting is unavailable.
        if (btnTracking != null && btnTracking.getVisibility() == View.VISIBLE) {
            privacy = true;
        }

        LinearLayout layoutPrivacy = (LinearLayout) root.findViewById(R.id.layout_settings_privacy);
        ViewUtils.setVisibleOrGone(layoutPrivacy, privacy);
        // The trailing divider is trimmed only when the section is shown.
        if (privacy) {
            hideLastDivider(layoutPrivacy);
        }

        ViewGroup layoutGeneral = (ViewGroup) root.findViewById(R.id.layout_settings_general);
        // The general section is trimmed without a null check, so the layout must contain it.
        hideLastDivider(layoutGeneral);

        // The cast requires getPermissionNames to return an ArrayList.
        ArrayList<String> permissionNames = (ArrayList<String>) PermissionUtils.getPermissionNames(getContext());
        ShowPermissionButton contactView = (ShowPermissionButton) root.findViewById(R.id.show_perm_button_contacts_androidL);

        // Three cases in order. First, the contacts row, when the layout has it and contacts are
        // to be asked for. Otherwise, a permission list, when there is at least one name.
        // Otherwise, the allow-access text is hidden.
        if (contactView != null && MainConfig.getInstance().isAskForContacts()) {
            boolean hasContactsAccess = preferences.hasAddressAccess();
            permissionModel = new ShowPermissionButtonModel(
                    getString(R.string.haf_settings_permissions_name_contacts),
                    ContextCompat.getDrawable(getContext(), R.drawable.haf_ic_contacts),
                    getString(R.string.haf_settings_permissions_contacts_descr));
            permissionModel.setLastEntry(true);
            // The initial on/off state and its color come from the stored address-access flag in
            // preferences.
            updatePermissionState(permissionModel, hasContactsAccess);
            contactView.setModel(permissionModel);
            contactView.setOnClickListener(new ContactsPermissionClickListener(this));
        } else if (permissionRecView != null && permissionNames.size() > 0) {
            LinearLayoutManager lManager = new NonScrollingLayoutManager(this, getContext());
            lManager.setOrientation(LinearLayoutManager.VERTICAL);
            permissionRecView.setLayoutManager(lManager);

            permissionAdapter = new PermissionAdapter(permissionNames, getContext());
            permissionAdapter.setOnItemClickListener(new PermissionListClickListener(this));
            permissionRecView.setAdapter(permissionAdapter);
        } else {
            if (allowAccessText != null) {
                allowAccessText.setVisibility(View.GONE);
            }
        }

        return root;
    }

    /**
     * Walks the children from the last one backwards and hides the bottom divider of the first
     * visible child, so the section ends without a trailing line. For example, with rows [A
     * visible, B visible, C gone], only B's divider is hidden. Hidden children are skipped, and a
     * group with no visible child is left unchanged. The visible child found must contain a view
     * with id divider_bottom.
     */
    private void hideLastDivider(ViewGroup group) {
        boolean rowFound = false;
        for (int i = group.getChildCount() - 1; !rowFound && i >= 0; i--) {
            View v = group.getChildAt(i);
            if (v.getVisibility() == View.VISIBLE) {
                View divider = v.findViewById(R.id.divider_bottom);
                divider.setVisibility(View.GONE);
                rowFound = true;
            }
        }
    }

    final void sendFeedback() {
        SmartReviewManager.sendFeedback(getContext());
    }

    /**
     * Besides the base styling, records a screen view and re-syncs whichever permission display
     * onCreateView built. The adapter re-reads its states, or the contacts row is set from the
     * stored address-access flag. If neither was built, only the tracking call runs.
     */
    @Override
    public void applyPendingStyle() {
        super.applyPendingStyle();
        TrackingManager.trackScreen(getActivity(), "settings-main");
        if (permissionModel == null && permissionAdapter != null) {
            permissionAdapter.refreshPermissionStates();
        } else if (permissionModel != null) {
            boolean hasAddressAccess = AppPreferences.getInstance().hasAddressAccess();
            updatePermissionState(permissionModel, hasAddressAccess);
        }
    }

    final void showAppInfo() {
        AppInfoFragment info = new AppInfoFragment(talnolorContext, this);
        talnolorContext.getFragmentStackManager().pushFragmentAt(info, this, 7);
    }

    final void openAppSettings() {
        ContextUtils.openAppSettings(getContext());
    }

    final void showResetDialog() {
        ExitHandler callback = new ResetConfirmCallback(this);
        // The answer goes to ResetConfirmCallback, which calls resetAllSettings only when the user
        // confirms.
        new MessageDialog(getContext(), callback, getContext().getString(R.string.haf_settings_reset_question), 0).show();
    }

    /**
     * Reloads or clears server URLs, map cache, log queue, storage, favorites and take-me-there
     * data. The activity restart comes last so it runs only after all of these steps.
     */
    final void resetAllSettings() {
        ServerUrlConfig.getInstance().reload();
        NetworkMapManager.clearCache(getContext());
        OnlineLogQueue.reset();
        StorageManager.init(getContext());
        Favorites.refreshAll();
        TakeMeThereManager.getInstance().refresh();

        ContextUtils.restartActivity(getActivity());
    }

    /**
     * A missing button is ignored, and an unavailable item hides its button. Only available items
     * get getSummary and a click listener, so getSummary is never called on an unavailable item.
     */
    private void bindSettingButton(@Nullable ComplexButton button, @NonNull SettingItem opt) {
        if (button == null) {
            return;
        }

        if (!opt.isAvailable()) {
            button.setVisibility(View.GONE);
            return;
        }

        button.setSummaryText(opt.getSummary());
        button.setOnClickListener(new SettingClickListener(SettingsScreen.this, opt, button));
    }

    /**
     * Sets the on/off flag and its matching color together. It is called when the row is built,
     * from applyPendingStyle, and by ContactsPermissionCallback after a change.
     */
    void updatePermissionState(ShowPermissionButtonModel model, boolean permitted) {
        model.setOnOff(permitted);
        int color = permitted ? R.color.haf_permission_on : R.color.haf_permission_off;
        model.setOnOffColor(color, getContext());
    }
}
