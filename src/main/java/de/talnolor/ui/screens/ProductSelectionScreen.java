/*
 * Screen for choosing the transport products of a request. The choice is kept as an int:
 * ProductSelectionView reports each change through onIndexChanged, and updateRequestProducts
 * converts it into the request's products field and hands the request back to its provider. That
 * update runs when the menu entry fires, and also on pause when the app config asks for immediate
 * option updates.
 */
package de.talnolor.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.data.request.RequestParams;
import de.talnolor.data.request.RequestProvider;
import de.talnolor.data.request.SearchLocationListener;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.ui.view.ProductFilterIndexListener;
import de.talnolor.ui.view.ProductSelectionView;
import de.talnolor.utils.TextUtils2;

public class ProductSelectionScreen<T extends RequestParams> extends TalnolorFragment
        implements ProductFilterIndexListener {
    /**
     * Null when the five-argument constructor is used.
     */
    final SearchLocationListener requestFilter;
    /**
     * Screen returned to once the selection is confirmed; read by ProductSelectionListener.
     */
    TalnolorFragment parentScreen;
    /**
     * Updated by the view on each change and written to the request only by updateRequestProducts.
     */
    private int selectedProducts;
    private T request;
    private RequestProvider<T> requestHolder;

    public ProductSelectionScreen(AppHost host, TalnolorFragment parent, int selectedProducts,
                                  T request, RequestProvider<T> requestHolder) {
        this(host, parent, selectedProducts, request, requestHolder, null);
    }

    public ProductSelectionScreen(AppHost host, TalnolorFragment parent, int selectedProducts,
                                  T request, RequestProvider<T> requestHolder,
                                  SearchLocationListener searchLocationListener) {
        super(host);
        parentScreen = parent;
        this.selectedProducts = selectedProducts;
        this.request = request;
        this.requestHolder = requestHolder;
        requestFilter = searchLocationListener;
        setTitle(getContext().getString(R.string.haf_option_products));
        // The listener's constructor adds its menu entry to this screen.
        setActionListener(new ProductSelectionListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView =
                (ViewGroup) inflater.inflate(R.layout.haf_screen_product_selection, container, false);

        ProductSelectionView productSelection =
                rootView.findViewById(R.id.view_product_selection);
        productSelection.setSelectedProducts(selectedProducts);
        productSelection.setSelectionChangedListener(this);
        // Only connection requests give the view extra request parameters; other request types get
        // the plain product selection.
        if (request instanceof ConnectionRequest) {
            productSelection.setRequestParams(talnolorContext,
                    (ConnectionRequest) request);
        }
        return rootView;
    }

    @Override
    public void applyPendingStyle() {
        super.applyPendingStyle();
        TrackingManager.trackScreen(getActivity(), "product-selection");
    }

    @Override
    public void markPaused() {
        super.markPaused();

        // With immediate updates on, leaving the screen applies the selection even without the
        // menu action.
        if (AppConfig2.getInstance().isOptionsUpdateImmediately()) {
            updateRequestProducts();
        }
    }

    final void updateRequestProducts() {
        // The int is converted by TextUtils2.reverseBinaryString before it is set, and the request
        // is then passed back to the provider via setRequestParams.
        request.setProductsField(TextUtils2.reverseBinaryString(selectedProducts));
        requestHolder.setRequestParams(request);
    }

    @Override
    public void onIndexChanged(int newSelectedProductIndex) {
        // Only stores the value; the request stays untouched until updateRequestProducts runs.
        selectedProducts = newSelectedProductIndex;
    }

    @Override
    public boolean isMapEnabled() {
        return true;
    }
}
