/*
 * Each parcel goes straight to MatrixCell's parcel constructor, and newArray gives the Parcelable
 * framework an empty typed array to fill.
 */
package de.talnolor.ui.planner.matrix;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds matrix cells from a parcel.
 */
class MatrixCellCreator implements Parcelable.Creator<MatrixCell> {

    @Override
    public MatrixCell createFromParcel(Parcel in) {
        return new MatrixCell(in);
    }

    @Override
    public MatrixCell[] newArray(int size) {
        return new MatrixCell[size];
    }
}
