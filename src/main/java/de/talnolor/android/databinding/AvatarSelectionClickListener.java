/*
 * Forwards each click to the held AvatarSelectionViewModel together with the clicked view.
 * setValue returns this only when given a non-null model and returns null otherwise, so a null
 * model yields no listener.
 */
package de.talnolor.android.databinding;

import android.view.View;

import de.talnolor.planner.kidsapp.avatar.AvatarSelectionViewModel;

public class AvatarSelectionClickListener implements View.OnClickListener {
    private AvatarSelectionViewModel value;
    public AvatarSelectionClickListener setValue(AvatarSelectionViewModel value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(View view) {
        this.value.onAvatarClicked(view);
    }
}
