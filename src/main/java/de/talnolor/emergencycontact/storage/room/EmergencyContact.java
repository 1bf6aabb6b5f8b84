package de.talnolor.emergencycontact.storage.room;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A stored contact. Only id, phone number, name and bitmap storage id are persisted; the icon is
 * kept in memory only.
 */
public class EmergencyContact {

    /**
     * Stays 0 until set. A contact with id 0 is inserted as a new row with a generated uid.
     */
    private int id;

    @NonNull
    private String phoneNumber;

    @NonNull
    private String name;

    private int bitmapStorageId;

    @Nullable
    private Drawable icon;

    /**
     *
     * @param name must not be null
     * @param phoneNumber must not be null
     * @param iconStorageId storage id of the icon bitmap
     */
    public EmergencyContact(@NonNull String name, @NonNull String phoneNumber, int iconStorageId) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.bitmapStorageId = iconStorageId;
    }

    /**
     *
     * @param name must not be null
     * @param phoneNumber must not be null
     * @param icon does not get saved
     */
    public EmergencyContact(@NonNull String name, @NonNull String phoneNumber, @Nullable Drawable icon) {
        // id and bitmapStorageId stay 0, so inserting this contact creates a new row with storage
        // id 0.
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.icon = icon;
    }

    /**
     *
     * @param other to be copied
     */
    public EmergencyContact(@NonNull EmergencyContact other) {
        // Copies field by field. The Drawable reference is shared with other, not duplicated.
        this.id = other.getId();
        this.name = other.getName();
        this.phoneNumber = other.getPhoneNumber();
        this.bitmapStorageId = other.getBitmapStorageId();
        this.icon = other.getIcon();
    }

    /**
     *
     * @param phoneNumber must not be null
     */
    public void setPhoneNumber(@NonNull String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     *
     * @param name must not be null
     */
    public void setName(@NonNull String name) {
        this.name = name;
    }

    /**
     *
     * @param iconStorageId storage id of the icon bitmap
     */
    public void setBitmapStorageId(int iconStorageId) {
        this.bitmapStorageId = iconStorageId;
    }

    /**
     *
     * @param id the id the database uses to identify this contact
     */
    public void setId(int id) {
        // Setting an existing uid makes insert replace that row and makes update and delete target
        // it.
        this.id = id;
    }

    /**
     *
     * @param icon will not get saved
     */
    public void setIcon(@Nullable Drawable icon) {
        this.icon = icon;
    }

    /**
     *
     * @return cannot be null
     */
    @NonNull
    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     *
     * @return cannot be null
     */
    @NonNull
    public String getName() {
        return name;
    }

    /**
     *
     * @return storage id of the icon bitmap
     */
    public int getBitmapStorageId() {
        return bitmapStorageId;
    }

    /**
     *
     * @return the id the database uses to identify this contact
     */
    public int getId() {
        return id;
    }

    /**
     *
     * @return can be null
     */
    @Nullable
    public Drawable getIcon() {
        return icon;
    }

}
