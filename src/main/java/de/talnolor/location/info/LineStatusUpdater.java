/*
 * Runnable that copies a product's status onto a LineStatusLineView: product icon, signet colors,
 * percentage badge and message count badge. It reads the view's package-visible fields and helpers
 * and expects product to be set, which LineStatusLineView checks before scheduling it.
 */
package de.talnolor.location.info;

import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.StopPoint;
import de.talnolor.utils.ProductIconHelper;

class LineStatusUpdater implements Runnable {
    final LineStatusLineView view;

    LineStatusUpdater(LineStatusLineView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // The icon is chosen from the product's track-count bits.
        ProductIconHelper iconHelper = ProductIconHelper.fromGroupBits(view.getContext(), view.product.getTrackCount());
        if (!view.hideIcon && view.productIcon != null) {
            view.productIcon.setImageDrawable(iconHelper.getIcon());
        }
        if (view.productIcon != null) {
            view.productIcon.setVisibility(view.hideIcon ? View.INVISIBLE : View.VISIBLE);
        }

        if (view.signetView != null) {
            StopPoint stopPoint = view.product.getPlatform();
            // Colors come from the platform's StopPoint, where a zero counts as unset: getX() == 0
            // falls back to the group color, getId() == 0 to the default signet text color, and
            // with no StopPoint the third value is 0.
            int bg = stopPoint != null && stopPoint.getX() != 0 ? stopPoint.getX() : ProductIconHelper.fromGroupBits(view.getContext(), view.product.getTrackCount()).getColor();
            int text = stopPoint != null && stopPoint.getId() != 0 ? stopPoint.getId() : ContextCompat.getColor(view.getContext(), R.color.haf_product_signet_text);
            int ra = stopPoint != null ? stopPoint.getY() : 0;

            view.signetView.setProduct(view.product);
            view.signetView.setColors(bg, text, ra);
        }

        if (view.percentageView != null) {
            if (view.hasPercentage()) {
                view.percentageView.setText(view.getPercentageText());
                view.percentageView.getBackground().setColorFilter(view.getPercentageBackgroundColor(), PorterDuff.Mode.SRC_ATOP);
                view.percentageView.setTextColor(view.getPercentageTextColor());
            } else {
                // A missing percentage removes the badge with GONE, while a missing message count
                // below uses INVISIBLE and keeps its space.
                view.percentageView.setVisibility(View.GONE);
            }
        }

        if (view.himCountView != null) {
            if (view.hasHimCount()) {
                StopPoint stopPoint = view.product.getLineStatus().getHimColors();
                if (stopPoint != null) {
                    view.himCountView.getBackground().setColorFilter(stopPoint.getX(), PorterDuff.Mode.SRC_ATOP);
                    view.himCountView.setTextColor(stopPoint.getId());
                }
                view.himCountView.setText(view.product.getLineStatus().getHimCountText());
            } else {
                view.himCountView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
