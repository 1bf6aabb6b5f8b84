/*
 * Wraps one avatar as a data-binding item in the selection grid and derives its highlight from the
 * adapter's selected wrapper.
 */
package de.talnolor.planner.kidsapp.avatar;

import android.databinding.BaseObservable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.proguard.KeepViewModel;

@KeepViewModel
public class AvatarSelectionViewModel extends BaseObservable {

    private AvatarListAdapter adapter;
    private final KidsAppAvatar kidsAppAvatar;

    public AvatarSelectionViewModel(AvatarListAdapter adapter, KidsAppAvatar kidsAppAvatar) {
        this.adapter = adapter;
        this.kidsAppAvatar = kidsAppAvatar;
    }

    public KidsAppAvatar getKidsAppAvatar() {
        return kidsAppAvatar;
    }

    public void onAvatarClicked(View v) {
        // The previous wrapper is read before it is replaced, so it can be told to redraw without
        // the highlight.
        AvatarSelectionViewModel viewModel = adapter.getSelectedModel();
        adapter.setSelectedModel(this);
        // After setSelectedModel, getCurrentAvatar returns this wrapper's avatar.
        adapter.getCallback().onAvatarSelected(adapter.getCurrentAvatar());

        if (viewModel != null) {
            viewModel.notifyPropertyChanged(14);
        }

        notifyPropertyChanged(14);
    }

    public Drawable getBackgroundDrawable() {
        // Identity comparison: only the wrapper the adapter recorded is highlighted, and the
        // others get no background.
        if (adapter.getSelectedModel() == this) {
            return ContextCompat.getDrawable(adapter.getHostContext(), R.drawable.haf_circle_highlight);
        }
        return null;
    }

    public Drawable getIcon() {
        return kidsAppAvatar.getIcon();
    }
}
