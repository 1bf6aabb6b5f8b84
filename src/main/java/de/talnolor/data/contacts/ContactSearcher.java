/*
 * Reads postal addresses from the device contacts provider and turns each usable row into a
 * ContactEntry. searchContacts lists the postal-address rows whose display name contains a filter,
 * sorted by display name and without photos. lookupContact resolves a contact URI to its id and
 * returns that contact's first address row with its photo. Both get their cursor from
 * queryPostalAddresses and convert rows with readContact. Only searchContacts checks the contacts
 * permission first, and provider exceptions are swallowed so they appear as an empty list or null.
 */
package de.talnolor.data.contacts;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.app.permission.ContactsPermission;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactSearcher {

    private final Context context;
    /**
     * Consulted at the start of each searchContacts call; lookupContact does not check it.
     */
    private final ContactsPermission permission;

    public ContactSearcher(Context context) {
        this.context = context;
        this.permission = new ContactsPermission(context);
    }

    /**
     * Returns an unmodifiable list that is empty when permission is denied or the query fails. A
     * contact with several postal addresses appears once per address. A null filter matches all
     * rows; otherwise the filter is wrapped in % so it matches anywhere in the display name, e.g.
     * "ann" matches "Joanna".
     */
    @NonNull
    public List<ContactEntry> searchContacts(@Nullable String searchFilter) {
        List<ContactEntry> entries = new ArrayList<>();
        // only access contacts when allowed by user
        if (!permission.isGranted()) {
            return Collections.unmodifiableList(entries);
        }

        Cursor cursor;
        if (searchFilter == null) {
            cursor = queryPostalAddresses(null);
        } else {
            cursor = queryPostalAddresses("display_name like ?", "%" + searchFilter + "%");
        }
        if (cursor != null) {
            boolean more = cursor.moveToFirst();
            while (more) {
                // Rows lacking a name or an address come back null and are skipped; photos are not
                // loaded for search results.
                ContactEntry contactEntry = readContact(cursor, false);
                if (contactEntry != null) {
                    entries.add(contactEntry);
                }

                more = cursor.moveToNext();
            }

            cursor.close();
        }

        return Collections.unmodifiableList(entries);
    }

    /**
     * Runs in two steps: it reads the contact id from the given URI, then queries postal rows for
     * that id. It returns null when the id cannot be read, when the query fails or finds no postal
     * row, or when the first row lacks a name or an address. Only the first returned row is used,
     * and its photo is loaded.
     */
    @Nullable
    public ContactEntry lookupContact(Uri uri) {
        Long contactId = queryContactId(uri);
        if (contactId == null) {
            return null;
        }

        // contactId is a Long read from the provider, so the selection becomes e.g. contact_id=42.
        Cursor cursor = queryPostalAddresses("contact_id=" + contactId);
        if (cursor == null) {
            return null;
        }

        ContactEntry contactEntry = null;
        if (cursor.moveToFirst()) {
            contactEntry = readContact(cursor, true);
        }
        cursor.close();
        return contactEntry;
    }

    /**
     * Reads the _ID column of the first row at the URI, or returns null when there is no row or no
     * such column. Any exception from the query also gives null, and the finally block closes the
     * cursor on every path, including the early return.
     */
    private Long queryContactId(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int idIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID);
                if (idIndex >= 0) {
                    return cursor.getLong(idIndex);
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    @Nullable
    private Cursor queryPostalAddresses(String selection, String... selectionArgs) {
        try {
            return context.getContentResolver().query(
                    ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                    new String[]{
                            ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID,
                            ContactsContract.CommonDataKinds.StructuredPostal.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.StructuredPostal.DATA
                    },
                    selection, selectionArgs,
                    ContactsContract.CommonDataKinds.StructuredPostal.DISPLAY_NAME);
        } catch (Exception ignored) {
        }
        return null;
    }

    @Nullable
    private ContactEntry readContact(@NonNull Cursor cursor, boolean withPhoto) {
        long contactId = cursor.getLong(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID));
        String displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.DISPLAY_NAME));
        String address = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.DATA));
        if (displayName != null && address != null) {
            Bitmap photo = null;
            if (withPhoto) {
                photo = loadContactPhoto(contactId);
            }
            return new ContactEntry(displayName, address, photo);
        }
        return null;
    }

    /**
     * Builds the contact URI from the id and opens its photo stream. It returns null when the
     * contact has no photo; otherwise it returns the decoded bitmap, which BitmapFactory leaves
     * null when the data cannot be decoded.
     */
    private Bitmap loadContactPhoto(long id) {
        Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id);
        InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(), uri);
        if (input == null) {
            return null;
        }
        return BitmapFactory.decodeStream(input);
    }

}
