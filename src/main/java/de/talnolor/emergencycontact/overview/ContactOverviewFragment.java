/*
 * Shows the user's emergency contacts in a RecyclerView with an add button. onAttach builds the
 * components, presenter and adapter that onCreateView needs, and the fragment lifecycle runs it
 * first. Contact lists flow from the overview model through ContactsObserver into the adapter. Row
 * and button clicks open the editor through the presenter. The helper classes in this package
 * reach back into the package-private contactPresenter and contactAdapter fields.
 */
package de.talnolor.emergencycontact.overview;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.emergencycontact.EmergencyContactActions;
import de.talnolor.emergencycontact.EmergencyContactComponents;
import de.talnolor.framework.BaseFragment;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.utils.ActionMenu;

/**
 * Screen to display an overview of the users contacts.
 */
public class ContactOverviewFragment extends BaseFragment {

    private EmergencyContactComponents contactComponent;
    private View rootView;
    private TalnolorFragment navigation;

    /**
     * Package-private so ContactSelectionHandler and FabClickListener can call openEditor on it.
     */
    EmergencyContactActions contactPresenter;
    /**
     * Package-private so ContactsObserver can push each new contact list into it.
     */
    ContactAdapter contactAdapter;

    public ContactOverviewFragment(TalnolorFragment navigation) {
        this.navigation = navigation;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        contactComponent = new EmergencyContactComponents(getContext());
        contactPresenter = new EmergencyContactActions(talnolorContext, getActivity(), contactComponent);
        contactAdapter = new ContactAdapter(R.layout.haf_emergency_contact_row);

        // The menu is handled by an ActionMenu built with the navigation fragment that was passed
        // to the constructor.
        ActionMenu actionMenu = new ActionMenu(talnolorContext.getContext(), talnolorContext.getFragmentStackManager(), talnolorContext, this, navigation);
        setActionListener(actionMenu);

        setTitle(getContext().getString(R.string.haf_title_emergency_contacts));
    }

    // ----------------------------------------
    // Lifecycle
    // ----------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.haf_screen_emergency_contact_overview, container, false);

        RecyclerView contactList = rootView.findViewById(R.id.emergency_contact_list);
        contactList.setAdapter(contactAdapter);

        // Listeners are bound before bindViews starts observing, so rows delivered by the first
        // emission already have their click handler.
        bindListeners();
        bindViews();

        return rootView;
    }

    // ----------------------------------------
    // Elements binding
    // ----------------------------------------

    private void bindViews() {
        // Hands the add button and the overview model's limit flag to bindVisibility, so the
        // button follows that flag.
        bindVisibility(
                rootView.findViewById(R.id.emergency_contact_fab_add),
                contactComponent.getOverviewModel().getLimitEnabled());

        // Observed with the fragment as lifecycle owner, so new lists reach the adapter only while
        // the fragment is active.
        contactComponent.getOverviewModel()
                .getContacts().observe(this, new ContactsObserver(this));
    }

    private void bindListeners() {
        FloatingActionButton fab = rootView.findViewById(R.id.emergency_contact_fab_add);
        // Skipped when the inflated layout has no such button, which leaves no add action.
        if (fab != null) {
            fab.setOnClickListener(new FabClickListener(this));
        }

        if (contactAdapter != null) {
            contactAdapter.setListener(new ContactSelectionHandler(this));
        }
    }

}
