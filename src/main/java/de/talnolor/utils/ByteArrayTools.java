package de.talnolor.utils;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import lombok.SneakyThrows;

/**
 * Provides methods to transform byte arrays
 */
public final class ByteArrayTools {

	/**
	 * Encodes the given byte[] to an Base64 encoded String.
	 */
	public static String encodeBase64(byte[] input) {
		// NO_WRAP leaves out line breaks. decodeBase64 uses the same flag, so the two round-trip.
		byte[] encode = Base64.encode(input, Base64.NO_WRAP);
		return TextUtils2.decodeUtf8(encode);
	}

	/**
	 * Decodes a Base64 encoded String to a byte[]
	 */
	public static byte[] decodeBase64(String input) {
		return Base64.decode(input, Base64.NO_WRAP);
	}

	/**
	 * Serializes an object and converts it to a Base64 encoded String
	 */
	@SneakyThrows
	public static String serializeToBase64(Serializable object) throws NotSerializableException {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

		try {
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
			objectOutputStream.writeObject(object);
			objectOutputStream.close();
		} catch (NotSerializableException e) {
			throw e;
		} catch (IOException e) {
			if (ContextUtils.isDebugBuild()) {
				Log.e("ByteArrayTools", "Exception while serializing " + object, e);
			}
			throw new RuntimeException(e);
		}

		// Encoded only after close, so all data buffered in the object stream has been written.
		return encodeBase64(byteArrayOutputStream.toByteArray());
	}

	/**
	 * Converts a Base64 String and deserializes it to an Object
	 */
	public static <T> T deserializeFromBase64(String base64) {
		byte[] bytes = decodeBase64(base64);
		try {
			ObjectInputStream objectInputStream = new ObjectInputStream(new ByteArrayInputStream(bytes));
			Object deserializedObject = objectInputStream.readObject();
			objectInputStream.close();
			return (T) deserializedObject;
		} catch (IOException | ClassNotFoundException | ClassCastException e) {
			throw new RuntimeException(e);
		}
	}

}
