/*
 * Extends the product filter adapter with an optional favourites toggle appended after the product
 * buttons, and always uses the icon layout. Because that toggle sits at the last index of the
 * shared button list, its checked state and description are refreshed from the bar's favourites
 * flag after the product buttons. Product buttons get listeners that know about the favourites bar
 * instead of the plain check listener.
 */
package de.talnolor.ui.view;

import android.content.res.Resources;
import android.view.LayoutInflater;

import de.talnolor.android.sbahnberlin.R;

class FavoriteProductFilterAdapter extends ProductFilterAdapter {
    final ProductAndFavoriteFilterBar favoriteBar;
    /**
     * Set at construction; decides whether createButtons adds the favourites toggle and whether
     * updateButtonStates treats the last button as that toggle.
     */
    boolean favoriteEnabled;

    public FavoriteProductFilterAdapter(ProductAndFavoriteFilterBar bar, boolean enabled) {
        super(bar);
        this.favoriteBar = bar;
        this.favoriteEnabled = enabled;
    }

    @Override
    protected void createButtons() {
        // Must run first, because the parent replaces the whole button list; a toggle added
        // earlier would be lost.
        super.createButtons();
        if (this.favoriteEnabled) {
            ComplexToggleButton toggle =
                    (ComplexToggleButton) LayoutInflater
                            .from(this.favoriteBar.getContext())
                            .inflate(getLayoutId(), this.favoriteBar, false);

            toggle.setImageResource(R.drawable.haf_ic_filter_favorite);
            toggle.setChecked(false);

            toggle.setOnCheckedChangeListener(new ProductFilterFavoriteListener(this.favoriteBar));

            this.buttons.add(toggle);
        }
    }

    @Override
    protected void updateButtonStates() {
        super.updateButtonStates();
        if (this.favoriteEnabled) {
            // With favourites enabled and, for example, three product groups, the favourites
            // toggle is at index 3, right after the product buttons at 0 to 2.
            final int pos = this.buttons.size() - 1;
            this.buttons.get(pos).setChecked(this.favoriteBar.favoritesChecked);

            final Resources res = this.favoriteBar.getContext().getResources();
            ComplexToggleButton t = this.buttons.get(pos);
            t.setContentDescription(res.getString(
                    R.string.haf_descr_product_filter_text,
                    this.favoriteBar.getContext().getResources().getString(R.string.haf_descr_filter_favorites),
                    (this.buttons.get(pos).isChecked()) ? this.favoriteBar.getResources().getString(R.string.haf_descr_product_filter_text_active) : this.favoriteBar.getResources().getString(R.string.haf_descr_product_filter_text_inactive)));
        }
    }

    @Override
    protected void bindButton(int pos, ComplexToggleButton button) {
        button.setOnCheckedChangeListener(new ProductFilterToggleListener(this.favoriteBar, pos));
    }

    @Override
    protected int getLayoutId() {
        // Always use the icon layout
        return R.layout.haf_view_product_filter_bar_icon;
    }
}
