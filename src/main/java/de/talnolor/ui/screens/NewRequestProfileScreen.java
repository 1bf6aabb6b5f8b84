/*
 * Screen for naming and saving a new request profile. setup has to be called before the fragment
 * is attached, since onAttach builds the action menu from parentScreen and onCreateView observes
 * viewModel. The view model drives the screen: its two texts fill the description views, a true
 * close event shows a duplicate warning, and a request event opens the connection request screen.
 * Tapping create hands the typed name to the view model.
 */
package de.talnolor.ui.screens;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.view.ErasableEditText;
import de.talnolor.ui.viewmodel.NewRequestProfileScreenViewModel;
import de.talnolor.utils.ActionMenu;

/**
 * Screen zum Erzeugen neuer Profile.
 */
public class NewRequestProfileScreen extends TalnolorFragment {
    /**
     * Fields are package-private because the observers and the click listener reach them through
     * their screen reference.
     */
    NewRequestProfileScreenViewModel viewModel;
    TextView optionDescription;
    TextView notSavedDescription;
    ErasableEditText nameEdit;
    private View createButton;
    /**
     * Only used in onAttach, as the parent of the action menu.
     */
    private TalnolorFragment parentScreen;

    /**
     * Initialisiert die Anzeige.
     *
     * @param parentScreen der Vater-Screen
     * @param viewModel    das ViewModel
     */
    public void setup(TalnolorFragment parentScreen,
                      NewRequestProfileScreenViewModel viewModel) {
        this.parentScreen = parentScreen;
        this.viewModel = viewModel;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        setActionListener(new ActionMenu(getContext(), requireNavigator(),
                talnolorContext, this, parentScreen));
        setTitleRes(R.string.haf_profiles_new_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A new view is inflated on every call, so the view fields always point at the current
        // view.
        View rootView = inflater.inflate(R.layout.haf_screen_new_request_profile,
                container, false);
        optionDescription = rootView.findViewById(R.id.profile_new_option_description);
        notSavedDescription = rootView.findViewById(R.id.profile_new_not_saved_description);
        nameEdit = rootView.findViewById(R.id.profile_new_name_edittext);
        createButton = rootView.findViewById(R.id.profile_new_button_create);

        // The listener and observers are set for each new view. The observers are tied to this
        // fragment's view lifecycle.
        setupCreateButton();
        observeViewModel();
        return rootView;
    }

    private void observeViewModel() {
        // Observing with the view lifecycle instead of the fragment drops the observers of a
        // destroyed view, so a recreated view does not get each event twice.
        viewModel.getRequestDescription()
                .observe(getViewLifecycleOwner(), new OptionDescriptionObserver(this));
        viewModel.getOptionsText()
                .observe(getViewLifecycleOwner(), new NotSavedObserver(this));
        viewModel.getCloseEvent()
                .observe(getViewLifecycleOwner(), new DuplicateWarningObserver(this));
        viewModel.getRequestEvent()
                .observe(getViewLifecycleOwner(), new ConnectionObserver(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (createButton != null) {
            // Clears the old button's listener so it no longer refers to this screen once its view
            // is gone.
            createButton.setOnClickListener(null);
        }
    }

    /**
     * Definiert den onClick-Listener für den Button erzeugen.
     */
    private void setupCreateButton() {
        // If the layout lacks the button, no listener is set.
        if (createButton != null) {
            createButton.setOnClickListener(new CreateClickListener(this));
        }
    }

    @Override
    public boolean isMapEnabled() {
        return true;
    }

}
