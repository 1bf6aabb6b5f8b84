/*
 * Receives the location picked for the home address. A null result, or any location not of type
 * 98, is saved as home. A fragment push with code 9 follows, and the caller is told through
 * onDone. A type-98 result instead starts a LocationRequest2 that reports back to this same
 * listener, so it is saved only after that request returns.
 */
package de.talnolor.ui.screens;

import de.talnolor.data.Location2;
import de.talnolor.location2.LocationRequest2;
import de.talnolor.ui.request.ResultListener;

class HomeAddressCallback implements ResultListener {
    final HomeAddressSetting setting;
    final SettingChangeCallback callback;

    HomeAddressCallback(HomeAddressSetting setting, SettingChangeCallback callback) {
        this.setting = setting;
        this.callback = callback;
    }

    @Override
    public void onResult(Location2 result, int source) {
        if (result == null || result.getType() != 98) {
            // A null result is stored as well, and getSummary then shows the placeholder text.
            setting.screen.preferences.setHome(result);
            setting.screen.talnolorContext.getFragmentStackManager().pushFragmentAt(setting.screen, null, 9);
            if (callback != null) {
                callback.onDone();
            }
        } else {
            // locations of type 98 are resolved first; the request reports back to this listener
            new LocationRequest2(setting.screen.talnolorContext, setting.screen, setting.screen.talnolorContext.getFragmentStackManager().getCurrentStackName(), this, source).start();
        }
    }
}
