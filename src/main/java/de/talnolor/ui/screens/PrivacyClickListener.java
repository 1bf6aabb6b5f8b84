/*
 * Click handler for the privacy row. It builds a WebPageFragment for the privacy link, fills in
 * the language placeholders in the URL and uses the privacy navigation title. It then pushes the
 * fragment above the settings screen with code 7, the same code the other detail screens here use.
 */
package de.talnolor.ui.screens;

import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.fragments.WebPageFragment;
import de.talnolor.net.UrlRequest;

class PrivacyClickListener implements View.OnClickListener {
    final SettingsScreen settingsScreen;

    PrivacyClickListener(SettingsScreen settingsScreen) {
        this.settingsScreen = settingsScreen;
    }

    @Override
    public void onClick(View v) {
        WebPageFragment fragment = new WebPageFragment(
                settingsScreen.talnolorContext,
                settingsScreen,
                UrlRequest.replaceLanguagePlaceholders(settingsScreen.getContext(), settingsScreen.getContext().getString(R.string.haf_privacy_link_url)),
                settingsScreen.getContext().getString(R.string.haf_nav_title_privacy),
                false,
                null,
                false,
                null);

        settingsScreen.talnolorContext.getFragmentStackManager().pushFragmentAt(fragment, settingsScreen, 7);
    }
}
