/*
 * Reacts to the top mode toggle, whose entries carry the labels AR, MAP and LIST set up by
 * MapModeChooser.setupModeToggle. A selection either opens augmented reality behind a permission
 * check or switches the chooser to the remembered map or list mode. A state change to 0 snaps the
 * toggle back to the current mode's position.
 */
package de.talnolor.maps.livemap;

import android.support.annotation.NonNull;

import de.talnolor.app.permission.CameraLocationRationale;
import de.talnolor.app.permission.CompositePermissionChecker;
import de.talnolor.app.permission.PermissionRequestHost;
import de.talnolor.app.permission.PermissionRequester;
import de.talnolor.fragments.WebUtils;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;
import de.talnolor.ui.view.MultiStateToggleButton;
import de.talnolor.ui.view.SelectionListener;
import de.talnolor.ui.view.ToggleStateListener;

/**
 Manage map mode state when an icon is selected or a change occurs
 */

class ChooserToggleListener implements SelectionListener, ToggleStateListener {

    final MapModeChooser owner;
    MultiStateToggleButton toggle;

    ChooserToggleListener(MapModeChooser owner, @NonNull MultiStateToggleButton toggle) {
        this.owner = owner;
        this.toggle = toggle;
    }

    /**
     * LIST does nothing when the config has no list modes, because getSelectedListMode then
     * returns null.
     */
    @Override
    public void onItemsSelected(String... args) {
        if (args != null && args.length == 1) {
            if (args[0].equals("AR")) {
                openAugmentedReality();
            } else if (args[0].equals("LIST") && owner.modeList.getSelectedListMode() != null) {
                owner.selectMode(owner.modeList.getSelectedListMode());
            } else if (args[0].equals("MAP")) {
                owner.selectMode(owner.modeList.getSelectedMode());
            }
        }
    }

    /**
     * Only state 0 is acted on, and only once a product filter exists. The toggle is then set to
     * the position that getModeIndex computes for the filter's mode, which is -1 when that mode is
     * in neither list.
     */
    @Override
    public void onValueChanged(@NonNull MultiStateToggleButton toggle, int state) {
        // use (external) selected mode as default
        if (owner.screen.getProductFilter() != null && state == 0) {
            toggle.setValue(owner.modeList.getModeIndex(owner.screen.getProductFilter().getMapMode()));
        }
    }

    /**
     * The event is tracked first. If permissions are already granted, the AR activity starts
     * directly. Otherwise a request can only be started when the hosting activity is a
     * PermissionRequestHost, and its result goes to ArPermissionCallback. When neither holds,
     * nothing further happens.
     */
    private void openAugmentedReality() {
        TrackingManager.trackEvent("mobilitymap-displayed", new TrackingParam("type", "augmented"));
        CompositePermissionChecker checker = new CompositePermissionChecker(owner.context);
        if (checker.isGranted()) {
            WebUtils.startArActivity(owner.context);
        } else if (owner.screen.getActivity() instanceof PermissionRequestHost) {
            new PermissionRequester(owner.screen, checker, new CameraLocationRationale(owner.screen.getActivity()),
                    new ArPermissionCallback(this)).start();
        }
    }
}
