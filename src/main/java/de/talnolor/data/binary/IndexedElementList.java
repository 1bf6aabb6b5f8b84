/*
 * Exposes the product entries of one leg of one connection as a list of labelled values. Both
 * lookups start from the short at tag 0x12 of the leg entry. It is relative to the table whose
 * start is the int at 0x3a, holding a count short and then one string offset short per element.
 */
package de.talnolor.data.binary;

import de.talnolor.data.Labeled;
import de.talnolor.data.TypedValue2;
import de.talnolor.data.ValueList;
import de.talnolor.data.impl.Annotated;
import de.talnolor.data.impl.ProductDescriptor;

public class IndexedElementList implements ValueList<Labeled> {

    private BinaryDataReader reader;
    private int index, subIndex;

    protected IndexedElementList(BinaryDataReader reader, int index, int subIndex) {
        this.reader = reader;
        this.index = index;
        this.subIndex = subIndex;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getCount() {
        int offs = reader.getIndexedShort(index, subIndex, 0x12);
        return reader.readShort(reader.readInt(0x3a) + offs + 0);
    }

    @Override
    public TypedValue2<Labeled> getValueAt(int i) {
        int offs = reader.getIndexedShort(index, subIndex, 0x12);
        offs = reader.readShort(reader.readInt(0x3a) + offs + 2 + i * 2 + 0);
        String value = reader.getString(offs);
        // The first two characters are the product code, which is also the key for the priority
        // lookup (-1 if unknown); the label starts at character 5.
        String code = value.substring(0, 2);
        String label = value.substring(5);

        int prio = reader.getAttributePriority(code);
        ProductDescriptor prod = new ProductDescriptor(code, label, prio);
        return new Annotated<Labeled>(prod);
    }

}
