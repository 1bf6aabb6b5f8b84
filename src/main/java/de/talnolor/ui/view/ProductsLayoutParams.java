/*
 * Holds layout measurements and signet data for one product in a SimpleProductsView.
 */
package de.talnolor.ui.view;

import android.graphics.drawable.Drawable;

class ProductsLayoutParams {

    final SimpleProductsView view;
    
    Drawable icon;
    int iconExtraWidth;
    int iconHeight;
    int width;
    int extraHeight;
    int baseline;
    int gap, padding;
    String text, description;
    int lineHeight;
    String signetText;
    int signetColor;
    int signetTextColor;
    int signetValue;
    
    ProductsLayoutParams(SimpleProductsView view) {
    	this.view = view;
    }

    /**
     * Example with icons on: width 40, iconExtraWidth 20 and drawablePadding 4 give 64; width 0
     * gives 20, with no padding.
     */
    int getWidth() {
        int w = width;
        if (view.useIcons) {
            w += iconExtraWidth;
            if (width>0) w += view.drawablePadding;
        }
        
        return w;
    }
    
}
