package de.talnolor.emergencycontact.edit;

import android.arch.lifecycle.MediatorLiveData;

/**
 * Combines name, phone and photo into one Boolean that drives the save button. Each source
 * observer records whether its value is filled and whether it differs from the edited contact,
 * then calls update. For a new contact every field counts as changed, so only the filled checks
 * matter.
 */
class InputCompleteLiveData extends MediatorLiveData<Boolean>{

    final EmergencyContactEditViewModel viewModel;

    boolean nameChanged, phoneChanged, photoChanged, nameValid, phoneValid, photoValid;

    InputCompleteLiveData(EmergencyContactEditViewModel viewModel) {
        super();

        this.viewModel = viewModel;

        addSource(viewModel.name, new NameStateObserver(this, viewModel));
        addSource(viewModel.phone, new PhoneStateObserver(this, viewModel));
        addSource(viewModel.photo, new PhotoStateObserver(this, viewModel));
    }

    void update() {

        // name, number and photo should be filled, and at least one should have been changed
        setValue(nameValid && phoneValid && photoValid && (nameChanged || phoneChanged || photoChanged));
    }
}
