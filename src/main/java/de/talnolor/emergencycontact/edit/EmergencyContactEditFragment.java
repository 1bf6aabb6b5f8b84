/*
 * Screen for editing or creating one emergency contact. It inflates the layout, attaches click
 * listeners that call back into EmergencyContactActions, and binds inputs and buttons to LiveData
 * in the shared EmergencyContactEditViewModel. Save is enabled from inputComplete and delete is
 * shown from deleteVisible. Leaving with valid unsaved changes is intercepted by
 * UnsavedChangesBackHandler, and deletion passes through a confirmation dialog that checks the
 * minimum contact count.
 */
package de.talnolor.emergencycontact.edit;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.emergencycontact.EmergencyContactActions;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.LiveDataFragment;
import de.talnolor.ui.view.ErasableEditText;
import de.talnolor.utils.ContextUtils;

/**
 * Edit/Create an Emergency Contact
 */
public class EmergencyContactEditFragment extends LiveDataFragment {

    /**
     * Screen that opened this editor; save, delete and the back handler all hand control back to
     * it.
     */
    TalnolorFragment host;

    /**
     * Root view, kept so the keyboard can be hidden on pause and by the back handler.
     */
    View view;

    private Button deleteButton;

    private Button saveButton;

    private ImageView editPhotoView;

    private ErasableEditText nameInput;

    private ErasableEditText phoneInput;

    private ImageView photoView;

    /**
     * Package-private so the listeners in this package can call navigation actions directly.
     */
    EmergencyContactActions actions;

    /**
     * Shared model that holds the edited values; the listeners read it when deciding to delete or
     * leave.
     */
    EmergencyContactEditViewModel viewModel;

    /**
     * @param host      screen calling from
     * @param actions   navigation interface
     * @param viewModel model
     */
    public EmergencyContactEditFragment(TalnolorFragment host, EmergencyContactActions actions, EmergencyContactEditViewModel viewModel) {
        this.host = host;
        this.actions = actions;
        this.viewModel = viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Installed before the views exist; the handler reads the model and view only later, when
        // a menu entry is selected.
        setActionListener(new UnsavedChangesBackHandler(this, host));

        setTitle(getContext().getString(R.string.haf_title_emergency_contacts));

        view = inflater.inflate(R.layout.haf_screen_emergency_contact_edit, container, false);
        photoView = (ImageView) view.findViewById(R.id.emergency_contact_image_photo);
        editPhotoView = (ImageView) view.findViewById(R.id.emergency_contact_edit_photo);
        nameInput = (ErasableEditText) view.findViewById(R.id.emergency_contact_input_name);
        phoneInput = (ErasableEditText) view.findViewById(R.id.emergency_contact_input_phonenumber);
        saveButton = (Button) view.findViewById(R.id.emergency_contact_button_save);
        deleteButton = (Button) view.findViewById(R.id.emergency_contact_button_delete);

        // Forced visible here; whether it can be pressed is driven separately by the inputComplete
        // binding.
        saveButton.setVisibility(View.VISIBLE);

        bindClickListeners();

        bindViews();

        return view;
    }

    private void bindViews() {

        /**
         * Update title
         */
        viewModel.getTitle().observe(this, new EditTitleObserver(this));

        bindEditText(nameInput, viewModel.getName());

        bindEditText(phoneInput, viewModel.getPhone());

        bindImage(photoView, viewModel.getPhoto());

        // Save is active only when name, phone and photo are all set and at least one differs from
        // the edited contact.
        bindActivated(saveButton, viewModel.getInputComplete());

        // Delete is shown only for an existing contact, since setContact sets this flag from
        // whether a contact was passed.
        bindVisibility(deleteButton, viewModel.getDeleteVisible());

    }

    /**
     * Attach the click listeners to the photo views and buttons
     */
    private void bindClickListeners() {
        // Each view is checked for null so a layout lacking one of them still binds the rest.
        if (photoView != null) {
            photoView.setOnClickListener(new PhotoClickListener(this));
        }
        if (editPhotoView != null) {
            editPhotoView.setOnClickListener(new PhotoClickListener(this));
        }
        if (saveButton != null) {
            saveButton.setOnClickListener(new SaveClickListener(this));
        }
        if (deleteButton != null) {
            deleteButton.setOnClickListener(new DeleteClickListener(this));
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen pauses, using the root view kept in onCreateView.
        ContextUtils.hideKeyboard(getContext(), view);
    }

    /**
     * Ask the user for confirmation when acting to delete
     */
    final void confirmDelete() {
        // The negative button has no listener, so cancel only closes the dialog and the contact
        // stays.
        new AlertDialog.Builder(getContext())
                .setMessage(Html.fromHtml(getString(R.string.haf_emergency_ask_delete_contact, viewModel.getName().getValue())))
                .setPositiveButton(R.string.haf_delete, new DeleteConfirmListener(this))
                .setNegativeButton(R.string.haf_cancel, null)
                .show();

    }

    /**
     * Show an alert and abort deletion
     *
     * @param name the contact name to be deleted
     */
    void showDeleteNotAllowed(String name) {
        // Offers only OK, so the contact is kept and the editor stays open.
        new AlertDialog.Builder(getContext())
                .setMessage(Html.fromHtml(getString(R.string.haf_emergency_delete_contact_not_allowed, name)))
                .setPositiveButton(R.string.haf_ok, null)
                .show();
    }

}
