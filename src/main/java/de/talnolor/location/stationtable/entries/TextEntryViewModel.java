package de.talnolor.location.stationtable.entries;

import de.talnolor.proguard.KeepViewModel;

/**
 * View model for a list entry that shows a single message text.
 */
@KeepViewModel
public class TextEntryViewModel {

    private final CharSequence message;

    public TextEntryViewModel(CharSequence message) {
        this.message = message;
    }

    public CharSequence getMessage() {
        return message;
    }
}
