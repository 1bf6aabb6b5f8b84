package de.talnolor.ui.takemethere.viewmodel;

import de.talnolor.ui.takemethere.edit.InitialsListener;

/**
 * Called back when a set of initials was entered into the InitialsEditScreen
 */
class InitialsChosenListener implements InitialsListener {
	final TakeMeThereItemEditActions owner;

	InitialsChosenListener(TakeMeThereItemEditActions owner) {
		this.owner = owner;
	}

	@Override
	public void onInitialsChanged(String newValue) {
		// Setting initials clears any icon key and bitmap on the item.
		owner.model.setInitials(newValue);
	}
}
