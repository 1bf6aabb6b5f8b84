package de.talnolor.ui.planner.matrix;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import de.talnolor.utils.BitmapUtils;

/**
 * Cell of the planner matrix. The parcel layout is fixed: the Parcel constructor must read the
 * fields in exactly the order writeToParcel writes them.
 */
public class MatrixCell implements Parcelable {

    public long rowId;
    public long columnId;
    public String label;
    public int type;
    public int typeIcon;
    public Bitmap icon;
    public float iconHeight;
    public float iconWidth;

    /**
     * Creates a new matrix cell.
     *
     * @param rowId     the row ID
     * @param columnId  the column ID
     * @param label     a (short) label of arrival and departure time
     * @param type      a type for calculation of a pastel color
     * @param icon      an icon for a vehicle of this connection section. May be <code>null</code>, if there should be no icon drawn.
     */

    public MatrixCell(long rowId, long columnId, String label, int type, Bitmap icon) {
        this.rowId = rowId;
        this.columnId = columnId;
        this.label = label;
        this.type = type;
        // typeIcon is derived from type here, but it is parcelled separately and is not recomputed
        // when the cell is read back.
        this.typeIcon = BitmapUtils.toPastelColor(type);
        this.icon = icon;
        // Without an icon, both sizes are 0.
        this.iconHeight = icon != null ? icon.getHeight() : 0;
        this.iconWidth = icon != null ? icon.getWidth() : 0;
    }

    /**
     * Reads in the same order as writeToParcel. Adding a field means changing both methods at the
     * same position.
     */
    protected MatrixCell(Parcel in) {
        rowId = in.readLong();
        columnId = in.readLong();
        label = in.readString();
        type = in.readInt();
        typeIcon = in.readInt();
        icon = (Bitmap) in.readValue(Bitmap.class.getClassLoader());
        iconHeight = in.readFloat();
        iconWidth = in.readFloat();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(rowId);
        dest.writeLong(columnId);
        dest.writeString(label);
        dest.writeInt(type);
        dest.writeInt(typeIcon);
        dest.writeValue(icon);
        dest.writeFloat(iconHeight);
        dest.writeFloat(iconWidth);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by name to rebuild cells from a parcel.
     */
    public static final Creator<MatrixCell> CREATOR = new MatrixCellCreator();
}
