/*
 * Holds the avatar state shared by the edit and selection screens. There is a pending choice the
 * user is trying out and a confirmed choice that was saved or loaded at start. confirmEnabled is
 * true only while the two differ by name, and it drives the save button and the leave warning.
 * saveSelection persists the pending avatar and makes it confirmed; cancelSelection restores the
 * confirmed one.
 */
package de.talnolor.planner.kidsapp.avatar;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import de.talnolor.planner.kidsapp.onboarding.PageInputCompletable;
import de.talnolor.utils.livedata.ValueLiveData;

import java.util.List;

public class KidsAppAvatarViewModel extends ViewModel implements PageInputCompletable {

    private final MutableLiveData<KidsAppAvatar> pendingAvatar = new MutableLiveData<>();
    private final MutableLiveData<KidsAppAvatar> confirmedAvatar = new MutableLiveData<>();
    private final MutableLiveData<List<KidsAppAvatar>> avatars = new MutableLiveData<>();
    private final MutableLiveData<Boolean> confirmEnabled = new ValueLiveData<>(false);
    private final LiveData<Drawable> iconDrawable = Transformations.map(pendingAvatar, new AvatarDrawableMapper(this));

    private AvatarStore store;

    public KidsAppAvatarViewModel(AvatarStore avatarStore, @NonNull AvatarProvider avatarProvider) {
        this.store = avatarStore;

        avatars.setValue(avatarProvider.getAvatars());
        // Confirmed must be set before selectAvatar runs, which then sets pending to the same
        // avatar and confirmEnabled to false because the names match.
        confirmedAvatar.setValue(pickInitialAvatar(avatarProvider));
        selectAvatar(confirmedAvatar.getValue());
    }

    @NonNull
    private KidsAppAvatar pickInitialAvatar(AvatarProvider provider) {
        // A stored avatar that can't be rebuilt falls back to the provider's first avatar.
        KidsAppAvatar stored = store.hasAvatar() ? store.loadAvatar() : null;
        return stored != null ? stored : provider.getDefaultAvatar();
    }

    void selectAvatar(@NonNull KidsAppAvatar selectedAvatar) {
        pendingAvatar.setValue(selectedAvatar);

        // Example: with confirmed named a, selecting b gives true, and selecting a again gives
        // false.
        boolean canConfirm = confirmedAvatar.getValue() == null || !selectedAvatar.getName().equals(confirmedAvatar.getValue().getName());
        this.confirmEnabled.setValue(canConfirm);
    }

    public void cancelSelection() {
        confirmEnabled.setValue(false);

        // Resetting pending also updates iconDrawable, so the edit screen shows the confirmed icon
        // again.
        pendingAvatar.setValue(confirmedAvatar.getValue());
    }

    public void saveSelection() {
        if (pendingAvatar.getValue() != null) {

            store.saveAvatar(pendingAvatar.getValue());
            confirmedAvatar.setValue(pendingAvatar.getValue());
            // Pending and confirmed are now the same avatar, so confirm turns off.
            confirmEnabled.setValue(false);
        }
    }
/*
* pages with avatar selection can always be continued
* */
    @Override
    @NonNull
    public LiveData<Boolean> getPageInputComplete() {
        return new ValueLiveData<>(true);
    }

    public MutableLiveData<KidsAppAvatar> getPendingAvatar() {
        return pendingAvatar;
    }

    public LiveData<KidsAppAvatar> getConfirmedAvatar() {
        return confirmedAvatar;
    }

    public LiveData<Drawable> getIconDrawable() {
        return iconDrawable;
    }

    public MutableLiveData<Boolean> getConfirmEnabled() {
        return confirmEnabled;
    }

    public MutableLiveData<List<KidsAppAvatar>> getAvatars() {
        return avatars;
    }
}
