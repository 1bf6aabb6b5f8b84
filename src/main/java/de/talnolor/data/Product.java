/*
 * Base for transport products whose identity is their name plus optional date-time attributes.
 * Subclasses supply the name and may override the leg and attribute accessors, which return null
 * here. equals and hashCode are final, so every subclass compares the same way, and equality also
 * requires the exact same runtime class.
 */
package de.talnolor.data;

/**
 * represents one of the different train/bus/.. types
 *
 */
public abstract class Product {

	/**
	 * @return Name of the transport
	 */
	@Override
	public String toString() {
		return getName();
	}

	/**
	 * @return name of the transport that this product represents.
	 */
    public abstract String getName();

    /**
     * Returns null unless a subclass overrides it.
     */
    public Leg getProductInfo() {
		return null;
	}

	/**
	 * @return the product attributes
	 */
	public TalnolorDateTime getAttributes() {
		return null;
	}

	@Override
	public final boolean equals(Object o) {
	    if (this == o) {
            return true;
        }
        // getClass is compared rather than instanceof, so two different subclasses with the same
        // name are never equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final Product product = (Product) o;
        final String pName = this.getName();
        final String oName = product.getName();

        // Two null names count as equal; exactly one null name makes the products unequal.
        if (pName != null ? !pName.equals(oName) : oName != null) {
            return false;
        }

        final TalnolorDateTime attr2 = this.getAttributes();
        final TalnolorDateTime otherAttr2 = product.getAttributes();

        // Attributes compare the same way: both null counts as equal, exactly one null as unequal,
        // otherwise their equals decides.
        boolean result = true;
        if (attr2 != null) {
            result = attr2.equals(otherAttr2);
        } else if (otherAttr2 != null) {
            result = false;
        }

        return result;
	}

	@Override
	public final int hashCode() {
		final String name = this.getName();
		final int result = (name != null ? name.hashCode() : 0);
        TalnolorDateTime attributes = this.getAttributes();
        // The hash folds in only the attributes' day count, not the full value; e.g. a name hash
        // of 5 and 100 days gives 31*5+100 = 255.
        return 31 * result + (attributes != null ? attributes.getDaysSince1980() : 0);
	}

}
