/*
 * Copies the name field's current text into the binding's model whenever the field reports a
 * change, which makes the name a two-way binding from view back to model.
 */
package de.talnolor.android.databinding;

import de.talnolor.ui.takemethere.viewmodel.KidsAppTakeMeThereItemEditModel;
import de.talnolor.ui.view.ErasableEditTextBindingAdapter;

class KidsAppNameUpdater implements android.databinding.InverseBindingListener {
    final HafScreenTakemethereItemEditKidsappBinding binding;

    KidsAppNameUpdater(HafScreenTakemethereItemEditKidsappBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String textString = ErasableEditTextBindingAdapter.getTextString(binding.inputTakemethereName);
        KidsAppTakeMeThereItemEditModel model = binding.model;
        boolean hasModel = model != null;

        // The binding's model may be unset; the text is then dropped instead of being dereferenced
        // on a null model.
        if (hasModel) {
            model.setName(textString);
        }
    }
}
