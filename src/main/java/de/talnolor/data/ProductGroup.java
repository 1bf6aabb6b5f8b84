/*
 * Holds a RouteSet header and a Vector of Location2 products; its constructor and fields are
 * package-private and are filled by ProductGroupBuilder.
 */
package de.talnolor.data;

import java.util.Vector;

public class ProductGroup {
    RouteSet header;
    Vector<Location2> products;

    ProductGroup() {}

    public RouteSet getHeader() {
        return header;
    }

    public Vector<Location2> getProducts() {
        return products;
    }
}
