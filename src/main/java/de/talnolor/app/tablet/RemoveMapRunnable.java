/*
 * Completion task for the slide into fullscreen: it removes the app's map screen fragment without
 * a back stack entry, tolerating state loss, and re-enables the map drawing that toggleFullscreen
 * turned off.
 */
package de.talnolor.app.tablet;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

class RemoveMapRunnable implements Runnable {
    final TabletPageManager controller;

    RemoveMapRunnable(TabletPageManager controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        FragmentManager fm = controller.app.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.disallowAddToBackStack();
        fragmentTransaction.remove(controller.app.getMapScreen());
        fragmentTransaction.commitAllowingStateLoss();
        controller.app.getMapScreen().setDrawEnabled(true);
    }
}
