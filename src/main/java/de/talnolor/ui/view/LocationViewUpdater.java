/*
 * Copies a list-item view model into a LocationView in one pass, covering icon, texts, products,
 * favourite state, indicators, dividers, focus, click behaviour and adapters. It then requests a
 * new layout and refreshes the content description.
 */
package de.talnolor.ui.view;

import de.talnolor.ui.viewmodel.BaseListItemViewModel;

/**
 * Refresh the view for a given data source
 */
class LocationViewUpdater implements Runnable {
    final LocationView view;
    final BaseListItemViewModel viewModel;

    LocationViewUpdater(LocationView view, BaseListItemViewModel viewModel) {
        this.view = view;
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        this.view.setIconDrawable(this.viewModel.getIcon());
        this.view.setNameText(viewModel.getLabel());
        this.view.setNameMaxLines(viewModel.getSortOrder());
        this.view.setNameTypeface(viewModel.getTypeface());
        this.view.setSubtitleText(viewModel.getSubtitle());
        this.view.setSubtitleMaxLines(viewModel.getSpanCount());
        // hasProducts still holds the previous run's value at this point, because it is
        // overwritten below. Product lines are set only when that earlier value was false.
        if (!this.view.hasProducts) {
            this.view.setProductLines(viewModel.isHighlighted() ? viewModel.getLocation() : null);
        }
        // The same location feeds both product setters, each gated by its own view-model flag;
        // otherwise null is passed.
        this.view.setProducts(viewModel.isProductsVisible() ? viewModel.getLocation() : null);
        this.view.updateFromViewModel();
        // A disabled item hides the favourite control and leaves its favourite state untouched.
        if (viewModel.isEnabled()) {
            this.view.updateFavoriteVisibility(true);
            this.view.setFavorite(viewModel.isFavorite());
        }
        else {
            this.view.updateFavoriteVisibility(false);
        }

        this.view.hasProducts = viewModel.hasProducts();
        this.view.setExpandIndicatorVisible(viewModel.isDirectionVisible());
        this.view.setExpandIcon(viewModel.isDirectionAllowed());
        this.view.setBottomDividerVisible(viewModel.isEditable());
        this.view.setBottomDividerBackground(viewModel.getDividerColor());
        // A new favourite listener is built for this view's favourite child on every update.
        view.setFavoriteClickListener(viewModel.createFavoriteClickListener(view.favoriteView));
        view.setFocusable(viewModel.isSelectable());
        view.setClickable(viewModel.isDismissable());
        this.view.setMessageAdapter(viewModel.createListAdapter());
        this.view.setHeaderAdapter(viewModel.createHeaderAdapter());

        view.favoriteView.setFocusable(viewModel.isPinned());

        // Layout is requested after all setters have run, and the content description is refreshed
        // last so it reflects the new values.
        this.view.requestLayout();
        this.view.updateContentDescription();
    }
}
