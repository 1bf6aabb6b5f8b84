/*
 * Horizontal, clickable row for one tariff with two modes that share a price text and a shop icon.
 * Overview mode fills a single name. Detail mode hides that name, shows the detail layout and
 * fills separate name and info texts. Callers pick a mode by calling setOverviewTariff or
 * setDetailTariff after construction. Each setter only hides empty texts and only shows the shop
 * icon, and any view absent from the inflated layout is skipped.
 */
package de.talnolor.tariff;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;

public class TariffEntryView extends LinearLayout {
    TextView overviewNameView;
    LinearLayout detailLayout;
    TextView nameView;
    TextView infoView;
    ImageView shopIconView;
    TextView priceView;

    public TariffEntryView(Context context) {
        super(context);
        initViews();
    }

    public TariffEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TariffEntryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // tell layout manager this is a horizontal layout ViewGroup
        setOrientation(LinearLayout.HORIZONTAL);
        // inflate layout into this view
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_tariff_entry, this, true);

        // overview
        overviewNameView = findViewById(R.id.text_tariff_overview_name);
        // detail
        detailLayout = findViewById(R.id.layout_tariff_detail);
        nameView = findViewById(R.id.text_tariff_name);
        infoView = findViewById(R.id.text_tariff_info);
        // common
        shopIconView = findViewById(R.id.image_ticket_shop);
        priceView = findViewById(R.id.text_tariff_price);

        // Clickable so the whole row receives click events.
        setClickable(true);
    }

    /**
     * Leaves the detail layout as inflated and fills only the overview name, price and icon.
     */
    public void setOverviewTariff(CharSequence overviewName, CharSequence price, boolean isExternal) {
        if (overviewNameView != null) {
            if (overviewName != null && overviewName.length() > 0) {
                overviewNameView.setText(overviewName);
            } else {
                // A null or empty name hides the text, and nothing in this class makes it visible
                // again.
                overviewNameView.setVisibility(View.GONE);
            }
        }
        // A null price keeps whatever text the layout or an earlier call set.
        if (priceView != null && price != null) {
            priceView.setText(price);
        }
        // The icon is only ever made visible here, never hidden, so isExternal false keeps its
        // current visibility.
        if (shopIconView != null && isExternal) {
            shopIconView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches the row to detail mode. For example, a non-empty name, empty info and a non-null
     * price show the name and price and hide the info text.
     */
    public void setDetailTariff(CharSequence detailName, CharSequence detailInfo, CharSequence price, boolean isExternal) {
        if (overviewNameView != null) {
            overviewNameView.setVisibility(View.GONE);
        }
        if (detailLayout != null) {
            detailLayout.setVisibility(View.VISIBLE);
        }
        if (nameView != null) {
            if (detailName != null && detailName.length() > 0) {
                nameView.setText(detailName);
            } else {
                nameView.setVisibility(View.GONE);
            }
        }
        if (infoView != null) {
            if (detailInfo != null && detailInfo.length() > 0) {
                infoView.setText(detailInfo);
            } else {
                infoView.setVisibility(View.GONE);
            }
        }
        if (priceView != null && price != null) {
            priceView.setText(price);
        }
        if (shopIconView != null && isExternal) {
            shopIconView.setVisibility(View.VISIBLE);
        }
    }
}
