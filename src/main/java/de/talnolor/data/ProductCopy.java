/*
 * Builds a Location2 whose fields are copied one by one from a source Location2; with a null
 * source, the new object keeps Location2's defaults.
 */
package de.talnolor.data;

public class ProductCopy extends Location2 {

    public ProductCopy(Location2 src) {
        if (src != null) {
            setPathLabel(src.getPathLabel());
            setIdNumber(src.getIdNumber());
            setType(src.getType());
            setLatitude(src.getLatitude());
            setLongitude(src.getLongitude());
            setDisplayName(src.getDisplayName());
            setName(src.getName());
            setDistance(src.getDistance());
            setInactive(src.isInactive());
            setAddress(src.getAddress());
            setNote(src.getNote());
            setAltName(src.getAltName());
            // Assigned straight to the inherited field rather than through a setter, so the new
            // object holds whatever reference getProducts returns.
            products = src.getProducts();
        }
    }


}
