/*
 * Receives the outcome of the permission request that ChooserToggleListener starts for augmented
 * reality. If every permission was granted it launches the AR activity; otherwise it moves the
 * mode toggle back to the position of the mode currently stored in the product filter.
 */
package de.talnolor.maps.livemap;

import de.talnolor.app.permission.PermissionCallback2;
import de.talnolor.app.permission.PermissionCheckResultMap;
import de.talnolor.fragments.WebUtils;

class ArPermissionCallback implements PermissionCallback2 {

    final ChooserToggleListener owner;

    ArPermissionCallback(ChooserToggleListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(PermissionCheckResultMap result) {
        if (result.allGranted()) {
            WebUtils.startArActivity(owner.owner.context);
        } else {
            // back to the mode's value
            owner.toggle
                    .setValue(owner.owner.modeList.getModeIndex(owner.owner.screen.getProductFilter()
                            .getMapMode()));
        }
    }
}
