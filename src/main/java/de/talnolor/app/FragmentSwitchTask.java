/*
 * Performs one screen switch on the app. It dismisses and pauses an outgoing dialog-style screen,
 * then shows the incoming screen in one of three ways: as a viewless dialog, as a dialog fragment,
 * or as a normal page, either through the tablet manager when trackingFlag is set or by attaching
 * it directly. Afterwards it records the new screen and refreshes the options menu, the drawer,
 * the screen and the toolbar. It reads and writes the app's package-visible fields directly, so it
 * must run where the app's UI state may be touched.
 */
package de.talnolor.app;

import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.ViewlessFragment;
import de.talnolor.utils.ContextUtils;

/**
 * Fragment switch execution.
 */
class FragmentSwitchTask implements Runnable {
	private final TalnolorBaseApp app;
	private final TalnolorFragment fragment;
	private final boolean asDialog;
	private final int flags;

	FragmentSwitchTask(TalnolorBaseApp app, TalnolorFragment fragment, boolean asDialog, int flags) {
		this.app = app;
		this.fragment = fragment;
		this.asDialog = asDialog;
		this.flags = flags;
	}

	@Override
	public void run() {
		// layoutInvalid is set when a screen is shown as a dialog fragment, so switching to that
		// same screen again does nothing.
		if (fragment == app.currentScreen && app.layoutInvalid) {
			return;
		}

		if (app.contentContainer != null) {
			ContextUtils.hideKeyboard(app.getContext(), app.contentContainer);
		}

		app.closeOptionsMenu();

		// An outgoing screen that is viewless or shown as a dialog has its dialog dismissed only
		// if it is showing, and is then marked paused.
		if (app.currentScreen != null && (app.currentScreen instanceof ViewlessFragment || app.currentScreen.getShowsDialog())) {

			if (app.currentScreen instanceof ViewlessFragment) {
				if (app.currentScreen.getDialog().isShowing()) {
					app.currentScreen.getDialog().dismiss();
				}
			}
			else if (app.currentScreen.getDialog() != null && app.currentScreen.getDialog().isShowing()) {
				app.currentScreen.getDialog().dismiss();
			}

			app.currentScreen.markPaused();
		}

		if (fragment != null) {
			if (fragment instanceof ViewlessFragment) {
				//set the layoutRes from current fragment for viewless fragments
				if (app.currentScreen != null) {
					// A viewless screen reuses the outgoing screen's layout resource.
					fragment.setLayoutRes(app.currentScreen.getLayoutRes());
				}

				fragment.getDialog().show();
				fragment.applyPendingStyle();
			}
			else if (asDialog) {
				// The screen's title doubles as the fragment manager tag.
				fragment.show(app.getSupportFragmentManager(), fragment.getTitle());
				app.layoutInvalid = true;
			}
			else {
				if (ContextUtils.trackingFlag) {
					boolean mustBlockBackPress;

					// Fullscreen is toggled whenever it disagrees with the page type. A static
					// page that is not fullscreen is toggled, and so is a non-static page that is
					// fullscreen.
					if (!app.tabletManager.isStaticPage(app.currentStack) && app.tabletManager.isFullscreen() || app.tabletManager.isStaticPage(app.currentStack) && !app.tabletManager.isFullscreen()) {
						app.tabletManager.toggleFullscreen();
					}

					// With bit 2 of flags set, the back-press block follows the outgoing screen,
					// or false if there is none; otherwise it follows the incoming screen.
					if ((flags & 2) != 0) {
						mustBlockBackPress = (app.currentScreen != null) && app.currentScreen.allowsCancel();
					}
					else {
						mustBlockBackPress = fragment.allowsCancel();
					}

					app.tabletManager.updatePages(flags, mustBlockBackPress);
					app.tabletManager.setKeepMapHidden(app.tabletManager.isFullscreen());
				}
				else {
					app.attachFragment(fragment);
				}

				if (app.contentContainer != null) {
					app.contentContainer.announceForAccessibility(fragment.getTitleText());
				}

				app.onStateChanged(fragment.allowsDismiss());
			}
		}

		// Assigned after the showing steps, which is why the checks above still see the outgoing
		// screen.
		app.currentScreen = fragment;
		app.supportInvalidateOptionsMenu();

		// With the drawer on, it is closed and swipe follows whether the new screen allows back.
		// With the drawer off, both the drawer and swipe are disabled.
		if (app.drawerEnabled && app.drawerManager != null) {
			app.drawerManager.closeDrawer();
			app.drawerManager.setSwipeWhenDisabled(app.currentScreen.allowsBack());
			app.updateDrawer();
		}
		else if (!app.drawerEnabled && app.drawerManager != null) {
			app.drawerManager.setDrawerEnabled(false);
			app.drawerManager.setSwipeWhenDisabled(false);
		}

		app.updateScreen();
		app.updateToolbar();
	}
}
