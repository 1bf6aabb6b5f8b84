package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import de.talnolor.app.AppConfig2;

/**
 * @see ProductFilterBar
 * Extends from the default {@link ProductFilterBar}, but can deal with favorites as well
 */
public class ProductAndFavoriteFilterBar extends ProductFilterBar {

    /**
     * True if the favorites filter is activated
     */
    boolean favoritesChecked;

    /**
     * True if the favorites filter is shown
     */
    boolean favoritesVisible;

    public ProductAndFavoriteFilterBar(Context context) {
        super(context);
    }

    public ProductAndFavoriteFilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductAndFavoriteFilterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void createAdapter() {
        // The favorites flag comes from config and defaults to true.
        adapter = new FavoriteProductFilterAdapter(this,
                AppConfig2.getInstance3().getBoolean("HOME_MODUL_NEARBY_DEPARTURES_SHOW_FAVORITES_FILTER", true));
    }

    @Override
    public int getFilterMode() {
        return filterMode;
    }

    public boolean isFavoritesChecked() {
        return favoritesChecked;
    }

    @Override
    protected int getDefaultSelection() {
        // Preselects the only selected entry when exactly one exists, otherwise position 0.
        return (selection != null && selection.getCount() == 1) ? selection.get(0) : 0;
    }

    @Override
    protected boolean isFavoriteFilterSupported() {
        // Always reports no favorite filter support to the base class, whatever the adapter shows.
        return false;
    }

}
