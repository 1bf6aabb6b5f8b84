/*
 * Builds one toggle button per product group of the filter bar and serves them as list items. A
 * button is checked when its group's bitfield shares any bit with the bar's selected mask, and
 * updateButtonStates derives those states again, with their accessibility descriptions, after the
 * mask changes. Subclasses change the layout, append buttons or bind other listeners through the
 * protected hooks.
 */
package de.talnolor.ui.view;

import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.adapter.CustomListAdapter;
import de.talnolor.utils.ProductIconHelper;

import java.util.ArrayList;
import java.util.List;

public class ProductFilterAdapter extends CustomListAdapter {
    final ProductFilterBar bar;
    /**
     * Empty until createButtons runs, so getCount is zero before then; getView reads buttons
     * straight from this list by position.
     */
    protected List<ComplexToggleButton> buttons = new ArrayList<>();

    protected ProductFilterAdapter(ProductFilterBar bar) {
        this.bar = bar;
    }

    @Override
    public int getCount() {
        return this.buttons.size();
    }

    @Override
    public View getView(int pos, ViewGroup parent) {
        return this.buttons.get(pos);
    }

    protected void createButtons() {
        // Filled as a local list and assigned only at the end, so the field always holds either
        // the old set or the complete new one.
        List<ComplexToggleButton> buttons = new ArrayList<>();
        for (int group = 0; group < this.bar.groupHelper.getGroupCount(); group++) {
            ProductIconHelper productIconHelper = new ProductIconHelper(this.bar.getContext(), this.bar.groupHelper.getIconIndex(group));
            ComplexToggleButton toggle =
                    (ComplexToggleButton) LayoutInflater
                            .from(this.bar.getContext())
                            .inflate(getLayoutId(), this.bar, false);

            toggle.setImageResource(productIconHelper.getIconRes());

            // Labels appear in text mode or when the bar asks for them; text mode uses horizontal
            // orientation and label-only mode uses vertical.
            if (this.bar.isTextMode() || this.bar.showLabels) {
                toggle.setText(this.bar.groupHelper.getName(group));

                // In text mode, use a horizontal layout
                toggle.setOrientation(this.bar.isTextMode() ? RadioGroup.HORIZONTAL : RadioGroup.VERTICAL);
            }
            // Example: bitfield 0b0110 against selected mask 0b0010 gives 0b0010, so the toggle
            // starts checked, while a mask of 0b1000 gives zero and leaves it unchecked.
            toggle.setChecked((this.bar.groupHelper.getBitfield(group) & this.bar.selectedMask) != 0);
            bindButton(group, toggle);
            buttons.add(toggle);
        }
        this.buttons = buttons;
    }

    protected void bindButton(int pos, ComplexToggleButton button) {
        button.setOnCheckedChangeListener(new ProductFilterCheckListener(this.bar, pos));
    }

    /**
     * Text mode wins when the bar is both in text mode and stretched.
     */
    protected int getLayoutId() {
        if (this.bar.isTextMode()) {
            return R.layout.haf_view_stationtable_overview_options_producticon_text;
        } else if (this.bar.isStretched()) {
            return R.layout.haf_view_stationtable_overview_options_producticon_stretch_horiz;
        } else {
            return R.layout.haf_view_stationtable_overview_options_producticon;
        }
    }

    @Override
    @Nullable
    public View getFooterView(ViewGroup parent) {
        return null;
    }

    protected void updateButtonStates() {
        if (this.bar.groupHelper == null) {
            return;
        }

        for (int l = 0; l < this.bar.groupHelper.getGroupCount(); l++) {
            // Requires at least getGroupCount buttons, so createButtons must have run for the same
            // group helper; otherwise get throws IndexOutOfBoundsException.
            this.buttons.get(l).setChecked((this.bar.groupHelper.getBitfield(l) & this.bar.selectedMask) != 0);

            final Resources res = this.bar.getResources();
            ComplexToggleButton t = this.buttons.get(l);
            // The description joins the group name with an active or inactive phrase, matching the
            // state set just above.
            t.setContentDescription(res.getString(
                    R.string.haf_descr_product_filter_text,
                    this.bar.groupHelper.getName(l),
                    (this.buttons.get(l).isChecked()) ? this.bar.getResources().getString(R.string.haf_descr_product_filter_text_active) : this.bar.getResources().getString(R.string.haf_descr_product_filter_text_inactive)));
        }
    }
}
