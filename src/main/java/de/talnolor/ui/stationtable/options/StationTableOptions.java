/*
 * Manages the station board options panel. It inflates the layout, wires the product, direction
 * and direction-delete controls to this package's listeners, and renders the current
 * StationBoardRequest into them. The listeners change the request through the package-visible
 * fields and then call updateViews, which syncs the views with the request. Configuration decides
 * whether products are chosen in an inline selection view or through a button that opens a
 * selection screen. setRequestParams swaps the request and refreshes the views.
 */
package de.talnolor.ui.stationtable.options;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.data.Location2;
import de.talnolor.data.request.RequestParams;
import de.talnolor.data.request.hybrid.BoardRequestListener;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.request.TripSearchHandler;
import de.talnolor.ui.view.ComplexButton;
import de.talnolor.ui.view.ProductSelectionView;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.TextUtils2;

public class StationTableOptions implements BoardRequestListener {

    /**
     * Package-visible so the click listeners in this package can reach the host, the screen and
     * the search handler.
     */
    AppHost context;
    TalnolorFragment screen;
    TripSearchHandler optionsController;

    /**
     * createView sets at most one of productButton and productSelectionView, depending on
     * CONN_OPTIONS_PRODUCTS_INLINE.
     */
    private ComplexButton productButton;
    private ProductSelectionView productSelectionView;

    // Direction
    private TextView directionView;
    private ImageButton directionDeleteButton;

    /**
     * The current request; setRequestParams replaces it and the listeners change it in place.
     */
    StationBoardRequest request;

    @Override
    public StationBoardRequest getRequestParams() {
        return getRequest();
    }

    /**
     * Creates the station table options handler
     *
     * @param context current AppHost
     * @param screen  the TalnolorFragment the options are placed in
     * @param request the station board request object handling the current search request
     */
    public StationTableOptions(AppHost context, TalnolorFragment screen, StationBoardRequest request) {
        this.context = context;
        this.screen = screen;
        this.request = request;
        // Passes this object to the TripSearchHandler as its BoardRequestListener, the interface
        // that getRequestParams and setRequestParams implement.
        this.optionsController = new TripSearchHandler(context, screen, this, null);

    }

    /**
     * Creates and populate a view for the options panel
     *
     * @param root the parent view group for the inflated layout
     */
    public ViewGroup createView(ViewGroup root) {
        LayoutInflater inflater = LayoutInflater.from(context.getContext());

        // Inflated without attaching to root; the group is returned for the caller to add.
        ViewGroup boardOptions = (ViewGroup) inflater.inflate(R.layout.haf_options_stationtable, root, false);

        ViewStub viewStub = (ViewStub) boardOptions.findViewById(R.id.stub_product_selection);

        // A layout without the stub gets no product control, so both product fields stay null and
        // updateViews skips them.
        if (viewStub != null) {
            if (AppConfig2.getInstance().getBoolean("CONN_OPTIONS_PRODUCTS_INLINE", false)) {
                viewStub.setLayoutResource(R.layout.haf_options_connection_products_inline);
                View view = viewStub.inflate();
                productSelectionView = (ProductSelectionView) view.findViewById(R.id.view_product_selection);
                productSelectionView.setSelectionChangedListener(new ProductSelectionListener(this));

            } else {
                viewStub.setLayoutResource(R.layout.haf_options_connection_products_button);
                productButton = (ComplexButton) viewStub.inflate();
                productButton.setOnClickListener(new ProductButtonClickListener(this));
            }
        }

        directionView = (TextView) boardOptions.findViewById(R.id.input_direction);
        // Each direction control is optional in the layout, and a missing one is simply not wired.
        if (directionView != null) {
            directionView.setOnClickListener(new DirectionClickListener(this));
        }

        directionDeleteButton = (ImageButton) boardOptions.findViewById(R.id.button_direction_delete);
        if (directionDeleteButton != null) {
            directionDeleteButton.setOnClickListener(new DeleteDirectionClickListener(this));
        }

        // Fills the new views from the current request before returning.
        updateViews();
        return boardOptions;
    }


    /**
     * Falls back in order: products parsed from the request, then the configured station-table
     * defaults, then the additional product bits. A zero at one stage moves to the next, and zero
     * can still be returned.
     */
    final int getDefaultProducts() {

        int products = TextUtils2.parseReversedBinary(request.getProductsField());

        if (products == 0) {
            products = AppConfig2.getInstance().getDefaultStationTableProducts();
        }

        if (products == 0) {
            products = AppConfig2.getInstance().getAdditionalProductBits();
        }

        return products;
    }


    /**
     * Updates the views for request parameters that changed
     */
    public void updateViews() {


        if (productButton != null) {
            productButton.setSummaryText(TextFormatter.getProductsText(context.getContext(), request,
                    AppConfig2.getInstance().getBoolean("ALWAYS_SHOW_STATIONTABLE_PRODUCTS_DESCRIPTION", false)));
        }

        if (productSelectionView != null) {
            // Uses the same reversed-binary parsing as getDefaultProducts, but without its
            // fallbacks.
            productSelectionView.setSelectedProducts(TextUtils2.parseReversedBinary(request.getProductsField()));
        }

        Location2[] possibleDestinations = request.getPossibleDestinations();

        if (directionView != null) {
            // Only the first possible destination is shown; a null array and an empty array both
            // count as no direction.
            if (possibleDestinations != null && possibleDestinations.length > 0) {
                directionView.setText(possibleDestinations[0].getName());
                directionView.setContentDescription(context.getContext().getString(
                        R.string.haf_descr_direction_text, possibleDestinations[0].getName()));
            } else {
                directionView.setText(null);
                directionView.setContentDescription(null);
            }
        }
        if (directionDeleteButton != null) {
            if (possibleDestinations != null && possibleDestinations.length > 0) {
                directionDeleteButton.setVisibility(View.VISIBLE);
            } else {
                directionDeleteButton.setVisibility(View.GONE);
                if (directionView != null)
                {
                    directionView.setContentDescription(null);
                }
            }
        }
    }

    public StationBoardRequest getRequest() {
        return request;
    }

    @Override
    public void setRequestParams(StationBoardRequest request) {
        // The views show the old request until updateViews runs, so each replacement is followed
        // by a refresh.
        this.request = request;
        updateViews();
    }

}
