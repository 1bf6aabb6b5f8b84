/*
 * Builds one checkbox per live map product at construction, skipping products hidden in the
 * filter, and serves those same checkbox objects as the list's views. Each box carries its product
 * as its tag and starts checked if the product is enabled. isAllVisible tells whether every listed
 * product has a minimum zoom level of zero or below.
 */
package de.talnolor.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.maps.hint.FloatHolder;
import de.talnolor.maps.livemap2.ProductIconProvider;
import de.talnolor.maps.pojo.LiveMapProduct;
import de.talnolor.ui.view.ProductCheckBox;
import de.talnolor.utils.ViewUtils;

import java.util.LinkedList;
import java.util.List;

public class ProductFilterAdapter extends CustomListAdapter {

    private List<ProductCheckBox> checkBoxes = new LinkedList<ProductCheckBox>();
    private ProductIconProvider iconProvider;
    private Context context;
    private boolean allVisible;
    private final FloatHolder zoomSource;

    public ProductFilterAdapter(Context context, FloatHolder zoomSource, List<LiveMapProduct> products) {
        this.context = context;
        this.zoomSource = zoomSource;
        populate(products);
    }

    private void populate(List<LiveMapProduct> products) {
        iconProvider = new ProductIconProvider(context, products);
        Resources resources = context.getResources();
        allVisible = true;
        if (products != null) {
            for (LiveMapProduct mapProduct : products) {
                if (mapProduct.isHiddenInFilter()) {
                    continue;
                }
                ProductCheckBox box = new ProductCheckBox(context);
                // Looks up a string resource named by the product's name key; 0 means there is
                // none, and the raw key is shown instead.
                int nameResId = resources.getIdentifier(mapProduct.getNameKey(),
                        "string", context.getApplicationInfo().packageName);
                // Products needing more zoom than the current value get a " *" suffix: a minimum
                // zoom of 12 at zoom 10 gives "name *".
                boolean markProduct = mapProduct.getMinZoomlevel() > zoomSource.getValue();
                if (nameResId != 0) {
                    box.setText(resources.getString(nameResId) + (markProduct ? " *" : ""));
                } else {
                    box.setText(mapProduct.getNameKey() + (markProduct ? " *" : ""));
                }
                box.setTag(mapProduct);
                // Stays true only while every box so far has a minimum zoom of 0 or below; with a
                // null or empty list it stays true.
                allVisible = allVisible && mapProduct.getMinZoomlevel() <= 0;

                ViewUtils.setClickableBackground(box);

                Drawable icon = iconProvider.getDrawable(mapProduct);
                if (icon != null) {
                    box.setProductIcon(icon);
                }

                box.setChecked(mapProduct.getEnabled());
                checkBoxes.add(box);
            }
        }
    }

    @Override
    public View getFooterView(ViewGroup parent) {
        return null;
    }

    @Override
    public int getCount() {
        return checkBoxes.size();
    }

    @Override
    public View getView(int position, ViewGroup convertView) {
        // Returns the prebuilt box and ignores convertView, so no box is reused for another
        // position.
        return checkBoxes.get(position);
    }

    public LiveMapProduct getProduct(View view, int position) {
        // Uses only the view's tag; position is ignored, and any tag that is not a LiveMapProduct
        // gives null.
        return (view.getTag() != null && view.getTag() instanceof LiveMapProduct) ? (LiveMapProduct) view.getTag() : null;
    }

    public boolean isAllVisible() {
        return allVisible;
    }
}
