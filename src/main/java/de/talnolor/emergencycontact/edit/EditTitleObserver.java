package de.talnolor.emergencycontact.edit;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.utils.livedata.StringResourceValue;

/**
 * Copies each title resource posted by the edit model into the fragment's title; null values are
 * skipped and leave the title unchanged.
 */
class EditTitleObserver implements Observer<StringResourceValue> {

    final EmergencyContactEditFragment fragment;

    EditTitleObserver(EmergencyContactEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable StringResourceValue t) {
        if(t != null) {
            fragment.setTitleRes(t.resId);
        }
    }
}
