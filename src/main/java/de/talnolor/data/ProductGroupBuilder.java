/*
 * Collects a header and products through chainable calls, then hands them to a new ProductGroup.
 */
package de.talnolor.data;

import java.util.Vector;

public class ProductGroupBuilder {
    private RouteSet header;
    private Vector<Location2> products = new Vector<Location2>();


    public ProductGroupBuilder setHeader(RouteSet header) {
        this.header = header;
        return this;
    }

    public ProductGroupBuilder addProduct(Location2 item) {
        // Null items are dropped without notice.
        if (item != null)
            products.add(item);
        return this;
    }

    public ProductGroup build() {
        ProductGroup result = new ProductGroup();
        // Passes the builder's own Vector, so products added after build also appear in groups
        // already built.
        result.products = products;
        result.header = header;
        return result;
    }
}
