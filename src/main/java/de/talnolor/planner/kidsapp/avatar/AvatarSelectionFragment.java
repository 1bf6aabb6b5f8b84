/*
 * Shows the built-in avatars in a three-column grid and lets the user pick one. The adapter starts
 * from the view model's pending avatar, and taps go through AvatarSelectionCallback into that
 * pending value. The list arrives through AvatarListObserver. The confirm button only returns to
 * the screen given in the constructor; saving happens on the edit screen.
 */
package de.talnolor.planner.kidsapp.avatar;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.LiveDataFragment;
import de.talnolor.utils.ActionMenu;

public class AvatarSelectionFragment extends LiveDataFragment {

    public AvatarListAdapter adapter;
    final KidsAppAvatarViewModel viewModel;
    TalnolorFragment screen;

    public AvatarSelectionFragment(TalnolorFragment screen, KidsAppAvatarViewModel viewModel) {
        this.viewModel = viewModel;
        this.screen = screen;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Created in onAttach so the adapter exists before onCreateView hands it to the
        // RecyclerView. It reads the pending value once, so the highlight starts on the avatar the
        // edit screen currently shows.
        this.adapter = new AvatarListAdapter(getContext(), viewModel.getPendingAvatar().getValue(), new AvatarSelectionCallback(this));
        setTitle(getContext().getString(R.string.haf_kids_heading_choose_avatar));
        setActionListener(new ActionMenu(talnolorContext.getContext(), talnolorContext.getFragmentStackManager(), talnolorContext, this, screen));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.haf_kidsapp_avatar_select, container, false);

        RecyclerView selectionView = view.findViewById(R.id.kidsapp_avatar_selection);
        selectionView.setAdapter(adapter);
        selectionView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        setupConfirmButton(view);
        observeAvatars();

        return view;
    }

    private void observeAvatars() {
        // The fragment is the lifecycle owner, so updates arrive only while it is active; LiveData
        // delivers the current list on registration.
        viewModel.getAvatars().observe(this, new AvatarListObserver(this));
    }

    public void setupConfirmButton(View view) {
        Button confirmButton = view.findViewById(R.id.kidsapp_button_avatar_confirm);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }
}
