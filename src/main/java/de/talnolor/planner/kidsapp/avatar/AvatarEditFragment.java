/*
 * Shows the pending avatar with a save button and an edit icon, bound to the shared view model's
 * LiveData. Taps on the avatar or the edit icon open the edit menu through the controller, and the
 * save button confirms. The action menu is replaced by a SaveConfirmScreen that warns before
 * leaving with unsaved changes. The screen field is the fragment that saving and leaving return
 * to.
 */
package de.talnolor.planner.kidsapp.avatar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.LiveDataFragment;

public class AvatarEditFragment extends LiveDataFragment {

    TalnolorFragment screen;
    final KidsAppAvatarViewModel viewModel;
    AvatarEditController avatarChooser;

    private ImageView avatarIcon;
    private Button saveButton;
    private ImageView editIcon;

    public AvatarEditFragment(TalnolorFragment currentFragment,
                              KidsAppAvatarViewModel viewModel,
                              AvatarEditController avatarChooser) {
        this.screen = currentFragment;
        this.viewModel = viewModel;
        this.avatarChooser = avatarChooser;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setTitle(getContext().getString(R.string.haf_kids_avatar_edit_screen_title));
        setActionListener(new SaveConfirmScreen(this, screen));

        View view = inflater.inflate(R.layout.haf_screen_avatar_edit, container, false);

        avatarIcon = view.findViewById(R.id.kidsapp_avatar_icon);
        saveButton = view.findViewById(R.id.kidsapp_avatar_save_button);
        editIcon = view.findViewById(R.id.kidsapp_avatar_edit_icon);

        bindViews();
        bindListeners();

        return view;
    }

    private void bindViews() {
        // The icon follows the pending avatar, and the save button's state follows confirmEnabled,
        // which is true only while the pending name differs from the confirmed one.
        bindImage(avatarIcon, viewModel.getIconDrawable());
        bindActivated(saveButton, viewModel.getConfirmEnabled());
    }

    private void bindListeners() {
        // The null checks keep a layout that lacks one of these views from crashing; both image
        // views open the same menu.
        if (avatarIcon != null) {
            avatarIcon.setOnClickListener(new AvatarEditClickListener(this));
        }

        if (editIcon != null) {
            editIcon.setOnClickListener(new AvatarEditClickListener(this));
        }

        if (saveButton != null) {
            saveButton.setOnClickListener(new SaveClickListener(this));
        }
    }
}
