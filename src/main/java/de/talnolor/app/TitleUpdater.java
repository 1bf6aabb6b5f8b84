/*
 * Refreshes the title and the selected navigation item after a screen change. With a drawer
 * manager present, the title and active item go to the drawer; without one, the support action bar
 * gets the screen title or a title looked up from the current stack name. In both cases the
 * navigation menu provider, if any, is told the current stack.
 */
package de.talnolor.app;

import android.support.v7.app.ActionBar;
import android.text.TextUtils;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.menu.NavigationDrawerManager;

import java.util.Arrays;

class TitleUpdater implements Runnable {
	private final TalnolorBaseApp app;

	TitleUpdater(TalnolorBaseApp app) {
		this.app = app;
	}

	@Override
	public void run() {
		NavigationDrawerManager drawerManager = app.drawerManager;
		if (drawerManager != null) {
			// Skipped when there is no current screen or it is shown as a dialog. The title is
			// that screen's title only when NAV_VIEW_TITLE_IN_AB is on, and null otherwise.
			if (app.getCurrentFragment() != null && !app.getCurrentFragment().getShowsDialog()) {
				drawerManager.setTitle(AppConfig2.getInstance3().getBoolean("NAV_VIEW_TITLE_IN_AB", false) ? app.getCurrentFragment().getTitle() : null);
			}
			drawerManager.setActiveItem(app.getCurrentStackName());
		} else {
			String titleText = null;
			if (app.getCurrentFragment() != null && !app.getCurrentFragment().getShowsDialog() && AppConfig2.getInstance3().getBoolean("NAV_VIEW_TITLE_IN_AB", false)) {
				titleText = app.getCurrentFragment().getTitle();
			}
			final ActionBar actionBar = app.getSupportActionBar();
			if (actionBar != null && !TextUtils.isEmpty(titleText)) {
				actionBar.setTitle(titleText);
			}
			else if (actionBar != null && TextUtils.isEmpty(titleText)) {
				String currentTag = app.getCurrentStackName();
				String[] mNavTitles = app.getResources().getStringArray(R.array.haf_nav_stacknames);
				String[] navTitles = app.getResources().getStringArray(R.array.haf_nav_titles);
				if (mNavTitles.length > 0 && mNavTitles.length == navTitles.length && Arrays.asList(mNavTitles).indexOf(currentTag) >= 0 && Arrays.asList(mNavTitles).indexOf(currentTag) < navTitles.length) {
					actionBar.setTitle(navTitles[Arrays.asList(mNavTitles).indexOf(currentTag)]);
				}
			}
		}

		// Runs whether or not a drawer manager exists.
		if (app.navigationMenuProvider != null) {
			app.navigationMenuProvider.onItemSelected(app, app.getCurrentStackName());
		}
	}
}
