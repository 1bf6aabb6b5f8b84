/*
 * Negates a Boolean, treating null as false, so null and false both map to true.
 */
package de.talnolor.location;

import android.arch.core.util.Function;

class InvertFunction implements Function<Boolean, Boolean> {

    final LocationViewModel owner;

    InvertFunction(LocationViewModel owner) {
        this.owner = owner;
    }

    @Override
    public Boolean apply(Boolean input) {
        return input == null || !input;
    }

}
