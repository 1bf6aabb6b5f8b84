package de.talnolor.utils;

import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Coding helpers: Base64 text, gzip, hashes and the cipher of locally stored values.
 */
public final class CompressionUtils {

    /** Suffix of the entries that persistent tile archives store compressed. */
    private static final String COMPRESSED_SUFFIX = ".gz";

    private CompressionUtils() {
    }

    /**
     * Encrypts with AES under the key (taken to 16 bytes) and returns Base64 text.
     */
    public static String encrypt(byte[] data, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, aesKey(key));
            return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The reverse of {@link #encrypt(byte[], byte[])}: Base64 text to the UTF-8 text it was made from.
     * Returns null when the text was not made by it under this key.
     */
    public static String decrypt(byte[] text, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, aesKey(key));
            return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static SecretKeySpec aesKey(byte[] key) {
        return new SecretKeySpec(Arrays.copyOf(key, 16), "AES");
    }

    /**
     * Would restore a scrambled configuration value. This build carries no way to do that.
     *
     * @throws UnsupportedOperationException always
     */
    public static String unscramble(byte[] data, byte[] key) {
        throw new UnsupportedOperationException("unscrambling is not available in this build");
    }

    /**
     * Would decrypt an "aes" response of the ticket server. This build carries no key for it.
     *
     * @throws UnsupportedOperationException always
     */
    public static byte[] decode(byte[] data) {
        throw new UnsupportedOperationException("no key for encrypted responses in this build");
    }

    /** Base64 text (no line breaks) of the bytes. */
    public static String encodeToString(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /** Lower-case hex MD5 of the UTF-8 text, or null when MD5 is not available. */
    public static String hash(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(Locale.ROOT, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /** Hex CRC32 of the UTF-8 text; the same text always gives the same value. */
    public static String checksum(String s) {
        CRC32 crc = new CRC32();
        crc.update(s.getBytes(StandardCharsets.UTF_8));
        return Long.toHexString(crc.getValue());
    }

    /** The name under which a compressed archive stores the entry. */
    public static String toCompressedName(String name) {
        return name + COMPRESSED_SUFFIX;
    }

    /** Unzips the gzip stream into the output; neither stream is closed. */
    public static void decompress(InputStream in, OutputStream out) throws IOException {
        GZIPInputStream gzip = new GZIPInputStream(in);
        byte[] buffer = new byte[8192];
        int n;
        while ((n = gzip.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        out.flush();
    }
}
