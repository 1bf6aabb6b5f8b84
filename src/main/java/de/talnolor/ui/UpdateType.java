/*
 * Maps the one-letter tag codes M, P and T to update kinds through a static lookup map. toString
 * returns the code, so a type prints as its letter, as in UpdateFlags.toString.
 */
package de.talnolor.ui;

import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

enum UpdateType {
    Margin("M"),
    Padding("P"),
    Translation("T");

    private final String code;
    private static Map<String, UpdateType> typesByCode = new HashMap<>();

    static {
        UpdateType[] types = UpdateType.values();
        for (UpdateType t : types) {
            typesByCode.put(t.code, t);
        }
    }

    UpdateType(@NonNull String typeCode) {
        this.code = typeCode;
    }

    /**
     * An exact, case-sensitive lookup: "p" or null throws IllegalArgumentException.
     */
    public static UpdateType fromCode(String typeCode) {
        UpdateType t = typesByCode.get(typeCode);
        if (t == null) {
            throw new IllegalArgumentException(typeCode);
        }
        return t;
    }

    @Override
    public String toString() {
        return code;
    }
}
