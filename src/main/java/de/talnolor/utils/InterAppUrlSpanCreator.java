/*
 * Rebuilds InterAppUrlSpan objects from a Parcel through its Parcel constructor and serves as that
 * span's CREATOR.
 */
package de.talnolor.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator Implementation for InterAppUrlSpan.
 */
final class InterAppUrlSpanCreator implements Parcelable.Creator {

    InterAppUrlSpanCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new InterAppUrlSpan(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new Object[size];
    }
}
