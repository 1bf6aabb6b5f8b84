package de.talnolor.ui.takemethere.viewmodel;

/**
 * Returns to the previous screen without saving.
 */
class CancelEditRunnable implements Runnable {
	final TakeMeThereItemEditActions owner;

	CancelEditRunnable(TakeMeThereItemEditActions owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Nothing is written to TakeMeThereManager.
		owner.goBack();
	}
}
