/*
 * Turns route data into price strings for display. getOverviewPrice searches the data source for
 * the first entry flagged for the overview that has a positive price. It hands that price and its
 * code to formatPrice. formatPrice scales the amount from hundredths to a decimal string and wraps
 * it in a per-currency string resource when one exists.
 */
package de.talnolor.utils;

import android.content.Context;

import de.talnolor.common.R;
import de.talnolor.data.RouteDataSource;

import java.text.NumberFormat;
import java.util.Hashtable;
import java.util.Locale;

public class PriceFormatter {

    /**
     * Returns the price of the price info marked to be displayed in a overview.
     */
    public static String getOverviewPrice(Context ctx, RouteDataSource dataSource) {
        String ret = "";

        if (dataSource != null) {
            if (dataSource.getCount() != 0) {
                for (int i = 0; i < dataSource.getCount(); i++) {
                    int routId = dataSource.getItemLength(i);

                    for (int j = 0; j < dataSource.getStartIndex(routId); j++) {
                        int foundIndex = dataSource.findIndex(routId, j);

                        for (int k = 0; k < dataSource.getEndIndex(foundIndex); k++) {
                            int index = dataSource.getDuration(foundIndex, k);

                            Hashtable<String, String> attrib = dataSource.getExtraAttributes(index);

                            // A present flag counts as set unless its value is exactly "false", so
                            // any other value, even an empty one, qualifies the entry.
                            boolean isInOverview = attrib.containsKey("ShowInOverview") && !attrib.get("ShowInOverview").equals("false");
                            if (isInOverview) {
                                int price = dataSource.getType(index);

                                StringBuilder sb = new StringBuilder();

                                // Entries with a zero or negative price are skipped and the search
                                // goes on, so only the first positive price is returned.
                                if (price > 0) {
                                    String fromPrice = dataSource.getExtraAttributes(index).get("fromPrice");
                                    if ("1".equals(fromPrice)) {
                                        sb.append(ctx.getString(R.string.haf_price_from));
                                        sb.append(" ");
                                    }
                                    sb.append(formatPrice(ctx, price, dataSource.getCode(index)));

                                    return sb.toString();
                                }
                            }
                        }
                    }
                }
            }
        }

        // Stays empty when the source is null, has no items, or no entry qualifies.
        return ret;
    }

    public static String formatPrice(Context ctx, int price, String currency) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMinimumFractionDigits(2);
        // The price arrives in hundredths and is formatted in the default locale with at least two
        // decimals, so 1250 becomes 12.50 or 12,50.
        String formattedPrice = nf.format(price / 100f);
        
        try {
            // The resource name is haf_currency_ plus the upper-cased code. A null currency throws
            // here, the Throwable is caught, and the plain fallback below is used.
            String priceTemplateID = "haf_currency_" + currency.toUpperCase(Locale.ROOT);
            int id = ctx.getResources().getIdentifier(priceTemplateID, "string", ctx.getPackageName());
            if (id != 0) {
                return ctx.getResources().getString(id, formattedPrice);
            }
        } catch (Throwable ignored) { }
        
        // Without a matching resource, the currency code follows the number after a space, or the
        // number stands alone if the code is null.
        return currency != null ? formattedPrice + " " + currency : formattedPrice;
    }
}
