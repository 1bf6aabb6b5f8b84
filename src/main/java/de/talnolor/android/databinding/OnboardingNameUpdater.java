/*
 * Copies the name field's current text into the onboarding page model whenever the field reports a
 * change, so edits in the view flow back into the model.
 */
package de.talnolor.android.databinding;

import de.talnolor.planner.kidsapp.onboarding.TakeMeThereOnboardingPageViewModel;
import de.talnolor.ui.view.ErasableEditTextBindingAdapter;

class OnboardingNameUpdater implements android.databinding.InverseBindingListener {
    final HafScreenTakemethereItemEditOnboardingBinding binding;

    OnboardingNameUpdater(HafScreenTakemethereItemEditOnboardingBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String textString = ErasableEditTextBindingAdapter.getTextString(binding.inputTakemethereName);
        TakeMeThereOnboardingPageViewModel model = binding.model;
        boolean hasModel = model != null;

        // The binding's model may be unset; the text is then dropped instead of being dereferenced
        // on a null model.
        if (hasModel) {
            model.setName(textString);
        }
    }
}
