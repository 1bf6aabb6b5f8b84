package de.talnolor.ui.takemethere.viewmodel;

import de.talnolor.data.location.TakeMeThereManager;

/**
 * Deletes the registered item in the storage as seen by the model.
 */
class DeleteItemRunnable implements Runnable {
	final TakeMeThereItemEditActions owner;

	DeleteItemRunnable(TakeMeThereItemEditActions owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Removes by the registered name, so a rename that was not saved does not affect which
		// entry is deleted.
		TakeMeThereManager.getInstance().removeItem(owner.model.getRegisteredName());
		owner.goBack();
	}
}
