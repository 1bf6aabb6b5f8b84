/*
 * Wraps one float value, set once and read back.
 */
package de.talnolor.maps.hint;

public class FloatHolder {

    private float value;

    public FloatHolder(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }

}
