package de.talnolor.planner.kidsapp.avatar;

/*
* notifies the view model about the selected avatar
* */
public interface AvatarSelectionListener {
    /**
     * Called after the adapter has switched its selection to the tapped cell.
     */
    void onAvatarSelected(KidsAppAvatar selectedAvatar);
}
