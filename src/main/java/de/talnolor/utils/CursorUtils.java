package de.talnolor.utils;

import android.database.Cursor;

/**
 * Reads optional columns of a cursor: a missing column or a null value gives the default.
 * Booleans are stored as integers (non-zero is true).
 */
public final class CursorUtils {

    private CursorUtils() {
    }

    public static String getString(Cursor cursor, String column, String defaultValue) {
        int index = cursor.getColumnIndex(column);
        if (index < 0 || cursor.isNull(index)) {
            return defaultValue;
        }
        return cursor.getString(index);
    }

    public static boolean getBoolean(Cursor cursor, String column, boolean defaultValue) {
        int index = cursor.getColumnIndex(column);
        if (index < 0 || cursor.isNull(index)) {
            return defaultValue;
        }
        return cursor.getInt(index) != 0;
    }

    public static String getColumn(Cursor cursor, String column, String defaultValue) {
        return getString(cursor, column, defaultValue);
    }

    public static boolean getColumn(Cursor cursor, String column, boolean defaultValue) {
        return getBoolean(cursor, column, defaultValue);
    }
}
