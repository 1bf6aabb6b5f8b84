/*
 * Opens the editor from the add button, passing null instead of a contact, unlike the row handler,
 * which passes the clicked one.
 */
package de.talnolor.emergencycontact.overview;

import android.view.View;

class FabClickListener implements View.OnClickListener {

    final ContactOverviewFragment fragment;

    FabClickListener(ContactOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.contactPresenter.openEditor(fragment, null);
    }

}
