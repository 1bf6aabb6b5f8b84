package de.talnolor.planner.kidsapp.onboarding;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.location.TakeMeThereItem;
import de.talnolor.ui.takemethere.viewmodel.KidsAppTakeMeThereItemEditModel;

/**
 * Model of the onboarding page on which the first take-me-there place is entered: the item edit
 * model plus the page's description and the hints of its name and address fields.
 */
public class TakeMeThereOnboardingPageViewModel extends KidsAppTakeMeThereItemEditModel {
    private final Context context;

    public TakeMeThereOnboardingPageViewModel(@NonNull Context context, @NonNull TakeMeThereItem item) {
        super(context, item);
        this.context = context;
    }

    public Spannable getPageDescription() {
        return new SpannableString(context.getString(R.string.haf_kids_onboarding_description));
    }

    public Spannable getNameHint() {
        return new SpannableString(context.getString(R.string.haf_kids_onboarding_name_hint));
    }

    public Spannable getLocationHint() {
        return new SpannableString(context.getString(R.string.haf_kids_onboarding_location_hint));
    }
}
