package de.talnolor.app.permission;

import java.util.HashMap;

/**
 * Container for permission check states with utility methods
 */
public class PermissionCheckResultMap extends HashMap<String, Boolean> {

    public PermissionCheckResultMap() {
        super();
    }

    public PermissionCheckResultMap(int capacity) {
        super(capacity);
    }

    /**
     * Convenience method to check if a value is present and true
     */
    public boolean isGranted(String permission) {
        // A key that is absent counts as not granted.
        return this.containsKey(permission) && this.get(permission);
    }

    /**
     * @return true if all permissions set in map are granted, false otherwise
     * also returns false, if map is empty
     */
    public boolean allGranted() {
        // Starting from !isEmpty() makes an empty map report false. One false entry keeps the
        // result false.
        boolean result = !isEmpty();

        for (String key : keySet()) {
            result = result && isGranted(key);
        }
        return result;
    }

    @Override
    public String toString() {
        String base = "<PermissionCheckResultMap; ";
        if (isEmpty()) {
            base += "EMPTY";
        } else {
            for (String s : keySet()) {
                // Entries appear in HashMap iteration order, not in insertion order.
                base += s + ": " + get(s) + "; ";
            }
        }
        return base + ">";
    }
}
