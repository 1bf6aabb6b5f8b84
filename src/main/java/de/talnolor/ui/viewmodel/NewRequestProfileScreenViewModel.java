/*
 * Backs a screen that saves the current connection request as a named profile. Two LiveData texts
 * are created on first access and filled once through postValue: a description of the request
 * parameters and a summary of the options. saveProfile replaces a blank name with the first free
 * default name. A name that is already taken fires closeEvent and saves nothing. Otherwise the
 * profile is saved, made active, and its request is emitted on requestEvent.
 */
package de.talnolor.ui.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import de.talnolor.app.AppConfig2;
import de.talnolor.cache.RequestProfile;
import de.talnolor.cache.RequestProfileManager;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.utils.livedata.SingleLiveEvent;

public class NewRequestProfileScreenViewModel extends ViewModel {
    private final RequestProfile profile;
    private final RequestProfileManager profileRepository;
    private final RequestProfileTextProvider textProvider;

    private MutableLiveData<CharSequence> nameLiveData;
    private MutableLiveData<CharSequence> optionsLiveData;

    public NewRequestProfileScreenViewModel(@NonNull RequestProfile profile,
                                            @NonNull RequestProfileManager profileRepository,
                                            @NonNull RequestProfileTextProvider textProvider) {
        this.profile = profile;
        this.profileRepository = profileRepository;
        this.textProvider = textProvider;
    }

    public LiveData<CharSequence> getRequestDescription() {
        if (nameLiveData == null) {
            nameLiveData = new MutableLiveData<>();
            // postValue can be called from any thread; the value reaches observers later on the
            // main thread.
            nameLiveData.postValue(textProvider.describeConnection(profile.getRequestParams()));
        }
        return nameLiveData;
    }

	/**
	 * Creates the LiveData object for the options
	 */
	public LiveData<CharSequence> getOptionsText() {
		if(optionsLiveData == null) {
			optionsLiveData = new MutableLiveData<>();

			// Example: max vias 2 with the direct option on gives "<via> 1 | <via> 2 |
			// <direct>". Zero vias with direct off gives empty text.
			StringBuilder sb = new StringBuilder();
			// With a maxVias of zero or less, the loop adds nothing.
			final int maxVias = AppConfig2.getInstance3().getMaxVias();
			for(int i=0; i<maxVias; i++) {
				if(sb.length() > 0) {
					sb.append(" | ");
				}
				sb.append(textProvider.getViaTitle()).append(" ").append(i + 1);
			}
			if(AppConfig2.getInstance3().getBoolean("CONN_OPTIONS_ENABLE_DIRECT", false)) {
				if(sb.length() > 0) {
					sb.append(" | ");
				}
				sb.append(textProvider.getDirectOptionTitle());
			}

			// Posts the builder itself as the CharSequence value.
			optionsLiveData.postValue(sb);
		}
		return optionsLiveData;
	}

    public void saveProfile(CharSequence name) {
        // A null name and an empty name both count as empty.
        if (TextUtils.isEmpty(name)) {
            name = generateDefaultName();
        } else if (isNameTaken(name)) {
            closeEvent.postValue(true);
            return;
        }

        profile.setName(name.toString());
        // The profile is saved before it is made active, and the request event is posted only
        // after both steps.
        profileRepository.save(profile, true);
        profileRepository.setActive(profile);

        requestEvent.postValue(profile.getRequestParams());
    }

    /**
     * Counts up from 1. If the names for 1 and 2 are taken, the name for 3 is returned.
     */
    private CharSequence generateDefaultName() {
        int profilesCount = 1;
        CharSequence defaultName;
        while (true) {
            defaultName = textProvider.getDefaultProfileName(profilesCount);
            if (!isNameTaken(defaultName)) {
                break;
            }
            profilesCount++;
        }
        return defaultName;
    }

    private boolean isNameTaken(CharSequence name) {
        for (RequestProfile profile : profileRepository.getProfiles()) {
            // TextUtils.equals compares characters across CharSequence types and is
            // case-sensitive.
            if (TextUtils.equals(name, profile.getName())) {
                return true;
            }
        }
        return false;
    }

    private SingleLiveEvent<ConnectionRequest> requestEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<ConnectionRequest> getRequestEvent() {
        return requestEvent;
    }

    private SingleLiveEvent<Boolean> closeEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<Boolean> getCloseEvent() {
        return closeEvent;
    }
}
