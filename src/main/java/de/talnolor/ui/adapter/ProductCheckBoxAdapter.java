/*
 * Creates one product checkbox per entry of the default product group array and ticks them from a
 * bitmask of selected products. Each box stores its group's bitfield as its tag and shows that
 * group's icon.
 */
package de.talnolor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.view.ProductCheckBox;
import de.talnolor.utils.ProductGroupHelper;
import de.talnolor.utils.ProductIconHelper;
import de.talnolor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductCheckBoxAdapter extends CustomListAdapter {

    private List<ProductCheckBox> checkBoxes = new ArrayList<ProductCheckBox>();
    private Context context;
    /**
     * Holds the last mask passed to setSelectedFlags; rebuild applies it again only when it is
     * positive.
     */
    private int selectedFlags = 0;

    public ProductCheckBoxAdapter(Context context) {
        super();
        this.context = context;
        rebuild();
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
    public View getView(int position, ViewGroup parent) {
        return checkBoxes.get(position);
    }

    private void rebuild() {
        checkBoxes.clear();
        addCheckBoxes();
        // During construction this is still 0, so nothing is applied again at that point.
        if (selectedFlags > 0) {
            setSelectedFlags(selectedFlags);
        }
    }

    public void setSelectedFlags(int flag) {

        selectedFlags = flag;
        if (checkBoxes.isEmpty()) {
            // With no boxes, the mask is only stored.
            return; // no checkboxes exist
        }
        ProductGroupHelper pgh = new ProductGroupHelper(context, R.array.haf_prodgroups_default);
        for (int i = 0; i < checkBoxes.size(); i++) {
            int bitfield = pgh.getBitfield(i);
            // A box is ticked only when all of its group's bits are in the mask. Bitfield 0b0110
            // with mask 0b0111 gives 0b0110 and is ticked; with mask 0b0010 it gives 0b0010 and is
            // not. A group with bitfield 0 is always ticked.
            boolean flagIsSet = (bitfield & flag) == bitfield;
            checkBoxes.get(i).setChecked(flagIsSet);
        }
    }

    private void addCheckBoxes() {
        final ProductGroupHelper pgh = new ProductGroupHelper(context, R.array.haf_prodgroups_default);
        final String[] names = pgh.getNames();
        for (int i = 0; i < names.length; i++) {
            final ProductCheckBox prodCheckbox = new ProductCheckBox(context);
            prodCheckbox.setText(names[i]);
            // The tag carries this group's bitfield for whatever code reads the box later.
            prodCheckbox.setTag(pgh.getBitfield(i));
            ViewUtils.setClickableBackground(prodCheckbox);

            // The icon is picked by the group's icon index, not by its position in the list.
            ProductIconHelper icon = new ProductIconHelper(context, pgh.getIconIndex(i));
            prodCheckbox.setProductIcon(icon.getIcon());
            checkBoxes.add(prodCheckbox);
        }
    }
}
