package de.talnolor.data.hci;

import de.talnolor.data.LocationInfo;
import de.talnolor.data.Summarizable;
import de.talnolor.hci.model.HCICommon;
import de.talnolor.hci.model.HCILine;
import de.talnolor.hci.model.HCIProduct;

/**
 * Container for the product of a single line.
 */
public class LineProductHolder implements Summarizable {

    /**
     * Talnolor description of the line
     */
    private final HCILine line;
    /**
     * Talnolor description of global common environment
     */
    protected final HCICommon common;
    /**
     * our converted local object
     */
    private LocationInfo product;

    public LineProductHolder(HCILine line, HCICommon common) {
        this.line = line;
        this.common = common;
        product = null;
    }

    @Override
    public LocationInfo getSummary() {
        // Converted on first use. A missing product leaves this null, so the lookup is repeated on
        // each call.
        if (product == null) {
            HCIProduct otherProduct = HciMessageConverter.getOrNull(common.getProdL(), line.getProdX());
            product = otherProduct != null ? new HciProduct(otherProduct, common) : null;
        }
        return product;
    }
}
