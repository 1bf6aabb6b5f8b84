/*
 * Creates the contact storage and drawable provider once per instance. It hands out the overview
 * and edit models, each created on first request and then reused. All screens that use one
 * instance therefore share the same edit state.
 */
package de.talnolor.emergencycontact;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.emergencycontact.edit.EmergencyContactEditViewModel;
import de.talnolor.emergencycontact.overview.ContactsLiveDataHolder;
import de.talnolor.emergencycontact.storage.EmergencyContactStorage;

/**
 * Central component allocation for the Emergency Contact functions. The models
 * are created on first access and then shared.
 */
public class EmergencyContactComponents {

    private ContactsLiveDataHolder overviewModel;

    private EmergencyContactEditViewModel editModel;

    private EmergencyContactStorage storage;

    private ContactDrawableProvider drawables;

    public EmergencyContactComponents(Context context) {
        storage = EmergencyContactStorage.getInstance(context);
        drawables = new ContactDrawableProvider(context);
    }

    @NonNull
    public ContactsLiveDataHolder getOverviewModel() {
        if(overviewModel == null) {
            overviewModel = new ContactsLiveDataHolder(storage);
        }
        return overviewModel;
    }


    @NonNull
    public EmergencyContactEditViewModel getEditModel() {
        if (editModel == null) {
            // The single edit model is reused for every edit, so it must be reset through
            // setContact before each use, as openEditor does.
            editModel = new EmergencyContactEditViewModel(storage, drawables);
        }
        return editModel;
    }

}
