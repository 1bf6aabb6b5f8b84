/*
 * Feeds the avatar grid. Each time a row is bound it wraps the avatar in a fresh
 * AvatarSelectionViewModel, and it tracks which wrapper is selected. The selection is matched by
 * avatar name against currentAvatar, so the highlight survives rebinding even though the wrappers
 * are recreated. Clicks in a wrapper update both fields through setSelectedModel and report the
 * avatar through the callback.
 */
package de.talnolor.planner.kidsapp.avatar;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.adapter.base.SingleLayoutDataBindingAdapter;

import java.util.ArrayList;
import java.util.List;

public class AvatarListAdapter extends SingleLayoutDataBindingAdapter {

    private final Context context;
    private final AvatarSelectionListener callback;
    private List<KidsAppAvatar> avatars = new ArrayList<>();
    private AvatarSelectionViewModel selectedModel = null;
    private KidsAppAvatar currentAvatar;

    public AvatarListAdapter(@NonNull Context context, @Nullable KidsAppAvatar currentAvatar, @NonNull AvatarSelectionListener callback) {
        super(R.layout.haf_kidsapp_avatar);
        this.context = context;
        this.currentAvatar = currentAvatar;
        this.callback = callback;
    }

    @Override
    protected Object getItem(int position) {
        AvatarSelectionViewModel viewModel = new AvatarSelectionViewModel(this, avatars.get(position));

        // The match is recorded before the wrapper is returned, so the new wrapper's background
        // lookup finds itself selected; a null currentAvatar matches nothing.
        if (viewModel.getKidsAppAvatar().equals(currentAvatar)) {
            this.selectedModel = viewModel;
        }

        return viewModel;
    }

    @Override
    public int getItemCount() {
        return avatars.size();
    }

    public void setAvatars(@NonNull List<KidsAppAvatar> avatars) {
        // The list is kept as given; AvatarListObserver passes a fresh copy.
        this.avatars = avatars;
        notifyDataSetChanged();
    }

    Context getHostContext() {
        return context;
    }

    AvatarSelectionViewModel getSelectedModel() {
        return selectedModel;
    }

    void setSelectedModel(AvatarSelectionViewModel selectedModel) {
        this.selectedModel = selectedModel;
        this.currentAvatar = selectedModel.getKidsAppAvatar();
    }

    AvatarSelectionListener getCallback() {
        return callback;
    }

    public KidsAppAvatar getCurrentAvatar() {
        return currentAvatar;
    }

}
