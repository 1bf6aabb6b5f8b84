package de.talnolor.emergencycontact.edit;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.emergencycontact.ContactDrawableProvider;
import de.talnolor.emergencycontact.storage.EmergencyContactStorage;
import de.talnolor.emergencycontact.storage.room.EmergencyContact;
import de.talnolor.planner.kidsapp.onboarding.PageInputCompletable;
import de.talnolor.utils.ItemList;
import de.talnolor.utils.livedata.StringResourceValue;
import de.talnolor.utils.livedata.ValueLiveData;

/**
 * To hold the state for viewing and editing emergency contacts
 */
public class EmergencyContactEditViewModel implements PageInputCompletable {

    @NonNull
    private final MutableLiveData<StringResourceValue> title = new MutableLiveData<>();

    @NonNull
    final MutableLiveData<String> name = new MutableLiveData<>();

    @NonNull
    final MutableLiveData<String> phone = new MutableLiveData<>();

    @NonNull
    final MutableLiveData<Drawable> photo = new MutableLiveData<>();

    /**
     * Whether the delete button should be visible. Since the Model has access to contact properties
     * one can update this flag in {@link #setContact(EmergencyContact)}
     */
    @NonNull
    private final MutableLiveData<Boolean> deleteVisible = new ValueLiveData<>(false);

    /**
     * validates the inputs. This is used to update the state of the save button in the fragment layout
     */
    @NonNull
    private final LiveData<Boolean> inputComplete = new InputCompleteLiveData(this);

    @NonNull
    private final EmergencyContactStorage storage;

    @NonNull
    private final ContactDrawableProvider drawables;

    /**
     * The active contact for editing
     */
    EmergencyContact contact;

    /**
     * Whether the input is valid for completing the onboarding step
     */
    @NonNull
    private final MediatorLiveData<Boolean> pageInputComplete = new MediatorLiveData<>();

    /**
     * @param storage to access contact details
     * @param drawables to provide contact photos from storage
     */
    public EmergencyContactEditViewModel(@NonNull EmergencyContactStorage storage, @NonNull ContactDrawableProvider drawables) {
        this.storage = storage;
        this.drawables = drawables;

        // Unlike inputComplete, this ignores whether anything changed, so a prefilled existing
        // contact already counts as complete.
        pageInputComplete.addSource(name, new NameInputObserver(this));

        pageInputComplete.addSource(phone, new PhoneInputObserver(this));

        pageInputComplete.addSource(photo, new PhotoInputObserver(this));

    }

    /**
     * should be called when a piece of input is updated
     */
    final void updateInputComplete() {
        // Example: a new contact starts with the non-null default photo, so only name and phone
        // still need input.
        pageInputComplete.postValue(isNotEmpty(name.getValue()) && isNotEmpty(phone.getValue()) && photo.getValue() != null);
    }

    /**
     * Sets view details for the contact to edit stored in this model.
     * If contact is not null, the view properties are filled from a copy of it,
     * otherwise they are reset for a new contact.
     *
     * @param newContact the contact
     */
    public void setContact(@Nullable EmergencyContact newContact) {

        if (newContact != null) {
            // contact must be assigned before the fields are updated. The state observers compare
            // each new value against it to decide what has changed.
            contact = new EmergencyContact(newContact);
            title.postValue(new StringResourceValue(R.string.emergency_title_editscreen_edit));
            name.postValue(contact.getName());
            phone.postValue(contact.getPhoneNumber());
            photo.postValue(contact.getIcon());
            setDeleteVisible(true);
        } else {
            // With contact null every field counts as changed, so save becomes active once name
            // and phone are filled.
            contact = null;
            title.postValue(new StringResourceValue(R.string.emergency_title_editscreen_new));
            name.setValue("");
            phone.setValue("");
            photo.setValue(drawables.getDefaultDrawable());
            setDeleteVisible(false);

        }

    }

    public LiveData<StringResourceValue> getTitle() {
        return title;
    }

    /**
     * @param visible whether the delete button should be shown
     */
    public void setDeleteVisible(boolean visible) {
        deleteVisible.postValue(visible);
    }


    /**
     * Holds the full name of the contact. This should not be null
     * @return the data model for name
     */
    @NonNull
    public MutableLiveData<String> getName() {
        return name;
    }

    /**
     * Holds the phonenumber for the contact. This should not be null
     * @return the data model for phonenumber
     */
    @NonNull
    public MutableLiveData<String> getPhone() {
        return phone;
    }

    /**
     * Holds the image for the contact. This should not be null
     * @return the data model for the contact image
     */
    @NonNull
    public MutableLiveData<Drawable> getPhoto() {
        return photo;
    }

    /**
     * Store a new image in the Model
     * @param photo the new contact image
     */
    public void setPhoto(@NonNull Drawable photo) {
        this.photo.postValue(photo);
    }

    /**
     * Delete the active contact
     */
    public void deleteContact() {
        // For a new entry there is nothing stored, so nothing is deleted.
        if (contact != null) {
            storage.delete(contact);
        }
    }

    /**
     * Whether the inputs were changed and have valid values
     *
     * @return the data model for the input state
     */
    public LiveData<Boolean> getInputComplete() {
        return inputComplete;
    }
    /**
     * Whether the delete button should be shown
     *
     * @return the data model for the delete button visibility
     */
    public LiveData<Boolean> getDeleteVisible() {
        return deleteVisible;
    }

    /**
     * Get access to all contacts
     *
     * @return the data model for all known contacts
     */
    public LiveData<ItemList<EmergencyContact>> getContacts() {
        return storage.getContacts();
    }

    /**
     * Whether a contact may be deleted
     *
     * @return true if more contacts exist than the configured minimum count
     */
    public boolean hasEnoughContacts() {

        // Example: with a minimum of 1 and one stored contact, 1 > 1 fails and deletion is
        // refused. Contacts that have not loaded yet (null) are also refused.
        return storage.getContacts().getValue() != null && storage.getContacts().getValue()
                .getCount() > AppConfig2.getInstance3().getInt("EMERGENCY_CONTACT_MIN_COUNT", 0);
    }


    /**
     * Save the edited contact
     */
    public void saveContact() {

        // null means a new entry and is inserted. Otherwise the held contact gets the current
        // field values and is updated. No input check happens here.
        if (contact == null) {
            storage.insert(new EmergencyContact(name.getValue(), phone.getValue(), photo.getValue()));
        } else {
            contact.setName(name.getValue());
            contact.setPhoneNumber(phone.getValue());
            contact.setIcon(photo.getValue());
            storage.update(contact);
        }

    }

    @NonNull
    @Override
    public LiveData<Boolean> getPageInputComplete() {
        return pageInputComplete;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    boolean isNotEmpty(String name) {

        // Both null and "" count as empty. A string of spaces counts as filled.
        if (name == null) {
            return false;
        }
        return name.length() > 0;

    }
}
