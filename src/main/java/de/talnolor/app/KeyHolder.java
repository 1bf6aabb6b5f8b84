/*
 * Exposes a shared, writable sixteen-byte array through a public static field.
 */
package de.talnolor.app;

public class KeyHolder {
    // Placeholder key material
    public static byte[] keyBytes = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
}
