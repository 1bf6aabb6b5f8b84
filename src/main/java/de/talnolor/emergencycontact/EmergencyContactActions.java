package de.talnolor.emergencycontact;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.app.menu.TalnolorBottomSheetMenu;
import de.talnolor.emergencycontact.edit.EmergencyContactEditFragment;
import de.talnolor.emergencycontact.edit.EmergencyContactEditViewModel;
import de.talnolor.emergencycontact.storage.room.EmergencyContact;
import de.talnolor.fragments.TalnolorFragment;

/**
 * holds methods for emergency contact navigation.
 */
public class EmergencyContactActions {

    /**
     * Source of the single shared edit model. Every method here reads and writes that one
     * instance.
     */
    @NonNull
    private final EmergencyContactComponents components;

    @NonNull
    final AppHost app;

    @NonNull
    final Activity activity;

    public EmergencyContactActions(@NonNull AppHost app, @NonNull Activity activity, @NonNull EmergencyContactComponents components) {
        this.app = app;
        this.activity = activity;
        this.components = components;
    }

    /**
     * Open an Emergency Contact edit screen.
     *
     * @param host    the source screen
     * @param contact the contact to edit. null create a new contact
     */
    public void openEditor(TalnolorFragment host, EmergencyContact contact) {

        // The model is shared, so setContact must run before the fragment binds to it. A null
        // contact resets it for a new entry.
        EmergencyContactEditViewModel model = components.getEditModel();

        model.setContact(contact);

        EmergencyContactEditFragment dest = new EmergencyContactEditFragment(host, this, model);

        app.getFragmentStackManager().pushFragmentAt(dest, host, 7);

    }

    /**
     * Saves the edited contact and closes the given screen.
     *
     * @param host the source screen
     */
    public void saveContact(TalnolorFragment host) {

        // Stores first, while the model still holds the entered values, and only then leaves the
        // screen.
        components.getEditModel().saveContact();

        app.getFragmentStackManager().pushFragmentAt(host, null, 9);
    }

    /**
     * Closes the given screen without saving.
     *
     * @param host the source screen
     */
    public void showContact(TalnolorFragment host) {

        app.getFragmentStackManager().pushFragmentAt(host, null, 9);

    }

    /**
     * present the photo picker sheet.
     *
     * @param fragmentManager the fragmentmanager to use
     */
    public void pickContactPhoto(FragmentManager fragmentManager) {

        // The listener gets this instance, so camera and gallery results come back through
        // setContactPhoto.
        new TalnolorBottomSheetMenu(R.menu.haf_emergency_contacts_edit_contact_image_menu,
                new ContactPhotoMenuListener(this)
        ).show(fragmentManager, "editContactIconMenu");
    }

    /**
     * Update the photo for the active Contact
     *
     * @param bmp the new Photo
     */
    void setContactPhoto(@Nullable Bitmap bmp) {

        // A null bitmap leaves the current photo unchanged.
        if (bmp != null) {
            components.getEditModel().setPhoto(new BitmapDrawable(app.getContext().getResources(), bmp));
        }

    }
}
