/*
 * Creates one button per preset name from the product group presets array and returns those
 * buttons by position. No click handling is attached here, and there is no footer row.
 */
package de.talnolor.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.utils.ProductGroupHelper;

import java.util.ArrayList;
import java.util.List;

public class ProductPresetAdapter extends CustomListAdapter {

    private List<Button> buttons = new ArrayList<>();
    private Context context;

    public ProductPresetAdapter(Context context) {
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
        return buttons.size();
    }

    @Override
    public View getView(int position, ViewGroup parent) {
        return buttons.get(position);
    }

    private void rebuild() {
        buttons.clear();
        addPresetButtons();
    }

    @SuppressLint("InflateParams")
    private void addPresetButtons() {
        final LayoutInflater inflater = LayoutInflater.from(context);
        ProductGroupHelper pgh = new ProductGroupHelper(context, R.array.haf_prodgroups_presets);
        String[] names = pgh.getNames();

        for (String name : names) {
            // With no parent, the root's layout attributes are not applied when inflating; the
            // lint warning about this is suppressed.
            Button button = (Button) inflater.inflate(R.layout.haf_button_product_preset, null);
            button.setText(name);
            buttons.add(button);
        }
    }
}
