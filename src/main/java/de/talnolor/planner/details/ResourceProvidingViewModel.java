/*
 * Derives a timeline row's icon, marker colour and both line colours from the one
 * ProductIconHelper given at construction, asking it anew on each call.
 */
package de.talnolor.planner.details;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import de.talnolor.utils.ProductIconHelper;

/**
 * Timeline row that takes its icon and its line and marker colour from a product.
 */
public abstract class ResourceProvidingViewModel extends PerlHoldingViewModel {
    @NonNull
    protected final ProductIconHelper productIconHelper;

    protected ResourceProvidingViewModel(@NonNull ProductIconHelper productIconHelper) {
        this.productIconHelper = productIconHelper;
    }

    public Drawable getIconDrawable() {
        return productIconHelper.getIcon();
    }

    /**
     * Marker, upper and lower line all return the same product colour, so the whole row is drawn
     * in one colour.
     */
    @Override
    public int getMarkerColor() {
        return productIconHelper.getColor();
    }

    @Override
    public int getUpperPerlColor() {
        return productIconHelper.getColor();
    }

    @Override
    public int getLowerPerlColor() {
        return productIconHelper.getColor();
    }
}
