/*
 * Caches the records of a named RecordStore in memory as two tables, key to bytes and key to
 * record index, and writes every change through to the store. open keeps one pair of tables per
 * name in static registries. The first open for a name loads the store, and later opens share the
 * same tables without reading again. deleteAll drops the registries and deletes every store. Each
 * record holds the UTF-8 key, a zero byte and the value. All instance methods lock on the shared
 * values table, so instances for the same name exclude each other.
 */
package de.talnolor.cache;

import android.content.Context;

import de.talnolor.android.cache.CacheException;
import de.talnolor.android.cache.CacheQuotaException;
import de.talnolor.android.cache.RecordEnumerator;
import de.talnolor.android.cache.RecordStore;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.TextUtils2;

import java.util.Enumeration;
import java.util.Hashtable;

class RecordStoreCache {
	private static Hashtable<String, Hashtable<String, byte[]>> tables;
	private static Hashtable<String, Hashtable<String, Integer>> indexTables;

	/**
	 * Shared with every instance opened under the same name, and also used as the lock object.
	 */
	private final Hashtable<String, byte[]> values;
	/**
	 * Maps each key to the RecordStore record that holds it; used to overwrite or delete that
	 * record.
	 */
	private final Hashtable<String, Integer> indexes;
	private final String storeName;
	private final Context context;

	protected RecordStoreCache(Context context, String name,
			Hashtable<String, byte[]> values, Hashtable<String, Integer> indexes,
			boolean load) {
		this.values = values;
		this.indexes = indexes;
		this.storeName = name;
		this.context = context;

		if (load) {
			load();
		}
	}

	@Deprecated
	public static synchronized RecordStoreCache open(Context context, String name) {
		if (tables == null) {
			tables = new Hashtable<String, Hashtable<String, byte[]>>();
			indexTables = new Hashtable<String, Hashtable<String,Integer>>();
		}

		Hashtable<String, byte[]> values = tables.get(name);
		if (values == null) {
			values = new Hashtable<String, byte[]>();
			Hashtable<String, Integer> indexes = new Hashtable<String,Integer>();
			tables.put(name, values);
			indexTables.put(name, indexes);

			return new RecordStoreCache(context, name, values, indexes, true);
		} else {
			Hashtable<String, Integer> indexes = indexTables.get(name);
			return new RecordStoreCache(context, name, values, indexes, false);
		}
	}

	public void clear() {
		synchronized (values) {
			values.clear();
			indexes.clear();
			// flush deletes the store and rebuilds it from the now empty tables, which leaves an
			// empty store.
			flush();
		}
	}

	public boolean containsKey(String key) {
		synchronized (values) {
			return key != null && values.containsKey(key);
		}
	}

	public byte[] getBytes(String key) {
		synchronized (values) {
			return values.get(key);
		}
	}

	public String getString(String key) {
		synchronized (values) {
			byte[] bytes = getBytes(key);
			if (bytes == null) {
				return null;
			}

			try {
				// Bytes that are not valid UTF-8 fall back to Latin-1, one char per byte, instead
				// of failing.
				return TextUtils2.decodeUtf8(bytes);
			} catch (RuntimeException e) {
				if (ContextUtils.isDebugBuild()) {
					e.printStackTrace();
				}
				return TextUtils2.decodeLatin1(bytes);
			}
		}
	}

	public boolean isEmpty() {
		synchronized (values) {
			return values.isEmpty();
		}
	}

	public Enumeration<String> keys() {
		synchronized (values) {
			return values.keys();
		}
	}

	public void putBytes(String key, byte[] value) {
		synchronized (values) {
			RecordStore store = null;

			try {
				store = RecordStore.open(context, storeName, true);

				// record layout: UTF-8 key, a zero byte, then the value
				byte[] content = TextUtils2.concat(TextUtils2.encodeUtf8(key),
						TextUtils2.concat(new byte[] { 0 }, value));

				// An existing key overwrites its own record. A new key gets a new record, and its
				// index is remembered.
				if (values.containsKey(key)) {
					store.setRecord(indexes.get(key), content, 0, content.length);
				} else {
					int index = store.addRecord(content, 0, content.length);
					indexes.put(key, index);
				}

				// The table is updated only after the store write succeeds, so a failed write
				// leaves memory as it was.
				values.put(key, value);
			} catch (Exception ex) {
				throw new RuntimeException(ex.toString());
			} finally {
				if (store != null) {
					try {
						store.close();
					} catch (Exception ignored) {}
				}
			}
		}
	}

	public void putString(String key, String value) {
		synchronized (values) {
			putBytes(key, TextUtils2.encodeUtf8(value));
		}
	}

	public void remove(String key) {
		synchronized (values) {
			if (key != null && values.containsKey(key)) {
				values.remove(key);
				int index = indexes.remove(key);

				RecordStore store = null;

				try {
					store = RecordStore.open(context, storeName, false);
					// A CacheQuotaException while deleting is ignored. Either way, the key has
					// already left both tables.
					store.deleteRecord(index);
				} catch (CacheQuotaException e) {
				} catch (Throwable t) {
					throw new RuntimeException(t.toString());
				} finally {
					if (store != null) {
						try {
							store.close();
						} catch (Exception ignored) {}
					}
				}
			}
		}
	}

	public int size() {
		synchronized (values) {
			return values.size();
		}
	}

	public static synchronized void deleteAll(Context context) {
		// Dropping the registries makes the next open for any name build fresh tables and reload
		// from storage.
		tables = null;
		indexTables = null;

		final String stores[] = RecordStore.listStores(context);

		if (stores != null) {
			for (String name: stores) {
				try {
					System.out.print("Delete RecordStore " + name + "...");

					RecordStore.deleteStore(context, name);
					System.out.println(" done");
				} catch (CacheException e) {
					System.out.println("Couldn't delete RecordStore " + name);
				}
			}
		}
	}

	private void load() {
		values.clear();
		indexes.clear();
		RecordStore store = null;
		boolean damaged = false;

		try {
			store = RecordStore.open(context, storeName, false);
		} catch (CacheQuotaException e) {
			// A CacheQuotaException on opening leaves both tables empty.
			return;
		} catch (Throwable t) {
			throw new RuntimeException(t.toString());
		}

		try {
			final RecordEnumerator re = store.enumerateRecords(null, null, false);

			while (re.hasNext()) {
				final int index = re.next();
				final byte[] content = store.getRecord(index);

				// The record is split at the first zero byte, so a value may contain zeros but a
				// key may not. A record with no zero byte is skipped.
				for (int i = 0; i < content.length; i++) {
					if (content[i] == 0) {
						byte[] rawKey = TextUtils2.copyOfRange(content, 0, i);
						byte[] rawValue = TextUtils2.copyOfRange(content, i + 1, content.length);
						String key;

						try {
							key = TextUtils2.decodeUtf8(rawKey);
						} catch (RuntimeException e) {
							damaged = true;
							if (ContextUtils.isDebugBuild()) {
								e.printStackTrace();
							}

							// A key that is not valid UTF-8 is read as Latin-1 and marks the store
							// as damaged.
							key = TextUtils2.decodeLatin1(rawKey);
						}
						values.put(key, rawValue);
						indexes.put(key, index);

						break;
					}
				}
			}
		} catch (Throwable t) {
			throw new RuntimeException(t.toString());
		} finally {
			if (store != null) {
				try {
					store.close();
				} catch (Exception ignored) {}
			}
		}

		// rewrite the store so that keys read with the fallback encoding are stored as UTF-8
		if (damaged) {
			flush();
		}
	}

	/**
	 * Rebuilds the whole store: deletes it, opens it again and adds one record per table entry.
	 * Every index is replaced with the new record number.
	 */
	private void flush() {
		RecordStore store = null;

		try {
			try {
				// A CacheQuotaException from deleting is ignored so the rebuild still runs.
				RecordStore.deleteStore(context, storeName);
			} catch (CacheQuotaException e) {
			}

			store = RecordStore.open(context, storeName, true);

			for (Enumeration<String> e = keys(); e.hasMoreElements();) {
				String key = e.nextElement();
				byte[] value = getBytes(key);

				byte[] content = TextUtils2.concat(TextUtils2.encodeUtf8(key),
						TextUtils2.concat(new byte[] { 0 }, value));

				int index = store.addRecord(content, 0, content.length);
				indexes.put(key, index);
			}
		} catch (Exception ex) {
			if (ContextUtils.isDebugBuild()) {
				ex.printStackTrace();
			}

			throw new RuntimeException(ex.toString());
		} finally {
			if (store != null) {
				try {
					store.close();
				} catch (Exception ignored) {}
			}
		}
	}
}
