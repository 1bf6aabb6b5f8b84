/*
 * Writes bitmaps as PNG files into the app-private "bitmaps" directory, one file per random id,
 * and reads or deletes them by that id.
 */
package de.talnolor.cache;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Random;

public class FileBitmapStore implements BitmapStore {
	private final Context context;

	public FileBitmapStore(Context context) {
		this.context = context;
	}

	public int store(Bitmap b) {
		// nextInt gives 0..2147483645, so ids run from 1 to 2147483646 and 0 stays free to signal
		// a failed store.
		int id = new Random().nextInt(2147483646) + 1;
		FileOutputStream out = null;
		File file = fileFor(id);
		int result = 0;

		try {
			out = new FileOutputStream(file);
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
			result = id;
		} catch (Exception e) {
			result = 0;
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				// a file that could not be closed counts as not stored
				result = 0;
			}
		}

		return result;
	}

	public Bitmap load(int id) {
		FileInputStream is;
		try {
			is = new FileInputStream(fileFor(id));
		} catch (FileNotFoundException e) {
			// A missing file returns null. BitmapFactory also returns null for data it cannot
			// decode.
			return null;
		}

		try {
			return BitmapFactory.decodeStream(is);
		} finally {
			try {
				is.close();
			} catch (Exception e) {
				// the bitmap is already decoded; a failed close changes nothing
			}
		}
	}

	public void delete(int id) {
		fileFor(id).delete();
	}

	@NonNull
	private File fileFor(int id) {
		ContextWrapper cw = new ContextWrapper(context);
		File dir = cw.getDir("bitmaps", Context.MODE_PRIVATE);

		// The file name is the id in hex; for example, id 255 gives "ff.jpg".
		return new File(dir, Integer.toHexString(id) + ".jpg");
	}
}
