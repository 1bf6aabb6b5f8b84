/*
 * Lets the user enter initials. It binds a TakeMeThereInitialsEditModel to its layout through data
 * binding and uses InitialsActionHandler, which reads the model on confirm and notifies the
 * listener. The view is inflated once and reused. On start the view takes focus and the soft
 * keyboard opens; on pause the keyboard is hidden.
 */
package de.talnolor.ui.takemethere.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.databinding.HafScreenTakemethereInitialsEditBinding;
import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.takemethere.viewmodel.TakeMeThereInitialsEditModel;
import de.talnolor.utils.ContextUtils;

public class InitialsEditScreen extends TalnolorFragment {

    final TakeMeThereInitialsEditModel model;
    /**
     * Set through setListener. If it is null, confirming reports nothing.
     */
    InitialsListener listener;

    private View view;

    public InitialsEditScreen(
            AppHost appContext,
            TalnolorFragment parentScreen,
            String initial) {

        super(appContext);

        model = new TakeMeThereInitialsEditModel(talnolorContext.getContext(), initial);

        setActionListener(new InitialsActionHandler(
                this,
                talnolorContext.getContext(),
                talnolorContext.getFragmentStackManager(),
                talnolorContext,
                this,
                parentScreen));

        setTitle(appContext.getContext().getString(R.string.haf_takemethere_image_option_initials));
    }

    public void setListener(InitialsListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated and bound only on the first call, so the model stays bound to one view across
        // later calls.
        if (view == null) {
            view = inflater.inflate(R.layout.haf_screen_takemethere_initials_edit, container, false);

            HafScreenTakemethereInitialsEditBinding binding = HafScreenTakemethereInitialsEditBinding.bind(view);
            binding.setModel(model);
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Requires onCreateView to have run first, since view is assigned only there.
        view.requestFocus();
        ContextUtils.showKeyboard(getContext(), view);
    }

    @Override
    public void markPaused() {
        ContextUtils.hideKeyboard(getContext(), view);
    }

    @Override
    public boolean isMapEnabled() {
        return true;
    }
}
