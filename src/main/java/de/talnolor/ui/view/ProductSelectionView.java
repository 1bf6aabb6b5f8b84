/*
 * Builds a product filter panel from an inflated layout: a checkbox list of products, a preset
 * list shown only when the preset adapter has entries, and a connection-options view. The chosen
 * products are kept as an int of flags. setSelectedProducts pushes those flags into the checkbox
 * adapter, and notifySelectionChanged reports them to the registered listener. Request parameters
 * reach the options view in one of two ways: setRequestParams also sets up categories from the app
 * config, while applyRequestParams only updates the view and refreshes its check states.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.IVConnectionOptions;
import de.talnolor.ui.adapter.ProductCheckBoxAdapter;
import de.talnolor.ui.adapter.ProductPresetAdapter;
import de.talnolor.utils.ViewUtils;

public class ProductSelectionView extends LinearLayout implements ProductFilterTag {

    private IVConnectionOptionsView connectionOptionsView;
    ProductCheckBoxAdapter productAdapter;
    /**
     * Package-visible, so code in this package can change it without touching the adapter;
     * setSelectedProducts updates both together.
     */
    int selectedProducts;
    private ConnectionRequest requestParams;
    private ProductFilterIndexListener selectionChangedListener;

    public ProductSelectionView(Context context) {
        super(context);
        initView();
    }

    public ProductSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ProductSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the layout's children become children of this LinearLayout,
        // which the findViewById calls below depend on.
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_product_selection, this, true);

        productAdapter = new ProductCheckBoxAdapter(getContext());

        CustomListView productsList = findViewById(R.id.list_products);
        productsList.setAdapter(productAdapter);
        productsList.setOnItemClickListener(new ProductSelectionDefaultListener(this));

        ProductPresetAdapter groupAdapter = new ProductPresetAdapter(getContext());
        CustomListView presetsList = findViewById(R.id.list_presets);
        // The preset list is hidden when there are no presets, and it then gets neither an adapter
        // nor a click listener.
        ViewUtils.setVisibleOrGone(presetsList, groupAdapter.getCount() > 0);
        if (groupAdapter.getCount() > 0) {
            presetsList.setAdapter(groupAdapter);
            presetsList.setOnItemClickListener(new ProductSelectionGroupListener(this));
        }

        connectionOptionsView = findViewById(R.id.iv_connection_options);
    }

    public void setSelectionChangedListener(ProductFilterIndexListener listener) {
        this.selectionChangedListener = listener;
    }

    /**
     * Does not call notifySelectionChanged, so setting flags from outside reaches no listener.
     */
    public void setSelectedProducts(int prodFlags) {
        this.selectedProducts = prodFlags;
        productAdapter.setSelectedFlags(prodFlags);
    }

    public void setRequestParams(AppHost appHost, ConnectionRequest params) {
        // The field must be set before configureOptions, because that method hands requestParams
        // to the options view.
        requestParams = params;
        configureOptions(connectionOptionsView, appHost);
    }

    /**
     * Leaves the stored requestParams field and the categories unchanged; it only passes params on
     * and refreshes the check states.
     */
    public void applyRequestParams(ConnectionRequest params) {
        connectionOptionsView.setRequestParams(params);
        connectionOptionsView.refreshCheckStates();
    }

    final void notifySelectionChanged() {
        // With no listener registered, the change is dropped without notice.
        if (selectionChangedListener != null) {
            selectionChangedListener.onIndexChanged(selectedProducts);
        }
    }

    private void configureOptions(IVConnectionOptionsView optionsView, AppHost appHost) {
        AppConfig2 config = AppConfig2.getInstance3();
        IVConnectionOptions options = config.getConnectionOptions();

        // If the config has no options or no categories, the options view gets neither categories
        // nor requestParams and is not populated.
        if (options != null && options.getCategories() != null) {
            optionsView.setCategories(options);
            optionsView.setRequestParams(requestParams);
            optionsView.populate(appHost);
        }
    }
}
