/*
 * Builds a vertical list of product checkboxes grouped under per-category title bars and keeps
 * their checked states in step with a ConnectionRequest. setCategories and setRequestParams must
 * both be called before populate, which reads both and writes each shown product's starting state
 * into the request. refreshCheckStates later reapplies the request's stored values to the boxes
 * that populate created. Divider drawing is controlled by styled attributes that are read at
 * construction.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.IVConnectionOptions;
import de.talnolor.data.request.connection.IVConnectionOptions.MobilityProduct;
import de.talnolor.utils.TextFormatter;

import java.util.ArrayList;
import java.util.List;

public class IVConnectionOptionsView extends LinearLayout {


    private IVConnectionOptions categories;

    private Context context;
    private boolean showDividers;
    private boolean showTrailingDivider;
    private boolean showLeadingDivider;
    private Drawable dividerDrawable;

    private List<ProductCheckBox> productBoxes = new ArrayList<>();

    ConnectionRequest requestParams;

    public IVConnectionOptionsView(Context context) {
        super(context);

        this.context = context;
        readAttributes(null);

    }

    public IVConnectionOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs,
                de.talnolor.android.sbahnberlin.R.styleable.IVConnectionOptionsView, 0, 0);

        try {
            // Styleable indices: 0 turns dividers on, 3 adds one before each category's first box,
            // 2 adds one after its last box, and 1 supplies the divider background.
            showDividers = a.getBoolean(0, false);
            showLeadingDivider = a.getBoolean(3, false);
            showTrailingDivider = a.getBoolean(2, false);
            dividerDrawable = a.getDrawable(1);

        } finally {
            a.recycle();
        }

        a = getContext().getTheme().obtainStyledAttributes(attrs, new int[]{android.R.attr.orientation}, 0, 0);
        try {
            // populate later forces vertical orientation whatever this attribute says.
            setOrientation(a.getInt(0, LinearLayout.VERTICAL));
        } finally {
            a.recycle();
        }
    }


    public void populate(AppHost host) {
        setOrientation(LinearLayout.VERTICAL);

        // Null categories are skipped; a title bar is added only for a non-empty name, but the
        // category's products are listed either way.
        for (IVConnectionOptions.MobilityProductCategory c : categories.getCategories()) {
            if (c != null) {

                if (c.getName() != null && !c.getName().isEmpty()) {
                    String name = TextFormatter.getResourceString(getContext(), c.getName(), R.string.haf_unknown);

                    IVConnectionOptionInfoBar titleBar = new IVConnectionOptionInfoBar(context, host);
                    titleBar.setText(name);

                    // The info icon and the click handler are both added only when the category
                    // has an info URL.
                    if (c.getInfoURL() != null) {
                        titleBar.setOnClickURL(c.getInfoURL());

                        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.haf_ic_options_info);
                        titleBar.setInfoImage(drawable);
                    }

                    LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    addView(titleBar, lp);
                }

                // index counts only the non-null products of this category, and the leading
                // divider is placed by it.
                int index = 0;
                for (IVConnectionOptions.MobilityProduct mp : c.getProducts()) {
                    if (mp != null) {
                        ProductCheckBox checkBox = new ProductCheckBox(getContext());
                        // The icon is resolved by resource name at runtime; getIdentifier yields 0
                        // when no drawable of that name exists.
                        int drawableResId = getContext().getResources().getIdentifier(mp.getIcon(), "drawable", getContext().getPackageName());
                        checkBox.setText(TextFormatter.getResourceString(getContext(), mp.getName(), R.string.haf_unknown));
                        checkBox.setProductIcon(drawableResId);
                        checkBox.setTag(mp);


                        boolean isChecked = initCheckState(checkBox, mp);
                        // Writing the state back gives the request an entry for every shown
                        // product, including products left at their default.
                        requestParams.setIvConnectionOption(mp.getName(), isChecked);

                        checkBox.setOnClickListener(new MobilityProductClickListener(this, mp));

                        if (index == 0 && showDividers && showLeadingDivider) {
                            addView(createDivider());
                        }

                        productBoxes.add(checkBox);
                        addView(checkBox);

                        if (showDividers) {
                            // Example with three products, dividers on and no trailing flag: box,
                            // divider, box, divider, box; with the leading and trailing flags too,
                            // a divider also comes before the first box and after the last.
                            if (index < c.getProducts().size() - 1
                                    || showTrailingDivider) {
                                addView(createDivider());
                            }
                        }
                        index++;
                    }
                }
            }
        }
    }

    public void setCategories(IVConnectionOptions categories) {
        this.categories = categories;
    }

    public void setRequestParams(ConnectionRequest requestParams) {
        this.requestParams = requestParams;
    }

    public void refreshCheckStates() {
        for (ProductCheckBox checkbox : productBoxes) {
            MobilityProduct mp = (MobilityProduct) checkbox.getTag();
            initCheckState(checkbox, mp);
        }
    }

    /**
     * A stored entry in the request overrides the product's default, e.g. a default of true with a
     * stored false leaves the box unchecked.
     */
    private boolean initCheckState(ProductCheckBox checkBox, MobilityProduct mp) {
        boolean isChecked = mp.isSelectedByDefault();

        if (requestParams.getIvConnectionOptions().containsKey(mp.getName())) {
            isChecked = requestParams.getIvConnectionOptions().get(mp.getName());
        }
        checkBox.setChecked(isChecked);
        return isChecked;
    }

    private View createDivider() {
        // Inflated without attaching, so the caller decides where the divider is added.
        View divider = LayoutInflater.from(getContext()).inflate(R.layout.haf_divider_horiz, this, false);
        if (dividerDrawable != null) {
            // setBackground exists from API 16 on, and older versions use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                divider.setBackground(dividerDrawable);
            } else {
                divider.setBackgroundDrawable(dividerDrawable);
            }
        }
        return divider;
    }

}
