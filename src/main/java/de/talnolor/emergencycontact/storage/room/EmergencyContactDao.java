/*
 * Declares the contact data access operations: a live list of every stored contact, plus insert,
 * delete and update, each taking any number of contacts.
 */
package de.talnolor.emergencycontact.storage.room;

import android.arch.lifecycle.LiveData;

import java.util.List;

public interface EmergencyContactDao {

    LiveData<List<EmergencyContact>> getAll();

    void insert(EmergencyContact... contacts);

    void delete(EmergencyContact... contact);

    void update(EmergencyContact... contacts);

}
