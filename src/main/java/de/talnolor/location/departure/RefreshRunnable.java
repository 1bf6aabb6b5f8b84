/*
 * Wraps one call to the options runner's update so it can be posted as a Runnable.
 */
package de.talnolor.location.departure;

class RefreshRunnable implements Runnable {

	RefreshRunnable(StationTableRequestFragment fragment) {
		this.fragment = fragment;
	}

	final StationTableRequestFragment fragment;

	@Override
	public void run() {
		fragment.optionsRunner.update();
	}

}
