/*
 * Refreshes the journey detail header: product icon, line name, the my-train button and the
 * offline text. It does nothing unless the fragment is marked resumed.
 */
package de.talnolor.ui.screens;

import android.graphics.drawable.Drawable;

import de.talnolor.app.ConnectionMode;
import de.talnolor.app.MainConfig;
import de.talnolor.utils.ProductIconHelper;
import de.talnolor.utils.ViewUtils;

class ProductIconUpdater implements Runnable {
    final JourneyDetailsFragment fragment;

    ProductIconUpdater(JourneyDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        if (!fragment.isMarkedResumed()) {
            return;
        }

        // With no journey, the icon and line views stay as they are, but the button and offline
        // text are still updated.
        if (fragment.journey != null) {
            ProductIconHelper helper = new ProductIconHelper(
                    fragment.getContext(), fragment.journey);
            Drawable icon = helper.getIcon();
            // The icon view is hidden when the helper yields no icon.
            ViewUtils.setVisibleOrGone(fragment.productIconView, icon != null);
            fragment.productIconView.setImageDrawable(icon);
            fragment.lineNameView.setProduct(fragment.journey);
        }

        ViewUtils.setVisibleOrGone(fragment.takeAsMyTrainButton, fragment.shouldShowTakeAsMyTrain());

        // Shown only when the search method is not OFFLINE, the journey has realtime data and its
        // journey start is null.
        ViewUtils.setVisibleOrGone(fragment.offlineTextView,
                MainConfig.getInstance().getSearchMethod() != ConnectionMode.OFFLINE &&
                        fragment.journey != null && fragment.journey.hasRealtime()
                        && fragment.journey.getJourney().getStart() == null);
    }
}
