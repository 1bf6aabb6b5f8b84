package de.talnolor.cloud.util;

import de.talnolor.utils.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Static helpers that gzip-compress and decompress whole byte arrays in memory, turning any
 * IOException into an unchecked IllegalStateException.
 */
public class GzipUtil {
    /**
     * A null argument fails with a NullPointerException from write, which is not wrapped; an empty
     * array still yields a complete gzip stream of header and trailer.
     */
    public static byte[] compress(byte[] data) {
        GZIPOutputStream gos = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            gos = new GZIPOutputStream(bos);

            gos.write(data);
            gos.flush();
            // Closing finishes the stream and writes the gzip trailer into bos; reading bos before
            // this would give truncated, undecodable output.
            gos.close();

            return bos.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            // Runs on every path, so the deflater is released even when write throws.
            StreamUtils.closeQuietly(gos);
        }
    }

    /**
     * Reads a whole gzip stream back into a byte array. An empty or non-gzip input fails while the
     * header is read, and that IOException is rethrown as IllegalStateException.
     */
    public static byte[] decompress(byte[] data) {
        GZIPInputStream   gis      = null;
        ByteArrayOutputStream baos = null;

        try {
            baos = new ByteArrayOutputStream();
            // The GZIPInputStream constructor already reads and checks the gzip header, so bad
            // input fails here, before the loop.
            gis = new GZIPInputStream(new ByteArrayInputStream(data));

            // Copy extracted Values to Output Stream
            byte[] buffer = new byte[256];
            int    read;

            // read returns -1 only at end of stream, so the loop stops there; each pass copies at
            // most 256 bytes, e.g. 600 bytes of output take at least three passes.
            while ((read = gis.read(buffer)) >= 0)
            {
                baos.write(buffer, 0, read);
            }

            return baos.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            StreamUtils.closeQuietly(gis);
        }
    }

}
