package de.talnolor.utils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import de.talnolor.data.callback.ResultCallback;

/**
 * Utility methods for working with {@code InputStream}s and {@code OutputStream}s.
 */
public class StreamUtils {

	/**
	 * Copies the contents of the {@code InputStream} to the {@code OutputStream}.
	 *
	 * @param in  the {@code InputStream} to read from.
	 * @param out the {@code OutputStream} to write to.
	 * @return the number of bytes copied.
	 * @throws IOException if there is an error reading from the {@code InputStream} or writing to the {@code OutputStream}.
	 */
	public static long copy(InputStream in, OutputStream out) throws IOException {
		return copyWithProgress(in, out, null, -1);
	}

	/**
	 * Copies the contents of the {@code InputStream} to the {@code OutputStream}.
	 *
	 * @param in          the {@code InputStream} to read from.
	 * @param out         the {@code OutputStream} to write to.
	 * @param progress    a task listener; only checked for presence, it is not notified.
	 * @param contentSize the size of {@code in}'s contents or a negative number if the size is unknown.
	 * @return the number of bytes copied.
	 * @throws IOException if there is an error reading from the {@code InputStream} or writing to the {@code OutputStream}.
	 */
	public static long copyWithProgress(InputStream in, OutputStream out, ResultCallback progress, int contentSize) throws IOException {
		// The step is a fiftieth of the size, so 10000 bytes gives a step of 200. A size of 0 or
		// below disables stepping with -1.
		int deltaBound = contentSize > 0 ? contentSize / 50 : -1;
		int bound = deltaBound;

		long count = 0;
		byte[] buffer = new byte[8192];
		int c;
		// Reads until end of stream. Neither stream is closed here.
		while ((c = in.read(buffer)) != -1) {
			out.write(buffer, 0, c);
			count += c;

			if (progress != null
					&& bound != -1
					&& count > bound) {
				bound += deltaBound;
			}
		}

		return count;
	}

	/**
	 * A null argument is allowed. Any Throwable from close, including errors, is swallowed.
	 */
	public static void closeQuietly(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (Throwable ignored) {
		}

	}
}
