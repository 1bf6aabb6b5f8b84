/*
 * Updates the text under the home screen edit control. When editing is enabled and some modules
 * are hidden, it shows a plural text with the hidden count; otherwise it hides the view. It does
 * nothing when the fragment has no such view.
 */
package de.talnolor.home.editor;

import android.content.res.Resources;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;

class HomeEditDescriptionUpdater implements Runnable {
    final HomeScreenFragment home;

    HomeEditDescriptionUpdater(HomeScreenFragment talnolorHomeScreenFragment) {
        this.home = talnolorHomeScreenFragment;
    }

    @Override
    public void run() {
        if (home.editDescriptionView == null) {
            return;
        }

        AppConfig2 confg2 = AppConfig2.getInstance3();

        if (confg2.isHomeScreenEditable() && !home.homeModel.getHiddenModules().isEmpty()) {
            int hiden = home.homeModel.getHiddenModules().size();
            Resources resources = home.getContext().getResources();
            // The count is passed twice: once to pick the plural form and once as the format
            // argument.
            String description = resources.getQuantityString(R.plurals.haf_action_edit_home_screen_description, hiden, hiden);
            home.editDescriptionView.setText(description);
            home.editDescriptionView.setVisibility(View.VISIBLE);
        } else {
            home.editDescriptionView.setVisibility(View.GONE);
        }
    }
}
