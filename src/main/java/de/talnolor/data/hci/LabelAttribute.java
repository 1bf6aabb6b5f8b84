/*
 * A product whose name is the label text given to its constructor.
 */
package de.talnolor.data.hci;

import de.talnolor.data.Product;

import java.io.Serializable;

public class LabelAttribute extends Product implements Serializable {
    private String label;

    public LabelAttribute(String frameTxt) {
        label = frameTxt;
    }

    @Override
    public String getName() {
        return label;
    }
}
