/*
 * Removes the preview map screen fragment from the activity after clearing its click listener,
 * committing without a back stack entry and allowing state loss. It returns early when there is no
 * map, when the activity is finishing or destroyed, or when the fragment manager is destroyed.
 */
package de.talnolor.ui.view;

import android.support.v4.app.FragmentManager;

class ProductLineRemoveRunnable implements Runnable {
    final ProductLineView view;

    ProductLineRemoveRunnable(ProductLineView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.previewMapScreen == null) {
            return;
        }
        if (view.appContext.getActivity().isFinishing() || view.appContext.getActivity().isDestroyed()) {
            return;
        }

        view.previewMapScreen.setClickListener(null);
        FragmentManager manager = view.appContext.getActivity().getSupportFragmentManager();
        if (manager.isDestroyed()) {
            return;
        }

        manager.beginTransaction().disallowAddToBackStack().remove(view.previewMapScreen).commitAllowingStateLoss();
    }
}
