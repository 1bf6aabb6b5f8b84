/*
 * Keeps one storage per process for the database and photo cache. insert, update and delete each
 * schedule a task on the executor, and getContacts exposes the rows with photos attached. The
 * tasks in this package read the package-private executor, dao, photoCache and photoLoader fields
 * and call loadPhoto. With the single-thread executor from getInstance, tasks run one after
 * another in the order they were submitted.
 */
package de.talnolor.emergencycontact.storage;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import de.talnolor.cache.BitmapStore;
import de.talnolor.cache.StorageManager;
import de.talnolor.emergencycontact.ContactDrawableProvider;
import de.talnolor.emergencycontact.storage.room.EmergencyContact;
import de.talnolor.emergencycontact.storage.room.EmergencyContactDao;
import de.talnolor.emergencycontact.storage.room.EmergencyContactDatabase;
import de.talnolor.utils.BitmapUtils;
import de.talnolor.utils.ItemList;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Handles db and photo cache of the emergency contacts.
 */
public class EmergencyContactStorage {

    private static EmergencyContactStorage instance;

    final Executor executor;
    final EmergencyContactDao dao;
    final BitmapStore photoCache;
    final ContactDrawableProvider photoLoader;
    private LiveData<ItemList<EmergencyContact>> contactsLiveData;

    @VisibleForTesting
    EmergencyContactStorage(Executor executor, EmergencyContactDao dao, BitmapStore bitmapCacheManager, ContactDrawableProvider photoLoader) {
        this.executor = executor;
        this.dao = dao;
        this.photoCache = bitmapCacheManager;
        this.photoLoader = photoLoader;
    }

    /**
     * Built once from the application context, so later calls with another context get the first
     * instance.
     */
    public static EmergencyContactStorage getInstance(Context appContext) {
        if (instance == null) {
            instance = new EmergencyContactStorage(
                    Executors.newSingleThreadExecutor(),
                    EmergencyContactDatabase.getInstance(appContext.getApplicationContext()).contactDao(),
                    StorageManager.getBackend(),
                    new ContactDrawableProvider(appContext.getApplicationContext()));
        }

        return instance;
    }

    /**
     * Returns at once; the rows are written later on the executor, and the same holds for update
     * and delete.
     */
    public void insert(@NonNull EmergencyContact... contacts) {
        executor.execute(new InsertContactsTask(this, contacts));
    }

    public void update(@NonNull EmergencyContact... contacts) {
        executor.execute(new UpdateContactsTask(this, contacts));
    }

    public void delete(@NonNull EmergencyContact... contacts) {
        executor.execute(new DeleteContactsTask(this, contacts));
    }

    /**
     * Loads the contacts from the db and fills them with the photo from the cache (or with a
     * default one).
     */
    @NonNull
    public LiveData<ItemList<EmergencyContact>> getContacts() {
        // Created once and cached, so every caller shares one switchMap LiveData over
        // dao.getAll().
        if (contactsLiveData == null) {
            contactsLiveData = Transformations.switchMap(dao.getAll(), new ContactsLiveDataMapper(this));
        }

        return contactsLiveData;
    }

    /**
     * Stores the contact's icon in the photo cache and saves the returned id on the contact. With
     * no icon, the contact gets the default drawable and id 0 instead.
     */
    synchronized void loadPhoto(EmergencyContact contact) {
        if (contact.getIcon() != null) {
            contact.setBitmapStorageId(photoCache.store(BitmapUtils.toBitmap(contact.getIcon())));
        } else {
            contact.setIcon(photoLoader.getDefaultDrawable());
            contact.setBitmapStorageId(0);
        }
    }

}
