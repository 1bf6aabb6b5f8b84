package de.talnolor.data.request.connection;

import java.util.ArrayList;
import java.util.List;

/**
 * The individual-transport (mobility) products a connection search may use, in categories, as
 * configured in res/raw/haf_iv_connection_options.json and read with Gson.
 */
public class IVConnectionOptions {

    private List<MobilityProductCategory> categories = new ArrayList<>();

    public List<MobilityProductCategory> getCategories() {
        return categories;
    }

    /**
     * The product with the given name out of all categories, or null if none has it.
     */
    public MobilityProduct getProduct(String name) {
        if (name == null) {
            return null;
        }
        for (MobilityProductCategory category : categories) {
            for (MobilityProduct product : category.getProducts()) {
                if (name.equals(product.getName())) {
                    return product;
                }
            }
        }
        return null;
    }

    /** A group of mobility products with a name and a page that tells about it. */
    public static class MobilityProductCategory {
        private String name;
        private String infoURL;
        private List<MobilityProduct> products = new ArrayList<>();

        public String getName() {
            return name;
        }

        public String getInfoURL() {
            return infoURL;
        }

        public List<MobilityProduct> getProducts() {
            return products;
        }
    }

    /**
     * One mobility product: its name (also the key of the user's choice), the name of its icon,
     * whether it is chosen unless the user says otherwise, and the journey filter
     * ("J:type:mode:value") the search gets for it. An exclude filter is sent when the product
     * is not chosen.
     */
    public static class MobilityProduct {
        private String name;
        private String icon;
        private boolean selectedByDefault;
        private boolean filterExclude;
        private String jnyFltr;
        private boolean optionDescription;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public boolean isSelectedByDefault() {
            return selectedByDefault;
        }

        public boolean isFilterExclude() {
            return filterExclude;
        }

        public String getJnyFltr() {
            return jnyFltr;
        }

        /** Whether the product is named in the description of the chosen options. */
        public boolean hasOptionDescription() {
            return optionDescription;
        }
    }
}
