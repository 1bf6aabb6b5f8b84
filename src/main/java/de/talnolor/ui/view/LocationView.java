/*
 * A list cell that inflates its own layout and offers package-level setters for the name,
 * subtitle, icon, products, message lists, dividers and the favorite/distance widget. setViewModel
 * stores a view model and hands it to a LocationViewUpdater that runs on the main thread.
 * updateFromViewModel uses that model to choose between the favorite state and a direction arrow.
 * Child views cannot take focus, so the cell is focused as one item, and updateContentDescription
 * joins name, distance, product and message texts into one description. None of the setters
 * refreshes that description; initViews calls updateContentDescription once at the end, and it
 * must be called again after changes.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location2;
import de.talnolor.ui.adapter.BaseDataAdapter;
import de.talnolor.ui.adapter.CustomListAdapter;
import de.talnolor.ui.listener.ItemClickListener;
import de.talnolor.ui.viewmodel.BaseListItemViewModel;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.ViewUtils;

@SuppressWarnings("unused")
public class LocationView extends ConstraintLayout {

    /**
     * Last model passed to setViewModel; it is null until then, and updateFromViewModel
     * dereferences it without a check.
     */
    private BaseListItemViewModel viewModel;

    // views
    private ImageView iconView;
    private TextView nameView;
    private TextView subtitleView;
    private LocationProductsView productsView;
    private CustomListView headerList;
    private ImageView nextIcon;
    FavoriteAndDistanceView favoriteView;
    private ImageView expandIcon;
    private CustomListView messageList;
    private View topDivider;
    private HorizontalScrollView productsScroll;
    private LinearLayout productsContainer;
    private View bottomDivider;

    // data-element stuff
    private CustomListAdapter listAdapter;
    /**
     * Mirrors the next icon's visibility; while it is true the content description is the name
     * alone.
     */
    private boolean nextVisible;
    /**
     * Only setProductLines writes this, and only ever to true.
     */
    boolean hasProducts;

    public LocationView(Context context) {
        super(context);
        initViews(null);
    }

    public LocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    private void initViews(AttributeSet attrs) {

        // views
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.haf_location_cell, this, true);
        // Blocking descendant focus means the child views never take focus, so focus and key
        // events go to the cell itself.
        setBackground(getResources().getDrawable(R.drawable.haf_selectable_item_background));
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        // An id missing from the layout leaves its field null. setProducts, setIconDrawable and
        // setBottomDividerBackground accept that; the other setters need their view to exist.
        iconView = view.findViewById(R.id.image_location_icon);
        nameView = view.findViewById(R.id.text_location_name);
        subtitleView = view.findViewById(R.id.text_location_subtitle);
        productsView = view.findViewById(R.id.text_location_products);
        headerList = view.findViewById(R.id.rt_location_header_message_icon_list);
        nextIcon = view.findViewById(R.id.image_next_icon);
        expandIcon = view.findViewById(R.id.image_map_flyout_mobilitymap_expand_indicator);
        favoriteView = view.findViewById(R.id.location_compass_favorite);
        messageList = view.findViewById(R.id.rt_location_header_message_list);
        topDivider = view.findViewById(R.id.divider_top);
        productsScroll = view.findViewById(R.id.flyout_products_container);
        productsContainer = view.findViewById(R.id.scroll_map_flyout_mobilitymap_loc_prod_lines);
        bottomDivider = view.findViewById(R.id.divider_bottom);

        // listen for favorite status changes
        favoriteView.setFavoriteStatusChangedListener(new LocationViewRefresher(this));

        Resources resources = getResources();
        int padding = resources.getDimensionPixelSize(R.dimen.haf_favorite_button_click_radius_extension);
        ViewUtils.expandTouchArea(favoriteView.getFavoriteButton(), favoriteView, padding);
        // Styling is applied only when the cell is inflated from XML; a cell created in code keeps
        // the layout's own settings.
        if (attrs != null) {
            applyStyle(attrs);
        }

        // Gives the cell a first description from the freshly inflated texts.
        updateContentDescription();
    }

    /**
     * Reads the LocationView styleable by index: 3 bold name (default off), 2 maximum name lines
     * (default 2), 0 favorite shown (default on), 1 icon shown (default on). Favorite visibility
     * is decided after inflation, so the arrow and distance visibilities it checks come from the
     * layout.
     */
    private void applyStyle(AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.LocationView, 0, 0);

        try {
            nameView.setTypeface(a.getBoolean(3, false)
                    ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

            nameView.setMaxLines(a.getInt(2, 2));
            updateFavoriteVisibility(a.getBoolean(0, true));
            setIconVisible(a.getBoolean(1, true));
        } finally {
            a.recycle();
        }
    }

    /**
     * Updates this views DataSource with the given ViewModel
     *
     * @param viewModel a ViewModel describing the data.
     */
    public void setViewModel(BaseListItemViewModel viewModel) {
        // The field is set at once, so getViewModel returns the new model even before the updater
        // has run on the main thread.
        this.viewModel = viewModel;
        ContextUtils.runOnMainThread(new LocationViewUpdater(this, viewModel));
    }

    /**
     * @return the view model associated with this View
     */
    @Nullable
    public BaseListItemViewModel getViewModel() {
        return viewModel;
    }


    /**
     * Updates the contents of this view from a view model.
     */
    public void updateFromViewModel() {
        // With the direction hidden, the widget keeps the favorite star if its button is visible
        // and is hidden otherwise. With the direction shown, the widget points from getAlternative
        // toward getDefaultAlternative.
        if (viewModel.isDirectionHidden()) {
            updateFavorite();
        } else {
            setDirection(viewModel.getAlternative(), viewModel.getDefaultAlternative());
        }
    }

    void setNameText(@Nullable CharSequence text) {
        ViewUtils.setText(nameView, text);
    }

    void setNameTypeface(@NonNull Typeface typeface) {
        nameView.setTypeface(typeface);
    }

    void setNameMaxLines(int maxLines) {
        nameView.setMaxLines(maxLines);
    }

    void setSubtitleText(@Nullable CharSequence text) {
        ViewUtils.setText(subtitleView, text);
    }

    void setSubtitleMaxLines(int count) {
        subtitleView.setMaxLines(count);
    }

    /**
     * A null location or a missing products view hides the product strip; otherwise setLocation
     * rebuilds and re-measures it before it is shown.
     */
    void setProducts(@Nullable Location2 loc) {
        if (productsView == null || loc == null) {
            if (productsView != null)
                productsView.setVisibility(GONE);
            return;
        }

        productsView.setLocation(loc);
        productsView.setVisibility(VISIBLE);
    }

    /**
     * A null drawable hides the icon but leaves its previous image in place.
     */
    void setIconDrawable(@Nullable Drawable drawable) {
        if (iconView != null && drawable != null) {
            iconView.setImageDrawable(drawable);
        }
        ViewUtils.setVisibleOrGone(iconView, drawable != null);
    }

    private void updateFavorite() {
        if (favoriteView.getFavoriteButton().getVisibility() == GONE) {
            ViewUtils.setVisibleOrGone(favoriteView, false);
        } else {
            favoriteView.setShowDirection(false);
        }
    }

    /**
     * The widget is hidden only when it has nothing to show: favorite off and both arrow and
     * distance gone. In every other case it is shown, and the favorite star follows the flag.
     */
    void updateFavoriteVisibility(boolean favorite) {
        if (!favorite &&
                favoriteView.getArrowVisibility() == GONE &&
                favoriteView.getDistanceVisibility() == GONE) {
            ViewUtils.setVisibleOrGone(favoriteView, false);
        } else {
            ViewUtils.setVisibleOrGone(favoriteView, true);
            favoriteView.setShowFavorite(favorite);
        }
    }

    private void setIconVisible(boolean visible) {
        ViewUtils.setVisibleOrGone(iconView, visible);
    }

    /**
     * Shows the widget, sets both points, turns direction on and then requests a new layout of the
     * widget.
     */
    private void setDirection(@Nullable GeoPoint currentLocation, @Nullable GeoPoint destination) {
        ViewUtils.setVisibleOrGone(favoriteView, true);
        favoriteView.setCurrentLocation(currentLocation);
        favoriteView.setLocation(destination);
        favoriteView.setShowDirection(true);
        favoriteView.requestLayout();
    }

    /**
     * Stores the flag read by buildContentDescription together with the visibility change.
     */
    private void setNextIconVisible(boolean visible) {
        nextVisible = visible;
        ViewUtils.setVisibleOrGone(nextIcon, visible);
    }

    final void setExpandIndicatorVisible(boolean visible) {
        ViewUtils.setVisibleOrGone(expandIcon, visible);
    }

    /**
     * expanded selects haf_ic_expand and otherwise haf_ic_collapse; the visibility is set
     * separately by setExpandIndicatorVisible.
     */
    final void setExpandIcon(boolean expanded) {
        expandIcon.setImageDrawable(expanded ?
                ContextCompat.getDrawable(getContext(), R.drawable.haf_ic_expand) :
                ContextCompat.getDrawable(getContext(), R.drawable.haf_ic_collapse));
    }

    /**
     * Locations without products hide the scroll area and the top divider. Otherwise the inflated
     * rows are added to productsContainer and both become visible.
     */
    void setProductLines(@Nullable Location2 loc) {
        if (loc == null || loc.getProducts().size() == 0) {
            ViewUtils.setVisibleOrGone(productsScroll, false);
            ViewUtils.setVisibleOrGone(topDivider, false);
        } else {
            LocationProductsView.inflateLines(getContext(), productsContainer, loc);
            ViewUtils.setVisibleOrGone(topDivider, true);
            ViewUtils.setVisibleOrGone(productsScroll, true);
            hasProducts = true;
        }
    }

    void setMessageAdapter(@Nullable CustomListAdapter adapter) {
        // The adapter is kept even when it is null or empty, because buildContentDescription
        // appends its subtitle whenever it is not null.
        listAdapter = adapter;

        if (listAdapter == null || listAdapter.getCount() == 0) {
            ViewUtils.setVisibleOrGone(messageList, false);
        } else {
            messageList.setAdapter(listAdapter);
            messageList.setOnItemClickListener(new ItemClickListener(getContext()));
            ViewUtils.setVisibleOrGone(messageList, true);
        }
    }

    /**
     * Unlike the message adapter, the header adapter is not stored, so it never adds to the
     * content description.
     */
    void setHeaderAdapter(@Nullable CustomListAdapter adapter) {
        if (adapter == null || adapter.getCount() == 0) {
            ViewUtils.setVisibleOrGone(headerList, false);
            return;
        }

        headerList.setAdapter(adapter);
        headerList.setOnItemClickListener(new ItemClickListener(getContext()));
        ViewUtils.setVisibleOrGone(headerList, true);
    }

    final void setBottomDividerVisible(boolean visible) {
        ViewUtils.setVisibleOrGone(bottomDivider, visible);
    }

    void setBottomDividerBackground(int resId) {
        if (bottomDivider != null)
            bottomDivider.setBackgroundResource(resId);
    }

    final void setFavorite(boolean fav) {
        favoriteView.setFavorite(fav);
    }

    void setFavoriteClickListener(OnClickListener clickListener) {
        favoriteView.getFavoriteButton().setOnClickListener(clickListener);
    }

    final void updateContentDescription() {
        setContentDescription(buildContentDescription());
    }

    /**
     * Returns only the name when the next icon is shown or when the name equals the
     * current-position string. Otherwise it first sets the favorite button's own description to
     * add or remove favorite. Then it joins name, distance text, product description and message
     * subtitle with commas, e.g. "Station, 300 m, <products>, " when no adapter is set.
     */
    private String buildContentDescription() {

        String name = nameView.getText().toString();

        if (nextVisible) {
            return name;
        }

        if (name.equals(getContext().getString(R.string.haf_current_position))) {
            return name;
        }

        favoriteView.getFavoriteButton().setContentDescription(favoriteView.isFavorite() ?
                getContext().getString(R.string.haf_descr_conn_remove_favorite) : getContext().
                getString(R.string.haf_descr_conn_add_favorite));

        // When the favorite star is shown, the distance is formatted together with a yes or no for
        // the favorite state; otherwise the distance view's text is used as it is.
        String distanceDescr = favoriteView.isShowFavorite() ? getContext().getString(R.string.haf_descr_distance_favorite,
                favoriteView.getDistanceView().getText(), (favoriteView.isFavorite() ?
                        getContext().getString(R.string.haf_yes) : getContext().getString(R.string.haf_no)))
                : favoriteView.getDistanceView().getText().toString();

        StringBuilder messages = new StringBuilder();
        if (listAdapter != null) {
            // Here the message adapter must be a BaseDataAdapter; any other CustomListAdapter
            // fails the cast.
            messages.append(((BaseDataAdapter) listAdapter).getSubtitle());
        }

        return name + ", " + distanceDescr + ", " + productsView.getDescription() + ", " + messages;
    }

}
