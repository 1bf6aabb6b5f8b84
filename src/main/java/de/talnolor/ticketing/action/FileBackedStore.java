/*
 * Persists byte blobs under string keys. Each blob is record 1 of its own RecordStore, named
 * fileBase plus "." plus a random positive number. An index store named fileBase.0 maps each key
 * to its record store name and a tag. entries is the in-memory copy of that index: the constructor
 * loads it, and store and remove rewrite it through saveIndex after each change. findKey looks up
 * a key by its tag, and a blob that fails to load is deleted and dropped from the index.
 */
package de.talnolor.ticketing.action;

import de.talnolor.android.cache.CacheException;
import de.talnolor.android.cache.RecordStore;
import de.talnolor.app.AppHost;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;

public class FileBackedStore {
	private AppHost context;
	private String fileBase;
	/**
	 * Maps each key to a String[] of {record store name, tag}.
	 */
	protected Hashtable entries = new Hashtable();
	
	public FileBackedStore(AppHost context, String fileBase) {
		this.context = context;
		this.fileBase = fileBase;
		// If the index cannot be read, the error is ignored and the store starts from whatever
		// loadIndex left in entries.
		try {
			loadIndex();
		} catch(Exception e) {
		}
	}
	
	public void putText(String key, String text) throws CacheException, IOException {
		byte[] arr = text.getBytes("UTF-8");
		store(key, arr, "");
	}

	/**
	 * Returns null for an unknown key or an empty record store. Because the store is opened with
	 * create true, a missing store is created empty and yields null. On any read error, the store
	 * is closed and deleted, the key is removed, and the index is saved again.
	 */
	public byte[] load(String key) {
		Object obj = entries.get(key);
		if(obj == null) {
			return null;
		}
		String record = "";
		RecordStore rs = null;
		try {
			record = ((String[])obj)[0];
			rs = RecordStore.open(context.getContext(), record, true);
			if (rs.getRecordCount() == 0) {
				return null;
			}
			return rs.getRecord(1);
		} catch (Exception ex) {
			try {
				if (rs != null) {
					rs.close();
				}
			} catch (Exception ex2) {
			}
			try {
				if (rs != null) {
					RecordStore.deleteStore(context.getContext(), record);
				}
			} catch (Exception ex2) {
			}
			rs = null;
			entries.remove(key);
			try {
				saveIndex();
			} catch (Exception ex2) {
			}
			return null;
		} finally {
			try {
				if (rs != null) {
					rs.close();
					rs = null;
				}
			} catch (Exception ex2) {
			}
		}
	}
	
	/**
	 * Returns null when the key has no blob or the bytes cannot be decoded as UTF-8.
	 */
	public String getText(String key) {
		byte[] arr = load(key);
		if(arr == null) {
			return null;
		}
		try {
			return new String(arr, "UTF-8");
		} catch (Exception ex) {
		}
		return null;
	}
	
	/**
	 * The key leaves entries first, so the index is saved without it even if deleting its record
	 * store fails.
	 */
	public void remove(String key) {
		Object obj = entries.remove(key);
		if(obj == null) {
			return;
		}
		try {
			String record = ((String[])obj)[0];
			RecordStore.deleteStore(context.getContext(), record);
		} catch (Exception ex) {
		}
		try {
			saveIndex();
		} catch (Exception ex) {
		}
	}

	/**
	 * Writes the entry count, then key, record name and tag as UTF strings for each entry. For
	 * example, {"a" -> {"ObjStore.7","x"}} is written as writeInt(1), "a", "ObjStore.7", "x". An
	 * empty record is added first to a new store so that setRecord(1) has a target. On failure,
	 * the index store is deleted.
	 */
	private void saveIndex() throws CacheException, IOException {
		boolean wasException = false;
		RecordStore rs = null;
		ByteArrayOutputStream baos = null;
		DataOutputStream dos = null;
		String record = fileBase+".0";
		try {
			baos = new ByteArrayOutputStream();
			dos = new DataOutputStream(baos);
			rs = RecordStore.open(context.getContext(), record, true);
			if (rs.getRecordCount() == 0) {
				rs.addRecord(null, 0, 0);
			}
			dos.writeInt(entries.size());
			for (Enumeration enu = entries.keys(); enu.hasMoreElements();) {
				String key = (String) enu.nextElement();
				String[] store = (String[])entries.get(key);
				dos.writeUTF(key);
				dos.writeUTF(store[0]);
				dos.writeUTF(store[1]);
			}
			byte[] bytes = baos.toByteArray();
			rs.setRecord(1, bytes, 0, bytes.length);
		} catch (Exception ex) {
			wasException = true;
			throw ex;
		} finally {
			try {
				if (dos != null) {
					dos.close();
					dos = null;
				}
			} catch (Exception ex2) {
			}
			try {
				if (baos != null) {
					baos.close();
					baos = null;
				}
			} catch (Exception ex2) {
			}
			try {
				if (rs != null) {
					rs.close();
				}
			} catch (Exception ex2) {
			}
			try {
				if ((wasException) && (rs != null)) {
					RecordStore.deleteStore(context.getContext(), record);
					rs = null;
				}
			} catch (Exception ex3) {
			}
		}
	}

	/**
	 * Reads the format that saveIndex writes. entries is cleared first, and a missing or empty
	 * index leaves it empty. A read failure deletes the index store and rethrows.
	 */
	private void loadIndex() throws CacheException, IOException {
		boolean wasException = false;
		RecordStore rs = null;
		ByteArrayInputStream bais = null;
		DataInputStream dis = null;
		String record = fileBase+".0";
		entries.clear();
		try {
			rs = RecordStore.open(context.getContext(), record, true);
			if (rs.getRecordCount() == 0) {
				return;
			}
			byte[] bytes = rs.getRecord(1);
			bais = new ByteArrayInputStream(bytes);
			dis = new DataInputStream(bais);
			int count = dis.readInt();
			for (int i = 0; i < count; i++) {
				String key = dis.readUTF();
				String str1= dis.readUTF();
				String str2= dis.readUTF();
				entries.put(key, new String[]{str1, str2});
			}
		} catch (Exception ex) {
			wasException = true;
			throw ex;
		} finally {
			try {
				if (dis != null) {
					dis.close();
					dis = null;
				}
			} catch (Exception ex2) {
			}
			try {
				if (bais != null) {
					bais.close();
					bais = null;
				}
			} catch (Exception ex2) {
			}
			try {
				if (rs != null) {
					rs.close();
				}
			} catch (Exception ex2) {
			}
			try {
				if ((wasException) && (rs != null)) {
					RecordStore.deleteStore(context.getContext(), record);
					rs = null;
				}
			} catch (Exception ex3) {
			}
		}
	}

	/**
	 * Linear scan over tags; if several keys share a tag, the one returned depends on Hashtable
	 * order.
	 */
	public String findKey(String tag) {
		for (Enumeration enu = entries.keys(); enu.hasMoreElements();) {
			String key = (String) enu.nextElement();
			if (((String[])entries.get(key))[1].equals(tag)) {
				return key;
			}
		}
		return null;
	}

	/**
	 * remove runs first, so the key's old blob store is deleted before a new one is chosen.
	 */
	protected void store(String key, byte[] arr, String value) throws CacheException, IOException {
		remove(key);
		while (true) {
			Random r = new Random();
			int crc = Math.abs(r.nextInt());
			// Zero is skipped because fileBase.0 is the index store.
			if (crc == 0) {
				continue;
			}
			String record = fileBase+"."+crc;
			RecordStore rs = null;
			boolean wasException = false;
			try {
				rs = RecordStore.open(context.getContext(), record, true);
				// A store that already holds records belongs to another key, so the loop picks a
				// new random number.
				if (rs.getRecordCount() > 0) {
					// Name schon belegt, neuer Versuch
				} else {
					rs.addRecord(arr, 0, arr.length);
					entries.put(key, new String[]{record, value});
					saveIndex();
					return;
				}
			} catch (Exception ex) {
				wasException = true;
				throw ex;
			} finally {
				try {
					if (rs != null) {
						rs.close();
					}
				} catch (Exception ex2) {
				}
				try {
					if ((wasException) && (rs != null)) {
						RecordStore.deleteStore(context.getContext(), record);
						rs = null;
					}
				} catch (Exception ex3) {
				}
			}
		}
	}

	/**
	 * If the index store cannot be opened without creating it, entries is cleared so the returned
	 * keys match storage. A failure to close the store is ignored.
	 */
	public Enumeration keys() {
		RecordStore rs = null;
		try {
			rs = RecordStore.open(context.getContext(), fileBase+".0", false);
		} catch(Exception e) {
			entries.clear();
		}
		try {
			rs.close();
		} catch(Exception e) {
		}
		return entries.keys();
	}

	public int size() {
		return entries.size();
	}

}
