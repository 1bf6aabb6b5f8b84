/*
 * Puts the preview map screen into its container in the product line view, but only once the view
 * is attached to a window; before that it just flags the preview as pending. The fragment replace
 * skips the back stack, tolerates state loss and is executed at once.
 */
package de.talnolor.ui.view;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewCompat;

class ProductLineAttachRunnable implements Runnable {
    final ProductLineView view;

    ProductLineAttachRunnable(ProductLineView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (!ViewCompat.isAttachedToWindow(view)) {
            view.previewPending.set(true);
            return;
        }

        FragmentManager manager = view.appContext.getActivity().getSupportFragmentManager();
        manager.beginTransaction().disallowAddToBackStack().replace(view.walkPreviewMapId, view.previewMapScreen).commitAllowingStateLoss();
        manager.executePendingTransactions();
    }
}
