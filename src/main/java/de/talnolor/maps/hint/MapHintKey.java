/*
 * Identifies a map hint by its type and id. equals compares both fields, while hashCode uses only
 * the id. Equal keys therefore always share a hash, and keys that differ only in type fall in the
 * same bucket but stay unequal.
 */
package de.talnolor.maps.hint;

import de.talnolor.data.TalnolorDataTypes;

/**
 * Key for the <code>MapHintConsumer</code>.
 */
public class MapHintKey {

    private TalnolorDataTypes.MapHintType type;
    private String id;

    public MapHintKey(TalnolorDataTypes.MapHintType type, String id) {
        this.type = type;
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MapHintKey)) return false;

        MapHintKey that = (MapHintKey) obj;
        return this.type.equals(that.type) && id.equals(that.id);
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }
}
