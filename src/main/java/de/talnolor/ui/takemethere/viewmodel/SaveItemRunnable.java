package de.talnolor.ui.takemethere.viewmodel;

/**
 * Saves the item to the storage, e.g. after a name conflict was confirmed.
 */
class SaveItemRunnable implements Runnable {
	final TakeMeThereItemEditActions owner;

	SaveItemRunnable(TakeMeThereItemEditActions owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Saves under the entered name, overwriting the stored item of that name.
		owner.model.saveToRegistry(owner.model.getName());
		owner.goBack();
	}
}
