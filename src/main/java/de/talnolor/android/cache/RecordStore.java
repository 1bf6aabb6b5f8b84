/*
 * Keeps named stores of binary records in one SQLite database, with each store held as its own
 * table of an integer primary key and a BLOB column. A record_store_list table holds the store
 * names. open sanitizes the name, registers it and creates the table, returning an instance whose
 * later calls work on that table. Every method locks on the class object, so all stores share one
 * lock. Failures surface as CacheException subtypes, and setRecord, deleteRecord and deleteStore
 * rethrow them unchecked.
 */
package de.talnolor.android.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public class RecordStore
{
	SQLiteDatabase database = null;
	String tableName = null;

	/**
	 * When set, this file is used instead of the default talnolor_android.db.
	 */
	public static File databaseFile;

	/**
	 * Instances come only from open; the static helpers use throwaway ones to hold a database
	 * handle.
	 */
	private RecordStore()
	{
	}

	/**
	 * Replaces every char that is not a letter or digit with '_' and keeps the length; for
	 * example, "my-store.v2" becomes "my_store_v2", so "a-b" and "a.b" map to the same store.
	 */
	public static String sanitizeName(String name)
	{
		StringBuffer outSb = new StringBuffer(name);

		int length = outSb.length();
		int i = 0;
		while (i < length)
		{
			if (!Character.isLetterOrDigit(outSb.charAt(i)))
			{
				outSb.setCharAt(i, '_');
			}
			++i;
		}
		return outSb.toString();
	}

	public static RecordStore open(Context context, String name, boolean createIfNecessary) throws CacheException
	{
		synchronized (RecordStore.class)
		{
			SQLiteDatabase database;
			RecordStore tmp = new RecordStore();

			if (name != null && name.length() > 0)
			{
				tmp.tableName = sanitizeName(name);

				Cursor cr = null;

				try
				{
					if (databaseFile != null)
					{
						database = tmp.database = SQLiteDatabase.openDatabase(databaseFile.getPath(), null, SQLiteDatabase.CREATE_IF_NECESSARY);
					}
					else
					{
						database = tmp.database = context.openOrCreateDatabase("talnolor_android.db", 0, null);
					}
					if (database != null)
					{
						// The list table is created on every open, so a new database needs no
						// separate setup step.
						tmp.database.execSQL("CREATE TABLE IF NOT EXISTS record_store_list (_id INTEGER PRIMARY KEY,name TEXT);");

						// Looks up the sanitized name; if it is absent, it is inserted, and
						// insert's -1 on failure makes the id check throw.
						cr = tmp.database.query("record_store_list", new String[] { "_id", "name" }, "name='" + tmp.tableName + "'", null, null, null, null);
						int count = cr.getCount();
						if (count == 0)
						{
							ContentValues cv = new ContentValues();
							cv.put("name", tmp.tableName);

							int id = (int) tmp.database.insert("record_store_list", "name", cv);
							if (id <= 0)
							{
								throw new CacheException("Insert failed");
							}
						}
						// Zero or one list entries are valid, since zero was just inserted;
						// duplicate entries throw "Database error".
						if (count >= 0 && count <= 1)
						{
							// The store table is created here with IF NOT EXISTS, so a listed name
							// whose table is gone gets a new empty table.
							tmp.database.execSQL("CREATE TABLE IF NOT EXISTS " + tmp.tableName + " (_id INTEGER PRIMARY KEY,data BLOB);");
							return tmp;
						}
						throw new CacheException("Database error");
					}
					throw new CacheQuotaException("Open database failed");
				}
				catch (SQLException e)
				{
					throw e;
				}
				finally
				{
					// The cursor is closed on every exit, including the successful return, and
					// close errors are ignored.
					try
					{
						if (cr != null)
						{
							cr.close();
						}
					}
					catch (Exception ignored)
					{
					}
				}
			}
			else
			{
				// A null or empty name is rejected before any database is opened.
				throw new CacheException("Invalid parameter");
			}
		}
	}

	public RecordEnumerator enumerateRecords(RecordFilter filter, StoreEntryMarker marker, boolean ignored) throws CacheLookupException
	{
		synchronized (RecordStore.class)
		{
			// Only the unfiltered form is supported: filter and marker must be null and the flag
			// false, otherwise "Invalid parameter" is thrown.
			if (filter == null && marker == null && !ignored)
			{
				if (this.database != null && this.tableName != null && this.tableName.length() > 0)
				{
					return new BlobCursorKeyIterator(this);
				}
				throw new CacheLookupException("Database not open");
			}
			throw new CacheLookupException("Invalid parameter");
		}
	}

	public int addRecord(byte[] data, int offset, int numBytes) throws CacheException
	{
		int id;

		synchronized (RecordStore.class)
		{
			// A null data array is allowed only with numBytes 0, which inserts a row whose data
			// column is null; for example, (null, 0, 0) adds an empty record.
			if ((data == null && numBytes != 0) || offset < 0 || numBytes < 0)
			{
				throw new CacheException("Invalid parameter");
			}
			else if (this.database != null && this.tableName != null && this.tableName.length() > 0)
			{
				try
				{
					if (data != null)
					{
						// Copies data[offset, offset+numBytes) so the stored blob does not depend
						// on the caller's array; a range past the end makes arraycopy throw.
						byte[] copy = new byte[numBytes];
						System.arraycopy(data, offset, copy, 0, numBytes);
						ContentValues cv = new ContentValues();
						cv.put("data", copy);
						// The new row id becomes the record id, cast to int; insert's -1 on
						// failure hits the check below.
						id = (int) this.database.insert(this.tableName, "data", cv);
					}
					else
					{
						id = (int) this.database.insert(this.tableName, "data", null);
					}
					if (id <= 0)
					{
						throw new CacheStateException("Insert failed");
					}

				}
				catch (SQLException e)
				{
					throw e;
				}
			}
			else
			{
				throw new CacheLookupException("Database not open");
			}
			return id;
		}
	}

	public void close() throws CacheLookupException
	{
		synchronized (RecordStore.class)
		{
			if (this.database != null && this.tableName != null && this.tableName.length() > 0)
			{
				this.database.close();
				return;
			}
			throw new CacheLookupException("Database not open");
		}
	}

	public void setRecord(int recordId, byte[] newData, int offset, int numBytes)
	{
		try
		{
			synchronized (RecordStore.class)
			{
				// Record ids start at 1, and numBytes 0 is rejected here, unlike in addRecord.
				if (recordId <= 0 || newData == null || offset < 0 || numBytes <= 0)
				{
					throw new CacheException("Invalid parameter");
				}

				else if (this.database != null && this.tableName != null && this.tableName.length() > 0)
				{
					try
					{
						byte[] copy = new byte[numBytes];
						System.arraycopy(newData, offset, copy, 0, numBytes);
						ContentValues cv = new ContentValues();
						cv.put("data", copy);
						// Exactly one row must match: no match throws StoreException, and more
						// than one throws CacheException.
						int count = this.database.update(this.tableName, cv, "_id=" + recordId, null);
						if (count <= 0)
						{
							throw new StoreException("Update failed");
						}
						else if (count > 1)
						{
							throw new CacheException("Database error");
						}
					}
					catch (SQLException e)
					{
						throw e;
					}
				}
				else
				{
					throw new CacheLookupException("Database not open");
				}
			}
		}
		catch (Throwable t)
		{
			// Checked exceptions leave this undeclared method through rethrowUnchecked, so callers
			// get them without a throws clause.
			throw rethrowUnchecked(t);
		}
	}

	public void deleteRecord(int recordId)
	{
		try
		{
			synchronized (RecordStore.class)
			{

				if (recordId <= 0)
				{
					throw new CacheException("Invalid parameter");
				}

				try
				{
					if (this.database != null && this.tableName != null && this.tableName.length() > 0)
					{
						// The same one-row rule as setRecord applies: no match throws
						// StoreException.
						int count = this.database.delete(this.tableName, "_id=" + recordId, null);
						if (count <= 0)
						{
							throw new StoreException("Delete failed");
						}
						else if (count > 1)
						{
							throw new CacheException("Database error");
						}

					}
					else
					{
						throw new CacheLookupException("Database not open");
					}
				}
				catch (SQLException e)
				{
					throw e;
				}
			}
		}
		catch (Throwable t)
		{
			throw rethrowUnchecked(t);
		}
	}

	public static void deleteStore(Context context, String name) throws CacheException
	{
		try
		{
			synchronized (RecordStore.class)
			{
				SQLiteDatabase database;
				RecordStore tmp = new RecordStore();

				if (name != null && name.length() > 0)
				{
					name = sanitizeName(name);

					try
					{
						if (databaseFile != null)
						{
							database = tmp.database = SQLiteDatabase.openDatabase(databaseFile.getPath(), null, SQLiteDatabase.CREATE_IF_NECESSARY);
						}
						else
						{
							database = tmp.database = context.openOrCreateDatabase("talnolor_android.db", 0, null);
						}
						if (database != null)
						{
							try
							{
								// The table is dropped first and the list entry removed after; a
								// failing drop closes the database and leaves the name listed.
								tmp.database.execSQL("DROP TABLE IF EXISTS " + name);
							}
							catch (SQLException se)
							{
								tmp.database.close();
								throw se;
							}
							try
							{
								// A count of 0 is accepted, so deleting a name that was never
								// listed still succeeds.
								int count = tmp.database.delete("record_store_list", "name='" + name + "'", null);

								if (count < 0)
								{
									throw new CacheQuotaException("Delete failed");
								}
								else if (count > 1)
								{
									throw new CacheException("Database error");
								}
							}
							catch (SQLException se)
							{
								tmp.database.close();
								throw se;
							}
							finally
							{
								// The database opened here is closed when this block ends, whether
								// it succeeds or fails.
								tmp.database.close();
							}
						}
						else
						{
							throw new CacheQuotaException("Open database failed");
						}
					}
					catch (SQLException e)
					{
						throw e;
					}
				}
				else
				{
					throw new CacheException("Invalid parameter");
				}
			}
		}
		catch (Throwable t)
		{
			throw rethrowUnchecked(t);
		}
	}

	public byte[] getRecord(int recordId) throws CacheException
	{
		synchronized (RecordStore.class)
		{
			Cursor cx = null;

			if (recordId <= 0)
			{
				throw new CacheException("Invalid parameter");
			}
			else if (this.database != null && this.tableName != null && this.tableName.length() > 0)
			{
				try
				{
					// Selects the single row by id; column 1 of the result is data.
					cx = this.database.query(this.tableName, new String[] { "_id", "data" }, "_id=" + recordId, null, null, null, null);
					int count = cx.getCount();
					if (count <= 0)
					{
						throw new StoreException("Query failed");
					}
					else if (count > 1)
					{
						throw new CacheException("Database error");
					}
					else
					{
						// A cursor starts before its first row, so it must be moved there before
						// reading.
						cx.moveToFirst();
						return cx.getBlob(1);
					}
				}
				catch (SQLException e)
				{
					throw e;
				}
				finally
				{
					try
					{
						if (cx != null)
						{
							cx.close();
						}
					}
					catch (Exception cx2)
					{
					}
				}
			}
			else
			{
				throw new CacheLookupException("Database not open");
			}
		}
	}

	/**
	 * Returns every listed name in query order, or null when the list is empty, the database
	 * handle is null or a query fails; it never returns an empty array.
	 */
	public static String[] listStores(Context context)
	{
		synchronized (RecordStore.class)
		{
			SQLiteDatabase database;
			RecordStore tmp = new RecordStore();
			Cursor cr = null;

			try
			{
				if (databaseFile != null)
				{
					database = tmp.database = SQLiteDatabase.openDatabase(databaseFile.getPath(), null, SQLiteDatabase.CREATE_IF_NECESSARY);
				}
				else
				{
					database = tmp.database = context.openOrCreateDatabase("talnolor_android.db", 0, null);
				}
				if (database != null)
				{
					cr = tmp.database.query("record_store_list", new String[] { "_id", "name" }, null, null, null, null, null);
					int count = cr.getCount();
					if (count > 0)
					{
						String[] names = new String[count];
						cr.moveToFirst();

						for (int i = 0; i < count; i++)
						{
							names[i] = cr.getString(1);
							cr.moveToNext();
						}
						return names;
					}
					return null;
				}
				return null;
			}
			catch (SQLException e)
			{
				return null;
			}
			finally
			{
				try
				{
					if (cr != null)
					{
						cr.close();
					}
				}
				catch (Exception ignored)
				{
				}
				// Closes the database opened in this call, after the cursor.
				tmp.database.close();
			}
		}
	}

	public int getRecordCount() throws CacheLookupException
	{
		synchronized (RecordStore.class)
		{
			Cursor cr = null;

			if (this.database != null && this.tableName != null && this.tableName.length() > 0)
			{
				try
				{
					// The record count is the row count of a cursor over the whole table.
					cr = this.database.query(this.tableName, new String[] { "_id", "data" }, null, null, null, null, null);

					return cr.getCount();
				}
				catch (SQLException e)
				{
					// query errors count as an empty store
				}
				finally
				{
					try
					{
						if (cr != null)
						{
							cr.close();
						}
					}
					catch (Exception ignored)
					{
					}
				}
			}
			else
			{
				throw new CacheLookupException("Database not open");
			}
			// Reached only after the query threw SQLException.
			return 0;
		}
	}

	// rethrows checked store exceptions from methods that do not declare them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
	{
		// At each call site T is inferred as RuntimeException, so the unchecked cast lets the
		// original checked exception propagate as is; the return type only lets callers write
		// "throw".
		throw (T) thrown;
	}
}
