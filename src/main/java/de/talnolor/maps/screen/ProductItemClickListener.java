/*
 * Toggles a product filter in the live map settings list when its row is tapped and notifies
 * liveMapConfig's listener of the change; taps that resolve to no product are ignored.
 */
package de.talnolor.maps.screen;

import android.view.View;
import android.view.ViewGroup;

import de.talnolor.maps.pojo.LiveMapProduct;
import de.talnolor.ui.view.ItemClickCallback;

class ProductItemClickListener implements ItemClickCallback {

    final LiveMapSettingsScreen settings;

    ProductItemClickListener(LiveMapSettingsScreen settings) {
        this.settings = settings;
    }

    @Override
    public void onItemClick(ViewGroup container, View item, int position) {
        LiveMapProduct product = settings.productAdapter.getProduct(item, position);
        if (product != null) {
            product.setEnabled(!product.getEnabled());
            settings.liveMapConfig.notifyListener();
        }
    }
}
