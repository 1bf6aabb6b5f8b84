/*
 * Gathers product entries for a LocationProductsView into parallel lists, plus an optional icon
 * bitmap and icon URL that apply to the whole collector.
 */
package de.talnolor.ui.view;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import de.talnolor.utils.ProductIconHelper;

/**
 * Helper that holds multiple lists for add icons to the view
 */
class ProductEntryCollector {
    final LocationProductsView view;
    @Nullable
    final Bitmap icon;
    @Nullable
    final String iconUrl;
    /**
     * names, firstIds, secondIds, thirdIds and keys grow together, so index i in every list
     * belongs to the i-th addProduct call.
     */
    List<String> names;
    List<Integer> firstIds;
    List<Integer> secondIds;
    List<Integer> thirdIds;
    List<String> keys;

    ProductEntryCollector(LocationProductsView view, @Nullable Bitmap icon, @Nullable String iconUrl) {
        this.view = view;
        this.names = new ArrayList<>();
        this.firstIds = new ArrayList<>();
        this.secondIds = new ArrayList<>();
        this.thirdIds = new ArrayList<>();
        this.keys = new ArrayList<>();
        this.icon = icon;
        this.iconUrl = iconUrl;
    }

    /**
     * Appends the name and four values from the icon helper. Duplicates are kept.
     */
    final void addProduct(String name, ProductIconHelper iconHelper) {
        this.names.add(name);
        this.firstIds.add(iconHelper.getColor());
        this.secondIds.add(iconHelper.getSignetType());
        this.thirdIds.add(iconHelper.getSignetValue());
        this.keys.add(iconHelper.getSignetText());
    }
}
